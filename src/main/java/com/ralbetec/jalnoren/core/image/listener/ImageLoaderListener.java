/*
 * Callback for view loads; neither method carries the image or the cause.
 */
package com.ralbetec.jalnoren.core.image.listener;

/**
 * Told whether an image reached its view.
 */
public interface ImageLoaderListener {

    void onSuccess();

    void onError();
}
