/*
 * One callback serves all IBabyInfo calls: a list for queries, and signals without arguments for
 * adding and modifying.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces.callback;

import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.interfaces.callback.ICallBack;

import java.util.List;

/**
 * 宝宝信息回调
 */
public interface IBabyInfoCallBack extends ICallBack {
    void getBabyInfoList(List<BabyInfo> babyInfos);

    void onAddBabyInfoSuccess();

    void onModifyBabyInfoSuccess();
}
