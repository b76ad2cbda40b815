/*
 * Video view that measures to the size its parent offers instead of the video's ratio, so the
 * picture is stretched to fill it.
 */
package com.jalnoren.plugin.videoview.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The start cartoon's video view: fills the space it is given instead of keeping the video's
 * aspect ratio, so no bars show around the cartoon.
 */
public class BoxVideoView extends VideoView {

    public BoxVideoView(Context context) {
        super(context);
    }

    public BoxVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoxVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the spec's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED; for
        // example, a 1920 by 1080 spec yields 1920 by 1080 for any video.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
