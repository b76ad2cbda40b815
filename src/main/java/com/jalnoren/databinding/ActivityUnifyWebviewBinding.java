/*
 * Binds activity_unify_webview, which uses the same lay_error, lay_loading and lay_webview ids as
 * ActivityCommonWebViewBinding plus a title bar. inflate delegates to bind, which resolves four
 * child ids, aliases the root as rlRoot and constructs the binding, or throws naming the first id
 * it could not find.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityUnifyWebviewBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final LinearLayout layError;

    @NonNull
    public final LinearLayout layLoading;

    @NonNull
    public final LinearLayout layWebview;

    @NonNull
    public final AutoRelativeLayout rlRoot;

    @NonNull
    public final RelativeLayout rlTitle;

    private ActivityUnifyWebviewBinding(
            @NonNull AutoRelativeLayout rootView,
            @NonNull LinearLayout layError,
            @NonNull LinearLayout layLoading,
            @NonNull LinearLayout layWebview,
            @NonNull AutoRelativeLayout rlRoot,
            @NonNull RelativeLayout rlTitle
    ) {
        this.rootView = rootView;
        this.layError = layError;
        this.layLoading = layLoading;
        this.layWebview = layWebview;
        this.rlRoot = rlRoot;
        this.rlTitle = rlTitle;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUnifyWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form inflates without a parent, so the root gets no layout params from
        // a container and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUnifyWebviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_unify_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUnifyWebviewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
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

            // The root is cast to AutoRelativeLayout between the lookups; a root of another type
            // fails here with ClassCastException, before rlTitle is searched.
            AutoRelativeLayout rlRoot = (AutoRelativeLayout) rootView;

            // rlTitle is checked last, so when the three containers are present but the title view
            // is not, the throw reports a name ending in id/rlTitle.
            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            // The root is passed twice, as rootView for getRoot and as rlRoot, so both fields
            // refer to one view.
            return new ActivityUnifyWebviewBinding((AutoRelativeLayout) rootView, layError,
                    layLoading, layWebview, rlRoot, rlTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
