/*
 * Gives typed access to the views of the layout_menu layout: an ImageView, a container and three
 * AutoTextView labels under an AutoRelativeLayout root. inflate produces the view tree, and bind
 * checks for each child by id before building the holder. As a result, every public field is
 * non-null once an instance exists.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutMenuBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. bind does not search for the root itself; it only casts
     * it.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final AutoRelativeLayout rlMenu;

    @NonNull
    public final AutoTextView tvLeft;

    @NonNull
    public final AutoTextView tvMenu;

    @NonNull
    public final AutoTextView tvRight;

    private LayoutMenuBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView ivMenu, @NonNull AutoRelativeLayout rlMenu, @NonNull AutoTextView tvLeft, @NonNull AutoTextView tvMenu, @NonNull AutoTextView tvRight) {
        this.rootView = rootView;
        this.ivMenu = ivMenu;
        this.rlMenu = rlMenu;
        this.tvLeft = tvLeft;
        this.tvMenu = tvMenu;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation. The root joins it
     * through addView only when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMenuBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the throw after the block can name whichever
        // view was missing.
        int id;
        missingId:
        {
            // The order is iv_menu, rl_menu, tv_left, tv_menu, tv_right. The first null lookup
            // breaks out, and the remaining ids are not tried.
            id = R.id.iv_menu;
            ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
            if (ivMenu == null) {
                break missingId;
            }

            id = R.id.rl_menu;
            AutoRelativeLayout rlMenu = ViewBindings.findChildViewById(rootView, id);
            if (rlMenu == null) {
                break missingId;
            }

            id = R.id.tv_left;
            AutoTextView tvLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_menu;
            AutoTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
            if (tvMenu == null) {
                break missingId;
            }

            id = R.id.tv_right;
            AutoTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            return new LayoutMenuBinding((AutoRelativeLayout) rootView, ivMenu, rlMenu, tvLeft,
                    tvMenu, tvRight);
        }
        // For example, a layout lacking only tv_right passes the first four checks, and the
        // exception names the tv_right resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
