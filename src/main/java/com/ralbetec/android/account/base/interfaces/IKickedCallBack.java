/*
 * BBAccountCenter holds at most one instance of this, set through setKickedCallBack.
 */
package com.ralbetec.android.account.base.interfaces;

/**
 * Told when the account signed in on another device and this one was signed out.
 */
public interface IKickedCallBack {
    void onKicked();
}
