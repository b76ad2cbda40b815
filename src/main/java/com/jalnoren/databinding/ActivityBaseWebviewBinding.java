/*
 * Binds the activity_base_webview layout: the static inflate overloads inflate it and pass the
 * root to bind, which looks up the required children by id and returns a binding holding them, or
 * throws if one is missing. The private constructor means every instance comes from bind after all
 * lookups succeed.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;

public final class ActivityBaseWebviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout root;

    private ActivityBaseWebviewBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlContent,
            @NonNull RelativeLayout rlTitle,
            @NonNull RelativeLayout root
    ) {
        this.rootView = rootView;
        this.rlContent = rlContent;
        this.rlTitle = rlTitle;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseWebviewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with attachToRoot false still lets the parent supply layout params; the view
        // is added by addView only when attachToParent is true, and bind runs in either case.
        View root = inflater.inflate(R.layout.activity_base_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaseWebviewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup break out with id still holding the id being
        // searched, so the throw below names the first missing view; success returns inside the
        // block and never reaches the throw.
        missingId:
        {
            id = R.id.rlContent;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            RelativeLayout root = (RelativeLayout) rootView;

            return new ActivityBaseWebviewBinding((RelativeLayout) rootView, rlContent, rlTitle,
                    root);
        }
        // getResourceName gives the full package:type/entry form, for example ending in id/rlTitle
        // when the title view is absent, and that name is reported in a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
