/*
 * Provides no placeholder view: getPlaceholderImage returns null on every call.
 */
package com.jalnoren.plugin.videoview.helper;

import android.widget.ImageView;

public class ImageViewHelper {

    public static ImageView getPlaceholderImage() {
        return null;
    }
}
