package com.ralbetec.jalnoren.subscribe.api

import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.subscribe.bean.SubscribeConstants
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Description：订阅模块网络请求
 */
interface SubscribeService {

    //提交意见反馈和投诉内容
    @POST(SubscribeConstants.Url.VIP_FEEDBACK_ADD)
    fun postFeedback(@Body body: RequestBody): Observable<Response<BBListResponse<Any>>>

}
