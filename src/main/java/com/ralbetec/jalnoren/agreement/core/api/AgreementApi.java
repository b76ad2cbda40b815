package com.ralbetec.jalnoren.agreement.core.api;

import com.ralbetec.jalnoren.agreement.core.bean.ApiResponse;
import com.ralbetec.jalnoren.agreement.core.bean.ProtocolInfo;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Agreement update check and agreement page download.
 */
public interface AgreementApi {
    /** The latest agreement versions (type "1" privacy, "2" user) with their page URLs. */
    @GET
    Observable<ApiResponse<ProtocolInfo>> getProtocolUpdate(@Url String url);

    /** An agreement page's HTML. */
    @GET
    Observable<ResponseBody> getProtocolHtml(@Url String url);
}
