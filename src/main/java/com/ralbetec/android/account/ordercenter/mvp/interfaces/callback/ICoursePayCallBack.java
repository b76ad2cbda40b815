/*
 * Reports two flags for a course: whether it was bought and whether buying is needed.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 课程是否已购买
 */
public interface ICoursePayCallBack extends ICallBack {
    void onResult(boolean isBuy, boolean needBuy);
}
