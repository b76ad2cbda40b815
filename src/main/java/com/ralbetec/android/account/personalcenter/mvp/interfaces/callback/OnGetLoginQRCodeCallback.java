/*
 * Reports a login QR code fetch: onFail carries no detail, onSuccess carries the code data.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.LoginQRCodeBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

public interface OnGetLoginQRCodeCallback extends ICallBack {
    void onFail();

    void onSuccess(LoginQRCodeBean loginQRCodeBean);
}
