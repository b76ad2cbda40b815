/*
 * Works with the baby profile endpoints: a GET lists profiles, and POSTs of a hand-built Gson
 * JsonObject add or update one. Each call returns the server response as an Observable. URLs are
 * getHost() plus a fixed path. One Retrofit service built in the constructor serves all three
 * calls.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoList;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoModify;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 宝宝信息接口
 */
public class BabyInfoModel extends BaseModel {
    private BabyInfoService babyInfoService;

    public BabyInfoModel() {
        // The service is created once here, so each model instance holds its own proxy.
        babyInfoService = BBNetwork.getInstance().create(BabyInfoService.class);
    }

    /**
     * 获取宝宝信息列表
     */
    public Observable<BaseResponse<BabyInfoList>> getBabyInfoList() {
        String url = getHost() + "BabyInfo/GetBabyInfoList";
        return babyInfoService.getBabyInfoList(url);
    }

    /**
     * 添加宝宝
     *
     * @param birthday  生日
     * @param nickName  昵称
     * @param sex       性别
     * @param avatarUrl 头像
     * @return 数据
     */
    public Observable<BaseResponse<BabyInfoModify>> addBabyInfo(long birthday, String nickName, int sex, String avatarUrl) {
        String url = getHost() + "BabyInfo/AddBabyInfo";
        // addProperty with a null nickName or avatarUrl writes a JSON null under that key rather
        // than leaving the key out.
        JsonObject jsonObject = new JsonObject();
        // The add body uses capitalized keys, and every key is sent exactly as spelled.
        jsonObject.addProperty("Birthday", birthday);
        jsonObject.addProperty("NickName", nickName);
        jsonObject.addProperty("Sex", sex);
        jsonObject.addProperty("AvatarUrl", avatarUrl);
        return babyInfoService.addBabyInfo(url, jsonObject);
    }

    /**
     * 修改宝宝信息
     */
    public Observable<BaseResponse<BabyInfoModify>> modifyBabyInfo(long babyID, long birthday, String nickName, int sex, String avatarUrl) {
        // The update posts its own endpoint and body shape; it does not share the add body.
        String url = getHost() + "BabyInfo/UpdateBabyInfo";

        JsonObject jsonObject = new JsonObject();
        // Unlike the add body, this one carries babyID, and its keys are camelCase except
        // AvatarUrl; keep each spelling as written.
        jsonObject.addProperty("babyID", babyID);
        jsonObject.addProperty("birthday", birthday);
        jsonObject.addProperty("nickName", nickName);
        jsonObject.addProperty("sex", sex);
        jsonObject.addProperty("AvatarUrl", avatarUrl);
        return babyInfoService.modifyBabyInfo(url, jsonObject);
    }

    public interface BabyInfoService {
        /**
         * 修改宝宝信息
         */
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<BabyInfoModify>> modifyBabyInfo(@Url String url, @Body JsonObject jsonObject);

        /**
         * 获取宝宝信息列表
         */
        @GET
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<BabyInfoList>> getBabyInfoList(@Url String url);

        /**
         * 添加宝宝
         */
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse<BabyInfoModify>> addBabyInfo(@Url String url, @Body JsonObject json);
    }

}
