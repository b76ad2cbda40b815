/*
 * Binds the pc_layout_dialog_banner layout, exposing a close image, a rounded image and an inner
 * relative layout alongside the root. inflate and inflateAndAttach both end in bind. bind looks up
 * the three child ids in order and builds the holder only when all are present; otherwise it
 * throws with the name of the first missing id.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class PcLayoutDialogBannerBinding implements ViewBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final AutoRoundImageView ivImg;
    /**
     * This view is found by the child lookup under the root, so it is a nested layout and a
     * different object from the one getRoot returns.
     */
    @NonNull
    public final AutoRelativeLayout rootRelativeLayout;
    @NonNull
    private final AutoRelativeLayout rootLayout;

    private PcLayoutDialogBannerBinding(@NonNull AutoRelativeLayout rootLayout, @NonNull ImageView ivClose,
                            @NonNull AutoRoundImageView ivImg, @NonNull AutoRelativeLayout rootRelativeLayout) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.ivImg = ivImg;
        this.rootRelativeLayout = rootRelativeLayout;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PcLayoutDialogBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static PcLayoutDialogBannerBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root, which
        // bind needs. Attaching is done separately by addView, and only when attachToParent is
        // set.
        View root = inflater.inflate(R.layout.pc_layout_dialog_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PcLayoutDialogBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_img;
            AutoRoundImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.rlRoot;
            AutoRelativeLayout rootRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootRelativeLayout == null) {
                break missingId;
            }

            return new PcLayoutDialogBannerBinding((AutoRelativeLayout) rootView, ivClose, ivImg,
                    rootRelativeLayout);
        }
        // getResourceName turns the numeric id into its full package:id/name form for the message.
        // For example, the name ends in id/iv_img when only that lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
