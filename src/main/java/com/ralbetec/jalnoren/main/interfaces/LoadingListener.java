/*
 * Callbacks for a loading display: progress changes and its show and dismiss events.
 */
package com.ralbetec.jalnoren.main.interfaces;

public interface LoadingListener {

    void onChange(float fl);

    void onShowed();

    void onShow();

    void onDismissed();

    void onDismiss();

}
