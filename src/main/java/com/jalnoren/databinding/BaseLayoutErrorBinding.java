/*
 * Binds base_layout_error, an AutoRelativeLayout root with an icon, an empty-state container, a
 * back area and a description text. inflate builds the layout and passes it to bind, which finds
 * all four children by id and returns them in a binding, or throws if any is absent.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class BaseLayoutErrorBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final AutoLinearLayout layEmpty;

    /**
     * rlBack is a child found by id, unlike the web view bindings that alias the root; only
     * rootView refers to the root here.
     */
    @NonNull
    public final AutoRelativeLayout rlBack;

    @NonNull
    public final AutoTextView tvDes;

    private BaseLayoutErrorBinding(
            @NonNull AutoRelativeLayout rootView,
            @NonNull ImageView ivIcon,
            @NonNull AutoLinearLayout layEmpty,
            @NonNull AutoRelativeLayout rlBack,
            @NonNull AutoTextView tvDes
    ) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.layEmpty = layEmpty;
        this.rlBack = rlBack;
        this.tvDes = tvDes;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseLayoutErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseLayoutErrorBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.base_layout_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseLayoutErrorBinding bind(@NonNull View rootView) {
        int id;
        // The four lookups run in the order ivIcon, layEmpty, rlBack, tvDes, and each overwrites
        // id before searching. After a break, id is the first absent view, for example tvDes when
        // only the description text is missing.
        missingId:
        {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layEmpty;
            AutoLinearLayout layEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layEmpty == null) {
                break missingId;
            }

            id = R.id.rlBack;
            AutoRelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
            if (rlBack == null) {
                break missingId;
            }

            id = R.id.tvDes;
            AutoTextView tvDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDes == null) {
                break missingId;
            }

            // The cast to AutoRelativeLayout happens only after all four children are found, so a
            // wrong root type surfaces here as ClassCastException rather than earlier.
            return new BaseLayoutErrorBinding((AutoRelativeLayout) rootView, ivIcon, layEmpty,
                    rlBack, tvDes);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
