/*
 * Binds the pc_parentcenter_activity layout: a top AutoRelativeLayout, two image views, a
 * RadioGroup, five BBRadioButton views and three FrameLayout containers. As in the smaller
 * bindings, inflate and inflateAndAttach end in bind. bind resolves twelve child ids in a fixed
 * order and throws on the first missing one, so every field of a returned instance is non-null.
 * The root is exposed twice: through getRoot and through the public rootView field.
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

public final class PcParentcenterActivityBinding implements ViewBinding {
    @NonNull
    public final BBRadioButton accountRadio;
    @NonNull
    public final BBRadioButton downloadRadio;
    @NonNull
    public final BBRadioButton feedbackRadio;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final FrameLayout fullScreenFragment;
    @NonNull
    public final BBRadioButton restRadio;
    @NonNull
    private final AutoRelativeLayout rootLayout;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView rateButton;
    @NonNull
    public final RadioGroup leftRadioGroup;
    @NonNull
    public final FrameLayout rightFragment;
    /**
     * Unlike the other public fields, this one is not found by lookup. bind casts the inflated
     * root itself, so rootView and getRoot() return the same AutoRelativeLayout.
     */
    @NonNull
    public final AutoRelativeLayout rootView;
    @NonNull
    public final AutoRelativeLayout topLayout;
    @NonNull
    public final BBRadioButton trafficRadio;

    /**
     * Arguments are positional and several share a type: five BBRadioButtons, three FrameLayouts,
     * two ImageViews and two AutoRelativeLayouts. Swapping two of the same type still compiles but
     * binds the wrong view to a field, so the order of bind's return call must stay in step with
     * this list.
     */
    private PcParentcenterActivityBinding(@NonNull AutoRelativeLayout rootLayout,
            @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout fullScreenFragment,
            @NonNull ImageView backButton, @NonNull ImageView rateButton,
            @NonNull BBRadioButton accountRadio, @NonNull BBRadioButton downloadRadio,
            @NonNull BBRadioButton feedbackRadio, @NonNull BBRadioButton restRadio,
            @NonNull BBRadioButton trafficRadio, @NonNull RadioGroup leftRadioGroup,
            @NonNull FrameLayout rightFragment, @NonNull AutoRelativeLayout topLayout,
            @NonNull AutoRelativeLayout rootView) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.fullScreenFragment = fullScreenFragment;
        this.backButton = backButton;
        this.rateButton = rateButton;
        this.accountRadio = accountRadio;
        this.downloadRadio = downloadRadio;
        this.feedbackRadio = feedbackRadio;
        this.restRadio = restRadio;
        this.trafficRadio = trafficRadio;
        this.leftRadioGroup = leftRadioGroup;
        this.rightFragment = rightFragment;
        this.topLayout = topLayout;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PcParentcenterActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static PcParentcenterActivityBinding inflateAndAttach(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own AutoRelativeLayout, which bind
        // casts. With true it would return the parent instead.
        View root = inflater.inflate(R.layout.pc_parentcenter_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PcParentcenterActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in this fixed order and stop at the first null. A layout missing
            // both rb_rest and rl_top therefore reports only rb_rest.
            id = R.id.fl_fragment;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.full_screen_fragment;
            FrameLayout fullScreenFragment = ViewBindings.findChildViewById(rootView, id);
            if (fullScreenFragment == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.rateBtn;
            ImageView rateButton = ViewBindings.findChildViewById(rootView, id);
            if (rateButton == null) {
                break missingId;
            }

            id = R.id.rb_account;
            BBRadioButton accountRadio = ViewBindings.findChildViewById(rootView, id);
            if (accountRadio == null) {
                break missingId;
            }

            id = R.id.rb_download;
            BBRadioButton downloadRadio = ViewBindings.findChildViewById(rootView, id);
            if (downloadRadio == null) {
                break missingId;
            }

            id = R.id.rb_feedback;
            BBRadioButton feedbackRadio = ViewBindings.findChildViewById(rootView, id);
            if (feedbackRadio == null) {
                break missingId;
            }

            id = R.id.rb_rest;
            BBRadioButton restRadio = ViewBindings.findChildViewById(rootView, id);
            if (restRadio == null) {
                break missingId;
            }

            id = R.id.rb_traffic;
            BBRadioButton trafficRadio = ViewBindings.findChildViewById(rootView, id);
            if (trafficRadio == null) {
                break missingId;
            }

            // rg_left is found separately from the five radio buttons, which only need to lie
            // somewhere under the root. This lookup does not check that they sit inside this
            // group.
            id = R.id.rg_left;
            RadioGroup leftRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (leftRadioGroup == null) {
                break missingId;
            }

            id = R.id.right_fragment;
            FrameLayout rightFragment = ViewBindings.findChildViewById(rootView, id);
            if (rightFragment == null) {
                break missingId;
            }

            id = R.id.rl_top;
            AutoRelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // rootView_ is the same cast of the root that is passed as the first argument below,
            // and it fills the public rootView field. The cast fails with a ClassCastException if
            // the layout's root is not an AutoRelativeLayout.
            AutoRelativeLayout rootView_ = (AutoRelativeLayout) rootView;

            return new PcParentcenterActivityBinding((AutoRelativeLayout) rootView, fragmentContainer,
                    fullScreenFragment, backButton, rateButton, accountRadio, downloadRadio, feedbackRadio, restRadio,
                    trafficRadio, leftRadioGroup, rightFragment, topLayout, rootView_);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
