/*
 * Binds activity_common_web_view, whose AutoRelativeLayout root holds error, loading and web view
 * containers. inflate builds the view tree and delegates to bind, which looks up the three
 * LinearLayouts and returns them with the root, or throws if one cannot be found.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityCommonWebViewBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final LinearLayout layError;

    @NonNull
    public final LinearLayout layLoading;

    @NonNull
    public final LinearLayout layWebview;

    /**
     * rlRoot refers to the same AutoRelativeLayout as rootView and getRoot; it is a second public
     * name for the root, not a separate view.
     */
    @NonNull
    public final AutoRelativeLayout rlRoot;

    private ActivityCommonWebViewBinding(
            @NonNull AutoRelativeLayout rootView,
            @NonNull LinearLayout layError,
            @NonNull LinearLayout layLoading,
            @NonNull LinearLayout layWebview,
            @NonNull AutoRelativeLayout rlRoot
    ) {
        this.rootView = rootView;
        this.layError = layError;
        this.layLoading = layLoading;
        this.layWebview = layWebview;
        this.rlRoot = rlRoot;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonWebViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is passed as false, so inflation never attaches on its own; a given parent
        // only supplies layout params until addView runs when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_common_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonWebViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in the order lay_error, lay_loading, lay_webview. If both lay_loading
            // and lay_webview were missing, id would still be lay_loading at the break and only
            // that one would be reported.
            id = R.id.lay_error;
            LinearLayout layError = ViewBindings.findChildViewById(rootView, id);
            if (layError == null) {
                break missingId;
            }

            id = R.id.lay_loading;
            LinearLayout layLoading = ViewBindings.findChildViewById(rootView, id);
            if (layLoading == null) {
                break missingId;
            }

            id = R.id.lay_webview;
            LinearLayout layWebview = ViewBindings.findChildViewById(rootView, id);
            if (layWebview == null) {
                break missingId;
            }

            AutoRelativeLayout rlRoot = (AutoRelativeLayout) rootView;

            return new ActivityCommonWebViewBinding((AutoRelativeLayout) rootView, layError,
                    layLoading, layWebview, rlRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
