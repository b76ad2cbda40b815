/*
 * Fluent helper that forwards OkHttp settings to the OkDownloadManager singleton. On commit it
 * registers that manager as the download task factory, so configure first and commit last.
 */
package com.ralbetec.jalnoren.download.okdownload;

import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection;
import com.ralbetec.jalnoren.download.core.DownloadTaskFactory;

import okhttp3.OkHttpClient;

/**
 * OkDownload通用初始化辅助类，可以通过此类，对OkDownload进行初始化操作，
 * 譬如配置OkHttp
 */
public class BBOkDownloadInitHelper {

    /**
     * okHttp相关
     */
    public DownloadOkHttp3Connection.Factory connectionFactory;

    /**
     * 配置OkHttp
     *
     * @param builder 配置OkHttp 具体相关操作，详细查看 {@link OkHttpClient.Builder} 构造器
     * @return 当前辅助类
     */
    public BBOkDownloadInitHelper setOkHttpClientBuilder(OkHttpClient.Builder builder) {
        // The manager ignores a null builder, and repeated calls replace the builder on one shared
        // connection factory.
        OkDownloadManager.getInstance().setOkHttpClientBuilder(builder);
        return this;
    }

    /**
     * 提交配置
     */
    public void commit() {
        DownloadTaskFactory.setFactory(OkDownloadManager.getInstance());
    }

}
