/*
 * Lazily creates and caches one QuestionApi from the named NetworkManager instance.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.repository.request;

import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

/**
 * Describe: 问题服务类
 */
public class QuestionServiceHolder {
    public static String networkInstanceName = "framework_account_rx_json";

    private static QuestionApi questionApiInstance;

    public static QuestionApi getQuestionApi() {
        // The service is created on the first call only, so changing networkInstanceName
        // afterwards leaves the cached service on the old instance.
        if (questionApiInstance == null) {
            questionApiInstance = NetworkManager.getInstance(networkInstanceName).create(QuestionApi.class);
        }
        return questionApiInstance;
    }

}
