/*
 * Declares the Retrofit service that fetches the common-questions list as an RxJava Observable.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.repository.request;

import com.jalnoren.bean.BaseRespBean;
import com.jalnoren.config.bean.QuestionBean;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;

/**
 * Describe: 常见问题API
 */
public interface QuestionApi {

    /**
     * 获取常见问题
     */
    String GET_QUESTION_PATH = "V2/ParentsCenter/getQuestion";

    /**
     * The relative path is resolved against the creating instance's base URL, and the request goes
     * out only when the Observable is subscribed.
     */
    @GET(GET_QUESTION_PATH)
    Observable<Response<BaseRespBean<List<QuestionBean>>>> getQuestions();

}
