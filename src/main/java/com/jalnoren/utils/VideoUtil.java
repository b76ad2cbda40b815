/*
 * Extracts one frame from a video file with a MediaMetadataRetriever that is opened for each call
 * and always released in finally.
 */
package com.jalnoren.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * Frames of local video files.
 */
public class VideoUtil {

    /**
     * The frame at timeUs (microseconds) of the video file, or null when it cannot be read.
     */
    public static Bitmap createVideoThumbnail(Context context, String path, long timeUs) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // OPTION_CLOSEST_SYNC returns the key frame nearest timeUs, which can differ from the
            // exact time, and the call itself can return null.
            return retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }
}
