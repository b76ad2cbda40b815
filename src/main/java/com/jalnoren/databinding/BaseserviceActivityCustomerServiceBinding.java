/*
 * Binds baseservice_activity_customer_service, whose AutoFrameLayout root holds one required
 * child, parentFl; inflate builds the layout, and bind looks that child up and wraps it together
 * with the root.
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
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class BaseserviceActivityCustomerServiceBinding implements ViewBinding {
    @NonNull
    private final AutoFrameLayout rootView;

    @NonNull
    public final AutoFrameLayout parentFl;

    private BaseserviceActivityCustomerServiceBinding(@NonNull AutoFrameLayout rootView,
            @NonNull AutoFrameLayout parentFl) {
        this.rootView = rootView;
        this.parentFl = parentFl;
    }

    @Override
    @NonNull
    public AutoFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BaseserviceActivityCustomerServiceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseserviceActivityCustomerServiceBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.baseservice_activity_customer_service, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseserviceActivityCustomerServiceBinding bind(@NonNull View rootView) {
        // With only one required view there is nothing to skip past, so a plain if replaces the
        // labeled block used for several lookups; the thrown message still names the id via
        // getResourceName.
        int id = R.id.parentFl;
        AutoFrameLayout parentFl = ViewBindings.findChildViewById(rootView, id);
        if (parentFl == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // parentFl is a child found under the root, not the root itself; the cast of rootView
        // assumes the layout root is an AutoFrameLayout and throws ClassCastException otherwise.
        return new BaseserviceActivityCustomerServiceBinding((AutoFrameLayout) rootView, parentFl);
    }
}
