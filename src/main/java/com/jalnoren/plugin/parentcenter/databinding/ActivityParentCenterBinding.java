/*
 * Holds typed references to the views of the activity_parent_center layout. These are three
 * fragment containers, a back button, five BBMenuLayout entries, a BBMenuGroup, a rate button, the
 * top bar, an unread-count view and the root itself. inflate creates the tree and passes it to
 * bind, which looks up each child by ID in field order. bind either returns a binding or throws
 * naming the first ID that was not found. rootRelativeLayout and the private rootView refer to the
 * same object.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.BBMenuGroup;
import com.jalnoren.plugin.parentcenter.widget.BBMenuLayout;
import com.jalnoren.plugin.parentcenter.widget.UnReadNumberTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityParentCenterBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final FrameLayout flFragment;

    @NonNull
    public final FrameLayout flFragmentFull;

    @NonNull
    public final FrameLayout flFragmentRight;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final BBMenuLayout menuAccount;

    @NonNull
    public final BBMenuLayout menuDownload;

    @NonNull
    public final BBMenuLayout menuFeedback;

    @NonNull
    public final BBMenuGroup menuGroup;

    @NonNull
    public final BBMenuLayout menuMall;

    @NonNull
    public final BBMenuLayout menuSetting;

    @NonNull
    public final ImageView rateBtn;

    @NonNull
    public final AutoRelativeLayout rlTop;

    @NonNull
    public final AutoRelativeLayout rootRelativeLayout;

    @NonNull
    public final UnReadNumberTextView unReadNumberTv;

    /**
     * Arguments arrive in bind's lookup order and are stored as given; no checks happen here
     * because bind has already rejected nulls.
     */
    private ActivityParentCenterBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull FrameLayout flFragment, @NonNull FrameLayout flFragmentFull,
            @NonNull FrameLayout flFragmentRight, @NonNull ImageView ivBack,
            @NonNull BBMenuLayout menuAccount, @NonNull BBMenuLayout menuDownload,
            @NonNull BBMenuLayout menuFeedback, @NonNull BBMenuGroup menuGroup,
            @NonNull BBMenuLayout menuMall, @NonNull BBMenuLayout menuSetting,
            @NonNull ImageView rateBtn, @NonNull AutoRelativeLayout rlTop,
            @NonNull AutoRelativeLayout rootRelativeLayout,
            @NonNull UnReadNumberTextView unReadNumberTv) {
        this.rootView = rootView;
        this.flFragment = flFragment;
        this.flFragmentFull = flFragmentFull;
        this.flFragmentRight = flFragmentRight;
        this.ivBack = ivBack;
        this.menuAccount = menuAccount;
        this.menuDownload = menuDownload;
        this.menuFeedback = menuFeedback;
        this.menuGroup = menuGroup;
        this.menuMall = menuMall;
        this.menuSetting = menuSetting;
        this.rateBtn = rateBtn;
        this.rlTop = rlTop;
        this.rootRelativeLayout = rootRelativeLayout;
        this.unReadNumberTv = unReadNumberTv;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityParentCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and without attaching, so the root's layout_*
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityParentCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent only supplies layout params; the explicit
        // addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_parent_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityParentCenterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is updated before each lookup, so a break leaves it on the view that was not found.
        // If menuMall were missing, the eight earlier lookups succeeded and the exception names
        // menuMall.
        missingId: {
            id = R.id.fl_fragment;
            FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
            if (flFragment == null) {
                break missingId;
            }

            id = R.id.fl_fragment_full;
            FrameLayout flFragmentFull = ViewBindings.findChildViewById(rootView, id);
            if (flFragmentFull == null) {
                break missingId;
            }

            id = R.id.fl_fragment_right;
            FrameLayout flFragmentRight = ViewBindings.findChildViewById(rootView, id);
            if (flFragmentRight == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // The five menu entries share the BBMenuLayout type and differ only by ID, so swapping
            // two IDs in the layout would bind the wrong entries without any error.
            id = R.id.menuAccount;
            BBMenuLayout menuAccount = ViewBindings.findChildViewById(rootView, id);
            if (menuAccount == null) {
                break missingId;
            }

            id = R.id.menuDownload;
            BBMenuLayout menuDownload = ViewBindings.findChildViewById(rootView, id);
            if (menuDownload == null) {
                break missingId;
            }

            id = R.id.menuFeedback;
            BBMenuLayout menuFeedback = ViewBindings.findChildViewById(rootView, id);
            if (menuFeedback == null) {
                break missingId;
            }

            id = R.id.menuGroup;
            BBMenuGroup menuGroup = ViewBindings.findChildViewById(rootView, id);
            if (menuGroup == null) {
                break missingId;
            }

            id = R.id.menuMall;
            BBMenuLayout menuMall = ViewBindings.findChildViewById(rootView, id);
            if (menuMall == null) {
                break missingId;
            }

            id = R.id.menuSetting;
            BBMenuLayout menuSetting = ViewBindings.findChildViewById(rootView, id);
            if (menuSetting == null) {
                break missingId;
            }

            id = R.id.rateBtn;
            ImageView rateBtn = ViewBindings.findChildViewById(rootView, id);
            if (rateBtn == null) {
                break missingId;
            }

            id = R.id.rl_top;
            AutoRelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            // The root fills this field by a cast instead of a lookup, so it can never be the
            // missing view and is the same object as rootView.
            AutoRelativeLayout rootRelativeLayout = (AutoRelativeLayout) rootView;

            // Checked last, so a missing unread view is reported only after all earlier views were
            // found.
            id = R.id.unReadNumberTv;
            UnReadNumberTextView unReadNumberTv = ViewBindings.findChildViewById(rootView, id);
            if (unReadNumberTv == null) {
                break missingId;
            }

            // Casting requires the layout root to be an AutoRelativeLayout; another root type
            // throws ClassCastException.
            return new ActivityParentCenterBinding((AutoRelativeLayout) rootView, flFragment,
                    flFragmentFull, flFragmentRight, ivBack, menuAccount, menuDownload, menuFeedback,
                    menuGroup, menuMall, menuSetting, rateBtn, rlTop, rootRelativeLayout,
                    unReadNumberTv);
        }
        // Converts the stored id into its resource name for the exception message, for example the
        // entry for R.id.rl_top when the top bar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
