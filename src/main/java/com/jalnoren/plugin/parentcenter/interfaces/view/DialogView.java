/*
 * A contract for a dialog view that handles a confirm or cancel choice.
 */
package com.jalnoren.plugin.parentcenter.interfaces.view;

/**
 * Describe:弹窗显示逻辑
 */
public interface DialogView {
    void confirm();

    void cancel();
}
