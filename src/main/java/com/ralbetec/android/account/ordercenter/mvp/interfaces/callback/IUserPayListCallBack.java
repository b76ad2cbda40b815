/*
 * Receives the user's purchased media services as the PayServer entries nested in
 * UserMediaPayServerListBean, which AlbumModel.getUserPayList returns whole.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces.callback;

import com.ralbetec.android.account.ordercenter.bean.UserMediaPayServerListBean;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

import java.util.List;

/**
 * 已购买的媒体服务
 */
public interface IUserPayListCallBack extends ICallBack {
    void userPayListCallBack(List<UserMediaPayServerListBean.PayServer> list);
}
