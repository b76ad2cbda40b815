/*
 * Binds basevideoview_view_hqy_video_error, an AutoRelativeLayout holding an error button area
 * with its label, an SVGAImageView and three tip texts. inflate creates the layout and calls bind,
 * which resolves all six children by id and builds the binding, or throws naming the first id it
 * could not find.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class BasevideoviewViewHqyVideoErrorBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoRelativeLayout btnError;

    @NonNull
    public final AutoTextView btnErrorText;

    /**
     * ivError is an SVGAImageView rather than a plain ImageView, so the layout must declare
     * iv_error with that type; otherwise the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final SVGAImageView ivError;

    @NonNull
    public final AutoTextView tvTip1;

    @NonNull
    public final AutoTextView tvTip2;

    @NonNull
    public final AutoTextView tvTip3;

    private BasevideoviewViewHqyVideoErrorBinding(
            @NonNull AutoRelativeLayout rootView,
            @NonNull AutoRelativeLayout btnError,
            @NonNull AutoTextView btnErrorText,
            @NonNull SVGAImageView ivError,
            @NonNull AutoTextView tvTip1,
            @NonNull AutoTextView tvTip2,
            @NonNull AutoTextView tvTip3
    ) {
        this.rootView = rootView;
        this.btnError = btnError;
        this.btnErrorText = btnErrorText;
        this.ivError = ivError;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BasevideoviewViewHqyVideoErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasevideoviewViewHqyVideoErrorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated detached and added to parent only when attachToParent is true, so
        // bind sees the same fresh view tree either way.
        View root = inflater.inflate(R.layout.basevideoview_view_hqy_video_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BasevideoviewViewHqyVideoErrorBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in the order btn_error, btn_error_text, iv_error, tv_tip1, tv_tip2,
        // tv_tip3, each rewriting id first. If tv_tip2 and tv_tip3 were both absent, the break at
        // tv_tip2 leaves id on tv_tip2, and the message names only that one.
        missingId:
        {
            id = R.id.btn_error;
            AutoRelativeLayout btnError = ViewBindings.findChildViewById(rootView, id);
            if (btnError == null) {
                break missingId;
            }

            id = R.id.btn_error_text;
            AutoTextView btnErrorText = ViewBindings.findChildViewById(rootView, id);
            if (btnErrorText == null) {
                break missingId;
            }

            id = R.id.iv_error;
            SVGAImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            AutoTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            AutoTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2 == null) {
                break missingId;
            }

            id = R.id.tv_tip3;
            AutoTextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip3 == null) {
                break missingId;
            }

            // The constructor receives the root once as rootView and the six children in lookup
            // order; since the constructor is private, a binding exists only when every view was
            // found.
            return new BasevideoviewViewHqyVideoErrorBinding((AutoRelativeLayout) rootView, btnError,
                    btnErrorText, ivError, tvTip1, tvTip2, tvTip3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
