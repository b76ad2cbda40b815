/*
 * Holds one lazily created Retrofit AccountService built by ApiManager.createParentService, the
 * same factory that the parent centre API uses.
 */
package com.jalnoren.plugin.account.api;

import com.jalnoren.base.net.ApiManager;
import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.plugin.account.bean.ExchangeLogBean;
import com.jalnoren.plugin.account.bean.ExchangeVipBean;
import com.jalnoren.plugin.account.bean.RegisterOnOffBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 账号插件的接口：会员兑换码、兑换记录与注册开关
 */
public final class AccountManage {
    private static volatile AccountService service;

    private AccountManage() {
    }

    public static AccountService get() {
        // Double-checked locking: the volatile field makes the created service visible to all
        // threads, and the lock lets at most one be built.
        if (service == null) {
            synchronized (AccountManage.class) {
                if (service == null) {
                    service = ApiManager.createParentService(AccountService.class);
                }
            }
        }
        return service;
    }

    /**
     * Relative paths resolve against the parent service's base URL, while getRegisterOnOff takes a
     * full URL from the caller. Because results are wrapped in Response, HTTP errors arrive
     * through onNext rather than onError.
     */
    public interface AccountService {
        /** 兑换会员，body：{"cdkey": 兑换码} */
        @POST("V2/User/exchangeVip")
        Observable<Response<BaseRespBean<List<ExchangeVipBean>>>> sendExchangeVip(@Body RequestBody body);

        /** 兑换记录 */
        @GET("V2/User/getExchangeLog")
        Observable<Response<BaseRespBean<List<ExchangeLogBean>>>> getExchangeLog();

        /** 注册开关 */
        @GET
        Observable<Response<BaseRespBean<RegisterOnOffBean>>> getRegisterOnOff(@Url String url);
    }
}
