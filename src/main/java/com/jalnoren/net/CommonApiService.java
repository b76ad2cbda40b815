/*
 * Declares a Retrofit multipart upload of one file part, where keyToken is used as the request URL
 * itself; Build creates the implementation through NetworkManager.
 */
package com.jalnoren.net;

import com.jalnoren.bean.BaseFileBean;
import com.jalnoren.net.results.ServerResult;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 通用接口
 */

public interface CommonApiService {


    /**
     * A class nested in an interface is implicitly public and static, so callers use
     * CommonApiService.Build.build().
     */
    class Build{
        public static CommonApiService build(){
            return NetworkManager.create(CommonApiService.class);
        }
    }

    /**
     * 上传文件接口
     */
    @Multipart
    @POST
    Observable<Response<ServerResult<BaseFileBean>>> upload(@Url String keyToken, @Part MultipartBody.Part file);
}
