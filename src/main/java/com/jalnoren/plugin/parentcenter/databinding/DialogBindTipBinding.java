/*
 * Binds the dialog_bind_tip layout to one AutoLinearLayout and four AutoTextView children under an
 * AutoRelativeLayout root. Inflation produces the root, bind looks up the five ids in sequence,
 * and a missing one ends in a NullPointerException that names it.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class DialogBindTipBinding implements ViewBinding {
/**
 * Not public; callers reach it through getRoot, which is declared with the concrete
 * AutoRelativeLayout type.
 */
@NonNull
private final AutoRelativeLayout rootView;
@NonNull
public final AutoLinearLayout layLogout;
@NonNull
public final AutoTextView tvInfo;
@NonNull
public final AutoTextView tvLeft;
@NonNull
public final AutoTextView tvRight;
@NonNull
public final AutoTextView tvTitle;

private DialogBindTipBinding(@NonNull AutoRelativeLayout rootView,
                             @NonNull AutoLinearLayout layLogout, @NonNull AutoTextView tvInfo,
                             @NonNull AutoTextView tvLeft, @NonNull AutoTextView tvRight,
                             @NonNull AutoTextView tvTitle) {
    this.rootView = rootView;
    this.layLogout = layLogout;
    this.tvInfo = tvInfo;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
}

@NonNull
@Override
public AutoRelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogBindTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters at
    // inflation.
    return inflate(inflater, null, false);
}

@NonNull
public static DialogBindTipBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_bind_tip, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogBindTipBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the error path can report which one failed.
    int id;
    missingId: {
        id = R.id.lay_logout;
        AutoLinearLayout layLogout = ViewBindings.findChildViewById(rootView, id);
        if (layLogout == null) {
            break missingId;
        }

        id = R.id.tv_info;
        AutoTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvInfo == null) {
            break missingId;
        }

        id = R.id.tv_left;
        AutoTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
        if (tvLeft == null) {
            break missingId;
        }

        id = R.id.tv_right;
        AutoTextView tvRight = ViewBindings.findChildViewById(rootView, id);
        if (tvRight == null) {
            break missingId;
        }

        // The R.id constants used here must match the layout's ids exactly, whether snake_case
        // like tv_left or camelCase like tvTitle. Renaming an id in the layout means changing it
        // here too.
        id = R.id.tvTitle;
        AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            break missingId;
        }

        return new DialogBindTipBinding((AutoRelativeLayout) rootView, layLogout, tvInfo, tvLeft,
                tvRight, tvTitle);
    }
    // The message carries the resource name rather than the integer id, so it reads like the id
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
