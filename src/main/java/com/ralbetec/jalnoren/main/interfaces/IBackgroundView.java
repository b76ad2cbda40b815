/*
 * Background view with show and hide animations and a horizontal scroll offset.
 */
package com.ralbetec.jalnoren.main.interfaces;

public interface IBackgroundView {
    void startHideAnimation();
    void startShowAnimation();
    void setViewScrollX(int scrollX);
}
