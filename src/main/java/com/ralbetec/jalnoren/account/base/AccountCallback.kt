/*
 * Fans each account event out to every registered listener, in registration order. Because it is
 * itself an IAccountListener, it can be handed to code that notifies a single listener, and that
 * code then reaches all of them. Listeners join and leave through addAccountListener and
 * removeAccountListener. Every notify method, and both of those, takes the object's lock on the
 * shared list.
 */
package com.ralbetec.jalnoren.account.base

import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener

object AccountCallback : IAccountListener() {
    /**
     * Holds duplicates: a listener added twice is called twice per event and needs two removals.
     */
    private val accountListeners: MutableList<IAccountListener> = ArrayList()
    override fun onInitAccountData() {
        // Iteration holds the object's lock, so add/remove from another thread waits until the
        // loop ends; the loop walks a snapshot of the list, so a listener that adds or removes
        // itself from inside a callback changes only the list seen by later events.
        synchronized(this) {
            for (accountListener in accountListeners.toList()) {
                // If a listener throws, the exception leaves the loop, so listeners after it miss
                // this event.
                accountListener.onInitAccountData()
            }
        }
    }

    override fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean) {
        synchronized(this) {
            for (accountListener in accountListeners.toList()) {
                accountListener.loginStateChange(isLogin, isLoginStatusChange)
            }
        }
    }

    /**
     * Each overload forwards only to the same overload, so a listener hears the three-argument
     * form only when the caller used it.
     */
    override fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean, isUserInfoChange: Boolean) {
        synchronized(this) {
            for (accountListener in accountListeners.toList()) {
                accountListener.loginStateChange(isLogin, isLoginStatusChange, isUserInfoChange)
            }
        }
    }

    override fun onChangeUserData(userData: BaseUserData<*>?) {
        synchronized(this) {
            for (accountListener in accountListeners.toList()) {
                accountListener.onChangeUserData(userData)
            }
        }
    }

    override fun onChangeBabyInfo(babyInfoBean: BabyInfoBean?) {
        synchronized(this) {
            for (accountListener in accountListeners.toList()) {
                accountListener.onChangeBabyInfo(babyInfoBean)
            }
        }
    }

    override fun onChangeConfig() {
        synchronized(this) {
            for (accountListener in accountListeners.toList()) {
                accountListener.onChangeConfig()
            }
        }
    }

    override fun onChangeInAppOrder() {
        synchronized(this) {
            for (accountListener in accountListeners.toList()) {
                accountListener.onChangeInAppOrder()
            }
        }
    }

    override fun onChangeThirdAccount() {
        synchronized(this) {
            for (accountListener in accountListeners.toList()) {
                accountListener.onChangeThirdAccount()
            }
        }
    }

    fun addAccountListener(listener: IAccountListener?) {
        // A null listener is ignored; no check is made for one already present.
        synchronized(this) { if (listener != null) accountListeners.add(listener) }
    }

    fun removeAccountListener(listener: IAccountListener?) {
        // Removes only the first match; an unregistered or null listener leaves the list
        // unchanged.
        synchronized(this) { if (listener != null) accountListeners.remove(listener) }
    }
}
