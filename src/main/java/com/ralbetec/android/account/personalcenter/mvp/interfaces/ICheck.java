/*
 * Callback-style contract that asks whether a piece of text passes the content check.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ICheckCallBack;

public interface ICheck {
    /**
     * 检查内容是否合规（如宝宝昵称）
     */
    void checkKeyWordRight(String keyword, ICheckCallBack iCheckCallBack);
}
