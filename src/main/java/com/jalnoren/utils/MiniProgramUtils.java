/*
 * Launches a WeChat mini program through the WeChat open SDK. The request is refused and logged
 * when either id is empty or when type falls outside 0 to 2; otherwise the SDK's own send result
 * is returned.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgramUtils {
    public static boolean openMiniProgram(Context context, int type, String wxAppId, String miniId, String path) {
        // Both ids are required, while path may be empty; path is still logged to help diagnose
        // the failure.
        if (TextUtils.isEmpty(wxAppId) || TextUtils.isEmpty(miniId)) {
            LogUtil.e("打开小程序失败：wxAppId:" + wxAppId + ",miniId:" + miniId + ",path:" + path);
            return false;
        }else if (type<=2&&type>=0){

            IWXAPI api = WXAPIFactory.createWXAPI(context, wxAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniId; // 填小程序原始id
            req.path = path;             // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = type;// 可选打开 开发版，体验版和正式版
            // The boolean comes straight from the SDK's sendReq, so this method adds no launch
            // result of its own.
            return api.sendReq(req);
        }else{
            LogUtil.e("打开小程序失败：type:" + type);
            return false;
        }

    }
}
