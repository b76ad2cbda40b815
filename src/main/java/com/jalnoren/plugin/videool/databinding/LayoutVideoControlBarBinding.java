/*
 * Binds the control bar layout, which holds a seek bar, a background image, a play image and a
 * time label. Its ids bbsb, iv_play and tv_time have the same names as in the full-screen control
 * bar layout, which lacks iv_control_bg. bind checks these four ids in order and throws on the
 * first one that is missing.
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
import com.jalnoren.plugin.videool.widget.BBSeekBar;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoControlBarBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Found by id bbsb and typed as BBSeekBar, so the view at that id must be a BBSeekBar.
     */
    @NonNull
    public final BBSeekBar seekBar;

    /**
     * Found by iv_control_bg; this is the view the full-screen variant does not have.
     */
    @NonNull
    public final ImageView controlBgImage;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final AutoTextView timeText;

    private LayoutVideoControlBarBinding(@NonNull AutoRelativeLayout rootView,
                                         @NonNull BBSeekBar seekBar, @NonNull ImageView controlBgImage,
                                         @NonNull ImageView playImage, @NonNull AutoTextView timeText) {
        this.rootView = rootView;
        this.seekBar = seekBar;
        this.controlBgImage = controlBgImage;
        this.playImage = playImage;
        this.timeText = timeText;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the bar is neither attached nor given layout params from a parent.
     */
    @NonNull
    public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and then adds the view itself when attachToParent is true,
     * which requires a non-null parent.
     */
    @NonNull
    public static LayoutVideoControlBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_control_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoControlBarBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out to the error below.
        int id;
        // id tracks the lookup in progress; for example, if iv_play is missing, id ends as
        // R.id.iv_play and the message names it.
        missingId:
        {
            id = R.id.bbsb;
            BBSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.iv_control_bg;
            ImageView controlBgImage = ViewBindings.findChildViewById(rootView, id);
            if (controlBgImage == null) {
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

            // Reached only after all four lookups succeeded; the root is cast here and must be an
            // AutoRelativeLayout.
            return new LayoutVideoControlBarBinding((AutoRelativeLayout) rootView, seekBar,
                    controlBgImage, playImage, timeText);
        }
        // getResourceName turns the failed id into package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
