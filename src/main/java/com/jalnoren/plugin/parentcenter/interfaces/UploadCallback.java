/*
 * Reports whether an upload succeeded or failed, with no data attached.
 */
package com.jalnoren.plugin.parentcenter.interfaces;

public interface UploadCallback {
    void onSuccess();

    void onError();
}
