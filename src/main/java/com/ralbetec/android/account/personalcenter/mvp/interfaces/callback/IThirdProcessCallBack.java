/*
 * Reports third-party account binding: detail info as a string map, bind info as a list of
 * integers, and removal or binding results keyed by oAuthProvider.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

import java.util.List;
import java.util.Map;

/**
 * 第三方账号绑定处理回调
 */
public interface IThirdProcessCallBack extends ICallBack {
    void getBindLoginDetailInfoSuccess(Map<String, String> infos);

    void getBindLoginInfoSuccess(List<Integer> infos);

    void removeBindLoginSuccess(int oAuthProvider);

    void bindLoginByThirdSuccess(int oAuthProvider, String disPlayName);
}
