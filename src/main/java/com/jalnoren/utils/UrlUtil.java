/*
 * Builds backend and page addresses by passing fixed relative paths to ApiManager, which joins
 * them to the domain it holds. The two base methods return ApiManager's domains unchanged. Each
 * method reads ApiManager on every call, so a domain changed there shows up in the next address
 * built here.
 */
package com.jalnoren.utils;

import com.jalnoren.base.net.ApiManager;

/**
 * Addresses of backend endpoints and pages, built on the domains ApiManager holds.
 */
public class UrlUtil {

    /** The management platform's base address. */
    public static String getURL4JalnorenManager() {
        return ApiManager.getCommonBaseUrl();
    }

    /** The resource (files) domain. */
    public static String getUrl4ResourceUrl() {
        return ApiManager.getResourceDomain();
    }

    /** The ad switch (open type) endpoint. */
    public static String getAdSwitchUrl() {
        return ApiManager.getCommonUrl("AdConfig/GetOpenType");
    }

    /** The account deletion page. */
    public static String getLoginOutUrl() {
        return ApiManager.getAccountUrl("h5/account/logout");
    }

    /** The rest-screen configuration endpoint. */
    public static String getRestUrl() {
        return ApiManager.getCommonUrl("Rest/GetRestInfo");
    }

    /** The endpoint that gives download addresses of rest story audio. */
    public static String getRestStoryAudioUrl() {
        // Unlike the other endpoints, this address comes whole from ApiManager, with no path
        // joined here.
        return ApiManager.getRestAudioPlayDomainUrl();
    }
}
