/*
 * Binds activity_common_active_page: inflate creates the layout and hands its root to bind, which
 * resolves the loading include, the web view container and the error panel by id. bind also reuses
 * the root as mediaAdRlRoot, then returns everything together or throws naming the first missing
 * id.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityCommonActivePageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * layLoading is itself a binding, built by LayoutDefaultWebviewLoadingBinding.bind from the
     * view found under R.id.layLoading, so its children are reached through this field.
     */
    @NonNull
    public final LayoutDefaultWebviewLoadingBinding layLoading;

    @NonNull
    public final FrameLayout mediaAdFlWebbview;

    @NonNull
    public final RelativeLayout mediaAdRlRoot;

    @NonNull
    public final AutoRelativeLayout relError;

    private ActivityCommonActivePageBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LayoutDefaultWebviewLoadingBinding layLoading,
            @NonNull FrameLayout mediaAdFlWebbview,
            @NonNull RelativeLayout mediaAdRlRoot,
            @NonNull AutoRelativeLayout relError
    ) {
        this.rootView = rootView;
        this.layLoading = layLoading;
        this.mediaAdFlWebbview = mediaAdFlWebbview;
        this.mediaAdRlRoot = mediaAdRlRoot;
        this.relError = relError;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommonActivePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommonActivePageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.activity_common_active_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommonActivePageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.layLoading;
            View layLoading = ViewBindings.findChildViewById(rootView, id);
            if (layLoading == null) {
                break missingId;
            }

            // The nested binding is built as soon as its view is found, before the remaining
            // lookups run, so it is created even when a later id turns out to be missing and this
            // bind throws.
            LayoutDefaultWebviewLoadingBinding binding_layLoading = LayoutDefaultWebviewLoadingBinding.bind(layLoading);

            id = R.id.media_ad_fl_webbview;
            FrameLayout mediaAdFlWebbview = ViewBindings.findChildViewById(rootView, id);
            if (mediaAdFlWebbview == null) {
                break missingId;
            }

            // mediaAdRlRoot is the root cast to RelativeLayout, not a looked-up child. Because the
            // cast comes before the rel_error lookup, a root of another type throws
            // ClassCastException even if rel_error is also absent.
            RelativeLayout mediaAdRlRoot = (RelativeLayout) rootView;

            id = R.id.rel_error;
            AutoRelativeLayout relError = ViewBindings.findChildViewById(rootView, id);
            if (relError == null) {
                break missingId;
            }

            return new ActivityCommonActivePageBinding((RelativeLayout) rootView, binding_layLoading,
                    mediaAdFlWebbview, mediaAdRlRoot, relError);
        }
        // id holds whichever of layLoading, media_ad_fl_webbview or rel_error broke out of the
        // block, so the message names exactly that one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
