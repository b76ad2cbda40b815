/*
 * Gives typed, non-null access to the views of the activity_parent_center_overseas layout. Callers
 * get an instance either from inflate, which inflates that layout and then delegates, or from bind
 * on a root they already inflated. Both routes end in bind, which looks up twelve child ids in a
 * fixed order and builds the object only when every one is found. Nothing is looked up again after
 * construction, so the fields keep pointing at the views that existed at bind time.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.BBRadioButton;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityParentCenterOverseasBinding implements ViewBinding {
/**
 * Filled in bind by casting the inflated root, so the layout's top element must be an
 * AutoRelativeLayout or a subclass of it.
 */
@NonNull
private final AutoRelativeLayout rootView;
@NonNull
public final FrameLayout flFragment;
@NonNull
public final FrameLayout fullScreenFragment;
@NonNull
public final ImageView ivBack;
@NonNull
public final ImageView rateBtn;
@NonNull
public final BBRadioButton rbAccount;
@NonNull
public final BBRadioButton rbDownload;
@NonNull
public final BBRadioButton rbFeedback;
@NonNull
public final BBRadioButton rbRest;
@NonNull
public final BBRadioButton rbTraffic;
@NonNull
public final RadioGroup rgLeft;
@NonNull
public final FrameLayout rightFragment;
@NonNull
public final AutoRelativeLayout rlTop;
/**
 * Holds the same object as rootView, because bind passes its cast root for both constructor
 * arguments.
 */
@NonNull
public final AutoRelativeLayout layoutContent;

private ActivityParentCenterOverseasBinding(@NonNull AutoRelativeLayout rootView,
                                            @NonNull FrameLayout flFragment,
                                            @NonNull FrameLayout fullScreenFragment,
                                            @NonNull ImageView ivBack, @NonNull ImageView rateBtn,
                                            @NonNull BBRadioButton rbAccount,
                                            @NonNull BBRadioButton rbDownload,
                                            @NonNull BBRadioButton rbFeedback,
                                            @NonNull BBRadioButton rbRest,
                                            @NonNull BBRadioButton rbTraffic,
                                            @NonNull RadioGroup rgLeft,
                                            @NonNull FrameLayout rightFragment,
                                            @NonNull AutoRelativeLayout rlTop,
                                            @NonNull AutoRelativeLayout rootLayout) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.fullScreenFragment = fullScreenFragment;
    this.ivBack = ivBack;
    this.rateBtn = rateBtn;
    this.rbAccount = rbAccount;
    this.rbDownload = rbDownload;
    this.rbFeedback = rbFeedback;
    this.rbRest = rbRest;
    this.rbTraffic = rbTraffic;
    this.rgLeft = rgLeft;
    this.rightFragment = rightFragment;
    this.rlTop = rlTop;
    this.layoutContent = rootLayout;
}

@NonNull
@Override
public AutoRelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static ActivityParentCenterOverseasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not turned into layout
    // parameters until a caller adds it to a container.
    return inflate(inflater, null, false);
}

/**
 * Passing parent to the inflater lets it build fitting layout parameters, while the false flag
 * keeps attachment a separate step. When attachToParent is true, parent must be non-null because
 * addView is called on it directly.
 */
@NonNull
public static ActivityParentCenterOverseasBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_parent_center_overseas, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // Binding runs after attachment, so if a lookup fails the new root has already been added to
    // parent.
    return bind(root);
}

@NonNull
public static ActivityParentCenterOverseasBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after an early exit it still holds the id of the view that
    // was not found.
    int id;
    // The labeled block is a shared failure path. Any break skips to the throw below, and only
    // full success returns from inside the block. Checks run top to bottom, so when several views
    // are missing only the first in this order is reported.
    missingId: {
        id = R.id.fl_fragment;
        FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
        if (flFragment == null) {
            break missingId;
        }

        id = R.id.full_screen_fragment;
        FrameLayout fullScreenFragment = ViewBindings.findChildViewById(rootView, id);
        if (fullScreenFragment == null) {
            break missingId;
        }

        id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            break missingId;
        }

        id = R.id.rateBtn;
        ImageView rateBtn = ViewBindings.findChildViewById(rootView, id);
        if (rateBtn == null) {
            break missingId;
        }

        id = R.id.rb_account;
        BBRadioButton rbAccount = ViewBindings.findChildViewById(rootView, id);
        if (rbAccount == null) {
            break missingId;
        }

        id = R.id.rb_download;
        BBRadioButton rbDownload = ViewBindings.findChildViewById(rootView, id);
        if (rbDownload == null) {
            break missingId;
        }

        id = R.id.rb_feedback;
        BBRadioButton rbFeedback = ViewBindings.findChildViewById(rootView, id);
        if (rbFeedback == null) {
            break missingId;
        }

        id = R.id.rb_rest;
        BBRadioButton rbRest = ViewBindings.findChildViewById(rootView, id);
        if (rbRest == null) {
            break missingId;
        }

        id = R.id.rb_traffic;
        BBRadioButton rbTraffic = ViewBindings.findChildViewById(rootView, id);
        if (rbTraffic == null) {
            break missingId;
        }

        id = R.id.rg_left;
        RadioGroup rgLeft = ViewBindings.findChildViewById(rootView, id);
        if (rgLeft == null) {
            break missingId;
        }

        id = R.id.right_fragment;
        FrameLayout rightFragment = ViewBindings.findChildViewById(rootView, id);
        if (rightFragment == null) {
            break missingId;
        }

        id = R.id.rl_top;
        AutoRelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
        if (rlTop == null) {
            break missingId;
        }

        // The cast comes after every lookup, so a root of another type raises ClassCastException
        // only once all twelve children were found.
        AutoRelativeLayout rootView_ = (AutoRelativeLayout) rootView;

        return new ActivityParentCenterOverseasBinding(rootView_, flFragment, fullScreenFragment,
                ivBack, rateBtn, rbAccount, rbDownload, rbFeedback, rbRest, rbTraffic, rgLeft,
                rightFragment, rlTop, rootView_);
    }
    // Turns the numeric id into a readable name of the form package:id/name. This call throws its
    // own exception if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
