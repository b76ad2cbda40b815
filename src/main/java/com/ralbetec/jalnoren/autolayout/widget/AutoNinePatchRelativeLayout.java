/*
 * Sets a bitmap as the layout's background. It builds a NinePatchDrawable when the bitmap carries
 * valid nine-patch data, and a plain BitmapDrawable otherwise. The resource overload decodes the
 * resource and follows the same path.
 */
package com.ralbetec.jalnoren.autolayout.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * A layout whose background is a bitmap, stretched as a nine-patch when it carries one.
 */
public class AutoNinePatchRelativeLayout extends AutoRelativeLayout {

    public AutoNinePatchRelativeLayout(Context context) {
        this(context, null);
    }

    public AutoNinePatchRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoNinePatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Same as {@link #setImageBitmap(Bitmap)} with the bitmap of a drawable resource.
     */
    public void setImageBitmap(int resId) {
        // If the resource cannot be decoded, BitmapFactory returns null, and the bitmap overload
        // then clears the background.
        setImageBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap removes the background instead of failing.
        if (bitmap == null) {
            setBackground(null);
            return;
        }
        // Only bitmaps decoded from nine-patch resources carry a chunk. A chunk is used only if
        // NinePatch accepts it, and a bitmap without one falls back to plain stretching.
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            // An empty Rect is given as the padding, and the name argument is null.
            setBackground(new NinePatchDrawable(getResources(), bitmap, chunk, new android.graphics.Rect(), null));
        } else {
            setBackground(new BitmapDrawable(getResources(), bitmap));
        }
    }
}
