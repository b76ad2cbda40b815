package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IRestSettingsCallback;

/**
 * 休息设置相关
 */

public interface IRestSetting<T> {
    /**
     * 获取宝宝的时间控制设置信息
     */
    void getRestSettings(IRestSettingsCallback<T> callback);

    /**
     * 设置宝宝的时间控制信息
     */
    void setRestSettings(RestSettingReq restSettingReq,IRestSettingsCallback callback);
}
