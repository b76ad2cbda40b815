/*
 * Binds the full-screen control bar layout: a seek bar, a play image and a time label under the
 * root. It mirrors LayoutVideoControlBarBinding with the same three ids, minus the background
 * image, and with the seek bar typed as BBSeekBarFull. bind checks the three ids in order and
 * throws on the first one that is missing.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.BBSeekBarFull;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoControlBarFullBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Found by bbsb like the other control bar, but typed as BBSeekBarFull, so that layout's bbsb
     * view must be of this class.
     */
    @NonNull
    public final BBSeekBarFull seekBar;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final AutoTextView timeText;

    private LayoutVideoControlBarFullBinding(@NonNull AutoRelativeLayout rootView,
                                             @NonNull BBSeekBarFull seekBar, @NonNull ImageView playImage,
                                             @NonNull AutoTextView timeText) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.playImage = playImage;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the bar is not attached and gets no layout params from a parent.
     */
    @NonNull
    public static LayoutVideoControlBarFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view only when attachToParent is true; the
     * parent must then be non-null.
     */
    @NonNull
    public static LayoutVideoControlBarFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_control_bar_full, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoControlBarFullBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out to the error below.
        int id;
        // id holds the lookup in progress; for example, a missing tv_time lets two lookups pass
        // and leaves id as R.id.tv_time.
        missingId:
        {
            id = R.id.bbsb;
            BBSeekBarFull seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.tv_time;
            AutoTextView timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // Reached only after all three lookups succeeded; a root that is not an
            // AutoRelativeLayout throws ClassCastException here.
            return new LayoutVideoControlBarFullBinding((AutoRelativeLayout) rootView, seekBar, playImage,
                    timeText);
        }
        // The package:type/name form of the failed id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
