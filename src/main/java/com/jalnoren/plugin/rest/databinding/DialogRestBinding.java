/*
 * The view binding for the rest dialog layout. inflate always inflates detached, then optionally
 * adds the root to the parent. bind looks up the four required children by id and builds the
 * binding, failing at the first one that is absent. The layout's root must be a RelativeLayout.
 */
package com.jalnoren.plugin.rest.databinding;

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

import com.jalnoren.plugin.rest.R;

/**
 * Binding for R.layout.dialog_rest: the countdown, the close button, the close-now area and the
 * "more time" button.
 */
public final class DialogRestBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgSetupRest;

    @NonNull
    public final ImageView ivRestClose;

    @NonNull
    public final RelativeLayout relRestClose;

    @NonNull
    public final TextView tvCountdown;

    /**
     * Private, so instances come only from bind, after every child was found.
     */
    private DialogRestBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgSetupRest,
                              @NonNull ImageView ivRestClose, @NonNull RelativeLayout relRestClose,
                              @NonNull TextView tvCountdown) {
        this.rootView = rootView;
        this.imgSetupRest = imgSetupRest;
        this.ivRestClose = ivRestClose;
        this.relRestClose = relRestClose;
        this.tvCountdown = tvCountdown;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated with attachToParent false so bind always receives the layout's own root. The
        // root is added to the parent afterwards, so the parent must not be null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_rest, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRestBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the missing
        // id, so the message below names it.
        missingId:
        {
            id = R.id.img_setup_rest;
            ImageView imgSetupRest = ViewBindings.findChildViewById(rootView, id);
            if (imgSetupRest == null) {
                break missingId;
            }
            id = R.id.iv_rest_close;
            ImageView ivRestClose = ViewBindings.findChildViewById(rootView, id);
            if (ivRestClose == null) {
                break missingId;
            }
            id = R.id.rel_rest_close;
            RelativeLayout relRestClose = ViewBindings.findChildViewById(rootView, id);
            if (relRestClose == null) {
                break missingId;
            }
            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }
            // The cast throws if the layout's root is not a RelativeLayout.
            return new DialogRestBinding((RelativeLayout) rootView, imgSetupRest, ivRestClose, relRestClose,
                    tvCountdown);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying its resource name. For
        // example, a layout lacking tv_countdown fails here after the first three lookups succeed.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
