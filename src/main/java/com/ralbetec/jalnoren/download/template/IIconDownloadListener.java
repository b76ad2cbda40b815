/*
 * Callback for one image download: a start call, then one result flag.
 */
package com.ralbetec.jalnoren.download.template;

public interface IIconDownloadListener {
    void onStart();

    void onCompleted(boolean success);
}
