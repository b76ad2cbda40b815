/*
 * Callback for loadBitmap: the decoded bitmap on success, or a bare error.
 */
package com.ralbetec.jalnoren.core.image.listener;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap, or the failure.
 */
public interface BitmapLoaderListener {

    void onSuccess(Bitmap bitmap);

    void onError();
}
