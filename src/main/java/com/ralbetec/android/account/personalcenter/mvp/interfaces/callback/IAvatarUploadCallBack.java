/*
 * Receives the stored avatar url and an integer status, both through one success method.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 头像上传回调：头像地址与审核状态
 */
public interface IAvatarUploadCallBack extends ICallBack {
    void onUploadSuccess(String url, int status);
}
