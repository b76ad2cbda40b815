/*
 * A mutable record filled in step by step through setters. Only the url, request parameters,
 * response content, headers and errors can be read back through this class.
 */
package com.ralbetec.jalnoren.bbnetwork.logging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One logged request: what was sent, what came back, timings, and errors. State 1 is success,
 * 2 is error.
 */
public class NetLogging {
    private String url;
    private String method;
    private String protocol;
    private String contentType;
    private long contentLength;
    private String requestParameters;
    private String responseContent;
    private Map<String, String> headers;
    /**
     * Final and never null, so addError works at any time. getErrors hands out the live list, not
     * a copy.
     */
    private final List<String> errors = new ArrayList<>();
    /**
     * The times are stored exactly as given. timeConsuming is set separately and is never computed
     * from startTime and endTime.
     */
    private long startTime;
    private long endTime;
    private long timeConsuming;
    /**
     * Stays 0 until setState is called, so a fresh record is neither success nor error.
     */
    private int state;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getRequestParameters() {
        return requestParameters;
    }

    public void setRequestParameters(String requestParameters) {
        this.requestParameters = requestParameters;
    }

    public String getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * The map is stored as passed in, so later changes by the caller show through.
     */
    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public List<String> getErrors() {
        return errors;
    }

    public void addError(String error) {
        errors.add(error);
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTimeConsuming(long timeConsuming) {
        this.timeConsuming = timeConsuming;
    }

    public void setState(int state) {
        this.state = state;
    }
}
