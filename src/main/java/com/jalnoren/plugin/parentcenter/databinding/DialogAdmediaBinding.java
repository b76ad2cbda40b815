/*
 * Binds the dialog_admedia layout to two ImageViews, a TextView and a plain View under an
 * AutoRelativeLayout root. inflate feeds the inflated root to bind, which looks up the four ids in
 * order and either returns a complete binding or throws, naming the first missing id.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class DialogAdmediaBinding implements ViewBinding {
@NonNull
private final AutoRelativeLayout rootView;
@NonNull
public final ImageView ivClose;
@NonNull
public final ImageView ivImg;
@NonNull
public final TextView tvAdStr;
/**
 * Typed as plain View, so the lookup accepts any widget that carries this id.
 */
@NonNull
public final View viewBottom;

private DialogAdmediaBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivClose,
                             @NonNull ImageView ivImg, @NonNull TextView tvAdStr,
                             @NonNull View viewBottom) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.tvAdStr = tvAdStr;
    this.viewBottom = viewBottom;
}

@NonNull
@Override
public AutoRelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogAdmediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogAdmediaBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here never changes; attachToParent alone decides whether the root ends up in
    // parent.
    View root = inflater.inflate(R.layout.dialog_admedia, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogAdmediaBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the error code, which reads id to name the missing view.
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

        id = R.id.tv_ad_str;
        TextView tvAdStr = ViewBindings.findChildViewById(rootView, id);
        if (tvAdStr == null) {
            break missingId;
        }

        id = R.id.view_bottom;
        View viewBottom = ViewBindings.findChildViewById(rootView, id);
        if (viewBottom == null) {
            break missingId;
        }

        return new DialogAdmediaBinding((AutoRelativeLayout) rootView, ivClose, ivImg, tvAdStr,
                viewBottom);
    }
    // For example, if iv_img is absent, id still holds R.id.iv_img and its resource name appears
    // in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
