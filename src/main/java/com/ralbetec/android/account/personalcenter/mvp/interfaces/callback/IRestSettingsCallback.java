package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

/**
 * 接口请求结果回调
 *
 */

public interface IRestSettingsCallback<T> extends ICallBack {
    /**
     * 接口请求成功,可返回服务端返回的泛型
     */
    void onSuccess(T t);
}
