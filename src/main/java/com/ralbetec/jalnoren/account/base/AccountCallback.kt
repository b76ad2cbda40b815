package com.ralbetec.jalnoren.account.base

import com.ralbetec.jalnoren.account.base.base.BaseUserData
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener

/**
 * Fan-out hub: it is itself an IAccountListener, so one call here forwards the event to every
 * registered listener in registration order.
 */
object AccountCallback : IAccountListener() {
    private val accountListeners: MutableList<IAccountListener> = ArrayList()
    override fun onInitAccountData() {
        // Iteration holds the object's lock, so add/remove from another thread waits until the
        // loop ends; a listener that adds or removes itself from inside a callback runs on the
        // same thread and modifies the list mid-loop, which ArrayList rejects with
        // ConcurrentModificationException.
        synchronized(this) {
            for (accountListener in accountListeners) {
                accountListener.onInitAccountData()
            }
        }
    }

    override fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean) {
        synchronized(this) {
            for (accountListener in accountListeners) {
                accountListener.loginStateChange(isLogin, isLoginStatusChange)
            }
        }
    }

    override fun loginStateChange(isLogin: Boolean, isLoginStatusChange: Boolean, isUserInfoChange: Boolean) {
        synchronized(this) {
            for (accountListener in accountListeners) {
                accountListener.loginStateChange(isLogin, isLoginStatusChange, isUserInfoChange)
            }
        }
    }

    override fun onChangeUserData(userData: BaseUserData<*>?) {
        synchronized(this) {
            for (accountListener in accountListeners) {
                accountListener.onChangeUserData(userData)
            }
        }
    }

    override fun onChangeBabyInfo(babyInfoBean: BabyInfoBean?) {
        synchronized(this) {
            for (accountListener in accountListeners) {
                accountListener.onChangeBabyInfo(babyInfoBean)
            }
        }
    }

    override fun onChangeConfig() {
        synchronized(this) {
            for (accountListener in accountListeners) {
                accountListener.onChangeConfig()
            }
        }
    }

    override fun onChangeInAppOrder() {
        synchronized(this) {
            for (accountListener in accountListeners) {
                accountListener.onChangeInAppOrder()
            }
        }
    }

    override fun onChangeThirdAccount() {
        synchronized(this) {
            for (accountListener in accountListeners) {
                accountListener.onChangeThirdAccount()
            }
        }
    }

    fun addAccountListener(listener: IAccountListener?) {
        // Null is ignored; the same listener added twice is stored twice and receives each event
        // twice.
        synchronized(this) { if (listener != null) accountListeners.add(listener) }
    }

    fun removeAccountListener(listener: IAccountListener?) {
        // Removes only the first matching entry, so a listener added twice needs two removals.
        synchronized(this) { if (listener != null) accountListeners.remove(listener) }
    }
}
