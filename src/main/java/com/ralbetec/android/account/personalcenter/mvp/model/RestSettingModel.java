/*
 * Reads and writes the user's rest settings through the account service.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.personalcenter.bean.RestSettingReq;
import com.ralbetec.android.account.personalcenter.bean.RestSettingResult;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

/**
 * 休息设置接口（使用时长、夜间休息、提醒）
 */
public class RestSettingModel extends BaseModel {
    public Observable<BaseResponse<RestSettingResult>> getRestSettings() {
        // Reading passes no fields, only the path, to postAccount.
        return postAccount("RestSettings/GetRestSettings", RestSettingResult.class);
    }

    public Observable<BaseResponse<Object>> setRestSettings(RestSettingReq restSettingReq) {
        // Writing posts the RestSettingReq as the whole body to getHost() plus the path, so every
        // field it holds is sent.
        return post(getHost() + "RestSettings/SetRestSettings", restSettingReq, Object.class);
    }
}
