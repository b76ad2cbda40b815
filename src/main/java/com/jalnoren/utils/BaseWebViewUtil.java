/*
 * Builds the javascript: address that runs a named page function with a JSON argument, e.g. onPay
 * and {"ok":1} give javascript:onPay({"ok":1}); a null JSON gives an empty call.
 */
package com.jalnoren.utils;

/**
 * Helpers for the web pages' JavaScript bridge.
 */
public class BaseWebViewUtil {

    /**
     * The script that calls the page's function with the JSON argument: "javascript:fn(json)".
     */
    public static String getJavascriptMethodStr(String methodName, String json) {
        return "javascript:" + methodName + "(" + (json == null ? "" : json) + ")";
    }
}
