/*
 * Binds the dialog_download layout, rooted in a plain RelativeLayout, to seven child views: an
 * ImageView, a LinearLayout, a ProgressBar and four TextViews. The inflate overloads inflate the
 * root, attach it if asked, and then hand it to bind. bind must find every id before it constructs
 * the object, and the fields never change after that.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class DialogDownloadBinding implements ViewBinding {
/**
 * Filled by casting the root in bind, so the layout's top element must be a RelativeLayout or a
 * subclass of it.
 */
@NonNull
private final RelativeLayout rootView;
@NonNull
public final ImageView ivFail;
@NonNull
public final LinearLayout layDownload;
/**
 * Assigned from the local progressBar in bind; the two names refer to the same view.
 */
@NonNull
public final ProgressBar pbDownloadProgress;
@NonNull
public final TextView tvCancel;
@NonNull
public final TextView tvConfirm;
@NonNull
public final TextView tvProgress;
@NonNull
public final TextView tvTipInfo;

/**
 * Private; bind is the only caller and passes the views in field order.
 */
private DialogDownloadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivFail,
                              @NonNull LinearLayout layDownload,
                              @NonNull ProgressBar pbDownloadProgress, @NonNull TextView tvCancel,
                              @NonNull TextView tvConfirm, @NonNull TextView tvProgress,
                              @NonNull TextView tvTipInfo) {
    this.rootView = rootView;
    this.ivFail = ivFail;
    this.layDownload = layDownload;
    this.pbDownloadProgress = pbDownloadProgress;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvProgress = tvProgress;
    this.tvTipInfo = tvTipInfo;
}

@NonNull
@Override
public RelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static DialogDownloadBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are separate steps, so the caller's flag decides attachment, not
    // the inflater.
    View root = inflater.inflate(R.layout.dialog_download, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static DialogDownloadBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block holds every lookup, and a break is the only way to reach the throw below.
    missingId: {
        id = R.id.iv_fail;
        ImageView ivFail = ViewBindings.findChildViewById(rootView, id);
        if (ivFail == null) {
            break missingId;
        }

        id = R.id.lay_download;
        LinearLayout layDownload = ViewBindings.findChildViewById(rootView, id);
        if (layDownload == null) {
            break missingId;
        }

        // The id is mixed case, pb_downloadProgress, and must match the layout exactly.
        id = R.id.pb_downloadProgress;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            break missingId;
        }

        id = R.id.tv_cancel;
        TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvCancel == null) {
            break missingId;
        }

        id = R.id.tv_confirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) {
            break missingId;
        }

        id = R.id.tv_progress;
        TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
        if (tvProgress == null) {
            break missingId;
        }

        id = R.id.tv_tipInfo;
        TextView tvTipInfo = ViewBindings.findChildViewById(rootView, id);
        if (tvTipInfo == null) {
            break missingId;
        }

        // Reached only after all seven checks passed, so every constructor argument is non-null.
        return new DialogDownloadBinding((RelativeLayout) rootView, ivFail, layDownload,
                progressBar, tvCancel, tvConfirm, tvProgress, tvTipInfo);
    }
    // If only tv_tipInfo is absent, id holds R.id.tv_tipInfo from the last assignment, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
