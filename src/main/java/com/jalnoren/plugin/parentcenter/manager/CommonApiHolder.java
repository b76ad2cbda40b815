/*
 * Hands out one lazily created CommonApiService shared by all callers, plus the fixed upload
 * endpoint that NetDiagnoseManager posts logs to.
 */
package com.jalnoren.plugin.parentcenter.manager;

import com.jalnoren.net.CommonApiService;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

public class CommonApiHolder {
    private static CommonApiService apiService;

    public static CommonApiService getApiService() {
        if (apiService == null) {
            synchronized (CommonApiHolder.class) {
                // The service is created once under the class lock, and later calls reuse it.
                if (apiService == null) {
                    apiService = NetworkManager.create(CommonApiService.class);
                }
            }
        }
        return apiService;
    }

    public static String getUploadUrl() {
        return "https://upload.example/pay_file_upload";
    }

}
