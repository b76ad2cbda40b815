/*
 * A Retrofit interface for the default rest-time config and the parents' time list, both GET
 * requests answered with a list of DefaultRestTimeBean.
 */
package com.jalnoren.plugin.parentcenter.rest.repository.api;

import com.jalnoren.plugin.parentcenter.rest.repository.bean.DefaultRestTimeBean;
import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;
import com.ralbetec.jalnoren.bbnetwork.BBListResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface DefaultRestTimeApi {

    class ApiCreator {
        public static DefaultRestTimeApi create2(){
            return BBNetWorkHelper.getUserNetWorkManager().create(DefaultRestTimeApi.class);
        }
    }

    /**
     * Wrapping the body in Response lets callers check the HTTP status before reading the list.
     */
    @GET(ApiPaths.PathConstants.DEFAULT_CONFIG_PATH)
    Observable<Response<BBListResponse<DefaultRestTimeBean>>> getDefaultConfig();

    @GET(ApiPaths.PathConstants.PARENTS_TIME_LIST_PATH)
    Observable<Response<BBListResponse<DefaultRestTimeBean>>> getParentsTimeList();
}
