/*
 * Declares Retrofit endpoints on the account server: two POST calls that read and write rest
 * settings and one that claims a coupon. Each returns an RxJava Observable of the raw Retrofit
 * Response, so callers can see HTTP status as well as the body.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.request;

import com.ralbetec.jalnoren.account.jalnoren.repository.bean.NewRestConfigBean;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.BBResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AccountService {

    String GET_REST_SETTINGS_URL = "/RestSettings/GetRestSettings";
    String SET_REST_SETTINGS_URL = "/RestSettings/SetRestSettings";
    /**
     * Unlike the two paths above, it has no leading slash, so Retrofit resolves it against the
     * base URL's path, not the host root.
     */
    String GAIN_COUPON = "TalkHome/Coupon/gainCoupon";

    /**
     *  新防沉迷设置
     */
    @POST(GET_REST_SETTINGS_URL)
    Observable<Response<BBResponse<NewRestConfigBean>>> getRestSettings();

    /**
     *  新防沉迷设置
     */
    @POST(SET_REST_SETTINGS_URL)
    Observable<Response<BBResponse<Object>>> postRestConfig(@Body RequestBody body);

    @POST(GAIN_COUPON)
    Observable<Response<BBResponse>> gainCoupon();

    class Build {
        /**
         * Creates a new service proxy on every call; ApiManager keeps a cached one.
         */
        public static AccountService getService() {
            return BBNetWorkHelper.getAccountNetWorkManager().create(AccountService.class);
        }
    }
}
