/*
 * Asks the server whether a keyword passes its check by posting {"KeyWord": value} to an OAuthApi
 * endpoint. The response comes back as an untyped BaseResponse Observable.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.google.gson.JsonObject;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public class CheckModel extends BaseModel {
    private CheckService checkService;

    public CheckModel() {
        checkService = BBNetwork.getInstance().create(CheckService.class);
    }

    /**
     * A null keyword is sent as JSON null under KeyWord.
     */
    public Observable<BaseResponse> checkKeyWordRight(String keyWord) {
        JsonObject json = new JsonObject();
        json.addProperty("KeyWord", keyWord);

        String url = getHost() + "OAuthApi/CheckKeyWordRight";
        // The service method named loginRefresh is simply the generic POST used for this check.
        return checkService.loginRefresh(url, json);
    }

    public interface CheckService {
        @POST
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        Observable<BaseResponse> loginRefresh(@Url String url, @Body JsonObject jsonObject);
    }
}
