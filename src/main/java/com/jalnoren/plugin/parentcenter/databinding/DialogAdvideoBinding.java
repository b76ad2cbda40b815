/*
 * Binds the dialog_advideo layout, whose AutoRelativeLayout root holds ten required child views:
 * three ImageViews, two RelativeLayouts, four TextViews and one plain View. The inflate overloads
 * inflate the layout, attach it on request and then call bind, the only path to the private
 * constructor. bind looks ids up in a fixed order and stops at the first one absent, so a returned
 * binding always has all ten fields set.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class DialogAdvideoBinding implements ViewBinding {
@NonNull
private final AutoRelativeLayout rootView;
@NonNull
public final ImageView ivClose;
@NonNull
public final ImageView ivImg;
@NonNull
public final ImageView ivPlay;
/**
 * A plain RelativeLayout type, so the view under this id must be a RelativeLayout or a subclass,
 * or the assignment in bind fails.
 */
@NonNull
public final RelativeLayout rlNetplay;
@NonNull
public final RelativeLayout rlVideoReplay;
@NonNull
public final TextView tvAdStr;
@NonNull
public final TextView tvContinue;
@NonNull
public final TextView tvTime;
@NonNull
public final TextView tvTipinfo;
@NonNull
public final View viewBottom;

/**
 * The parameter order mirrors the fields, and bind passes arguments in that same order. Adding a
 * view means updating the field, the parameter, the lookup and the call together.
 */
private DialogAdvideoBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivClose,
                             @NonNull ImageView ivImg, @NonNull ImageView ivPlay,
                             @NonNull RelativeLayout rlNetplay,
                             @NonNull RelativeLayout rlVideoReplay, @NonNull TextView tvAdStr,
                             @NonNull TextView tvContinue, @NonNull TextView tvTime,
                             @NonNull TextView tvTipinfo, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivPlay = ivPlay;
    this.rlNetplay = rlNetplay;
    this.rlVideoReplay = rlVideoReplay;
    this.tvAdStr = tvAdStr;
    this.tvContinue = tvContinue;
    this.tvTime = tvTime;
    this.tvTipinfo = tvTipinfo;
    this.viewBottom = viewBottom;
}

@NonNull
@Override
public AutoRelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogAdvideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogAdvideoBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding by hand works whether or not a parent is given, as
    // long as parent is non-null when attachment is asked for.
    View root = inflater.inflate(R.layout.dialog_advideo, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogAdvideoBinding bind(@NonNull View rootView) {
    int id;
    // Each of the ten breaks leads to the same exception below; only a complete set of views
    // reaches the return.
    missingId: {
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
            break missingId;
        }

        id = R.id.iv_img;
        ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
        if (ivImg == null) {
            break missingId;
        }

        id = R.id.iv_play;
        ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
        if (ivPlay == null) {
            break missingId;
        }

        id = R.id.rl_netplay;
        RelativeLayout rlNetplay = ViewBindings.findChildViewById(rootView, id);
        if (rlNetplay == null) {
            break missingId;
        }

        id = R.id.rl_video_replay;
        RelativeLayout rlVideoReplay = ViewBindings.findChildViewById(rootView, id);
        if (rlVideoReplay == null) {
            break missingId;
        }

        id = R.id.tv_ad_str;
        TextView tvAdStr = ViewBindings.findChildViewById(rootView, id);
        if (tvAdStr == null) {
            break missingId;
        }

        id = R.id.tv_continue;
        TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
        if (tvContinue == null) {
            break missingId;
        }

        id = R.id.tv_time;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
            break missingId;
        }

        id = R.id.tv_tipinfo;
        TextView tvTipinfo = ViewBindings.findChildViewById(rootView, id);
        if (tvTipinfo == null) {
            break missingId;
        }

        // This is the last lookup. If only view_bottom is missing, id equals R.id.view_bottom and
        // that name is reported even though the nine earlier views were found.
        id = R.id.view_bottom;
        View viewBottom = ViewBindings.findChildViewById(rootView, id);
        if (viewBottom == null) {
            break missingId;
        }

        // Casting here means a root that is not an AutoRelativeLayout raises ClassCastException
        // rather than the missing-view exception.
        return new DialogAdvideoBinding((AutoRelativeLayout) rootView, ivClose, ivImg, ivPlay,
                rlNetplay, rlVideoReplay, tvAdStr, tvContinue, tvTime, tvTipinfo, viewBottom);
    }
    // getResourceName throws its own exception if the id has no resource entry, and that exception
    // replaces the message built below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
