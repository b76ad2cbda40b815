/*
 * Holds why a pack download failed: a type label, a numeric code and a message, plus optionally
 * the URL and the file MD5 involved.
 */
package com.ralbetec.jalnoren.packmanager.data;

/**
 * 子包下载失败的原因
 */
public class PackDownloadError {
    private String errorType;
    private int errorCode;
    private String errorMsg;
    private String url;
    private String fileMD5;

    /**
     * The code stays 0 with this constructor.
     */
    public PackDownloadError(String errorType, String errorMsg) {
        this.errorType = errorType;
        this.errorMsg = errorMsg;
    }

    public PackDownloadError(String errorType, int errorCode, String errorMsg) {
        this.errorType = errorType;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public PackDownloadError(String errorType, int errorCode, String errorMsg, String url) {
        this(errorType, errorCode, errorMsg);
        this.url = url;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    @Override
    public String toString() {
        // Formats as type(code):message. For example, type "unzip", code 0 and message "bad file"
        // give unzip(0):bad file. BasePackDownloadInfo.setError stores this string as its
        // errorMsg.
        return errorType + "(" + errorCode + "):" + errorMsg;
    }
}
