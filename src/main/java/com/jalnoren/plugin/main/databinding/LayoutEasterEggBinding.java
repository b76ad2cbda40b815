/*
 * Holds typed references to the views of the layout_easter_egg layout, whose root is an
 * AutoRelativeLayout. The static inflate methods build that view tree and pass its root to bind.
 * bind looks up each required child by id in a fixed order, then either builds the holder or
 * throws, naming the first id it could not find. The constructor is private, so callers get
 * instances only through inflate or bind, and then read the public final fields or call getRoot.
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
import com.ralbetec.jalnoren.main.widgets.pasterbook.PasterBookEnterView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import org.libpag.PAGView;

public final class LayoutEasterEggBinding implements ViewBinding {
    /**
     * getRoot returns this view. The rootLayout field holds the same object, because bind fills
     * that field by casting the root rather than searching for it.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final ImageView ivEggFoot;

    @NonNull
    public final ImageView ivEggHead;

    @NonNull
    public final ImageView ivEggOpenedBack;

    @NonNull
    public final ImageView ivEggOpenedBehind;

    @NonNull
    public final ImageView ivGuideGesture;

    @NonNull
    public final ImageView ivPaster;

    @NonNull
    public final ImageView ivPasterBookBack;

    @NonNull
    public final ImageView ivRainbow;

    @NonNull
    public final ImageView ivTrajectoryPaster;

    /**
     * pagEgg, pagPasterBook and pagTrajectory are PAGView instances from libpag. This class only
     * stores them and never loads or plays anything.
     */
    @NonNull
    public final PAGView pagEgg;

    @NonNull
    public final PAGView pagPasterBook;

    @NonNull
    public final PAGView pagTrajectory;

    @NonNull
    public final AutoRelativeLayout parentEgg;

    /**
     * This field is not looked up by id. bind fills it with the root view cast to
     * AutoRelativeLayout, so rootLayout and getRoot() refer to the same view.
     */
    @NonNull
    public final AutoRelativeLayout rootLayout;

    @NonNull
    public final View pasterBookClickView;

    @NonNull
    public final PasterBookEnterView pasterBookView;

    @NonNull
    public final AutoRelativeLayout rlEgg;

    @NonNull
    public final AutoRelativeLayout rlTrajectoryPaster;

    /**
     * Private, so every instance comes from bind, which has already checked that none of the child
     * views passed here is null.
     */
    private LayoutEasterEggBinding(@NonNull AutoRelativeLayout rootView,
                                   @NonNull ImageView ivEggFoot, @NonNull ImageView ivEggHead,
                                   @NonNull ImageView ivEggOpenedBack,
                                   @NonNull ImageView ivEggOpenedBehind,
                                   @NonNull ImageView ivGuideGesture, @NonNull ImageView ivPaster,
                                   @NonNull ImageView ivPasterBookBack, @NonNull ImageView ivRainbow,
                                   @NonNull ImageView ivTrajectoryPaster,
                                   @NonNull PAGView pagEgg, @NonNull PAGView pagPasterBook,
                                   @NonNull PAGView pagTrajectory,
                                   @NonNull AutoRelativeLayout parentEgg,
                                   @NonNull AutoRelativeLayout rootLayout,
                                   @NonNull View pasterBookClickView,
                                   @NonNull PasterBookEnterView pasterBookView,
                                   @NonNull AutoRelativeLayout rlEgg,
                                   @NonNull AutoRelativeLayout rlTrajectoryPaster) {
        this.rootView = rootView;
        this.ivEggFoot = ivEggFoot;
        this.ivEggHead = ivEggHead;
        this.ivEggOpenedBack = ivEggOpenedBack;
        this.ivEggOpenedBehind = ivEggOpenedBehind;
        this.ivGuideGesture = ivGuideGesture;
        this.ivPaster = ivPaster;
        this.ivPasterBookBack = ivPasterBookBack;
        this.ivRainbow = ivRainbow;
        this.ivTrajectoryPaster = ivTrajectoryPaster;
        this.pagEgg = pagEgg;
        this.pagPasterBook = pagPasterBook;
        this.pagTrajectory = pagTrajectory;
        this.parentEgg = parentEgg;
        this.rootLayout = rootLayout;
        this.pasterBookClickView = pasterBookClickView;
        this.pasterBookView = pasterBookView;
        this.rlEgg = rlEgg;
        this.rlTrajectoryPaster = rlTrajectoryPaster;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {return rootView;}

    /**
     * Shortcut for inflate(inflater, null, false). With no parent, the inflated root gets no
     * layout params from a container and stays detached.
     */
    @NonNull
    public static LayoutEasterEggBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes attachToRoot as false, so the parent only supplies layout params.
     * The root is then added by hand when attachToParent is true, and in that case parent must be
     * non-null or addView throws NullPointerException.
     */
    @NonNull
    public static LayoutEasterEggBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_easter_egg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEasterEggBinding bind(@NonNull View rootView) {
        // Each lookup assigns this first, so after a break it still holds the id of the first view
        // that was not found.
        int id;
        // A failed lookup breaks out of this labeled block to the throw below it. Reaching the
        // return inside means every lookup succeeded.
        missingId:
        {
            // ViewBindings.findChildViewById searches the root's children, not the root itself,
            // and returns null when nothing matches. The lookups run in this order and stop at the
            // first miss.
            id = R.id.iv_egg_foot;
            ImageView ivEggFoot = ViewBindings.findChildViewById(rootView, id);
            if (ivEggFoot == null) {break missingId;}

            id = R.id.iv_egg_head;
            ImageView ivEggHead = ViewBindings.findChildViewById(rootView, id);
            if (ivEggHead == null) {break missingId;}

            id = R.id.iv_egg_opened_back;
            ImageView ivEggOpenedBack = ViewBindings.findChildViewById(rootView, id);
            if (ivEggOpenedBack == null) {break missingId;}

            id = R.id.iv_egg_opened_behind;
            ImageView ivEggOpenedBehind = ViewBindings.findChildViewById(rootView, id);
            if (ivEggOpenedBehind == null) {break missingId;}

            id = R.id.iv_guide_gesture;
            ImageView ivGuideGesture = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideGesture == null) {break missingId;}

            id = R.id.iv_paster;
            ImageView ivPaster = ViewBindings.findChildViewById(rootView, id);
            if (ivPaster == null) {break missingId;}

            id = R.id.iv_paster_book_back;
            ImageView ivPasterBookBack = ViewBindings.findChildViewById(rootView, id);
            if (ivPasterBookBack == null) {break missingId;}

            id = R.id.iv_rainbow;
            ImageView ivRainbow = ViewBindings.findChildViewById(rootView, id);
            if (ivRainbow == null) {break missingId;}

            id = R.id.iv_trajectory_paster;
            ImageView ivTrajectoryPaster = ViewBindings.findChildViewById(rootView, id);
            if (ivTrajectoryPaster == null) {break missingId;}

            id = R.id.pag_egg;
            PAGView pagEgg = ViewBindings.findChildViewById(rootView, id);
            if (pagEgg == null) {break missingId;}

            id = R.id.pag_paster_book;
            PAGView pagPasterBook = ViewBindings.findChildViewById(rootView, id);
            if (pagPasterBook == null) {break missingId;}

            id = R.id.pag_trajectory;
            PAGView pagTrajectory = ViewBindings.findChildViewById(rootView, id);
            if (pagTrajectory == null) {break missingId;}

            id = R.id.parent_egg;
            AutoRelativeLayout parentEgg = ViewBindings.findChildViewById(rootView, id);
            if (parentEgg == null) {break missingId;}

            // The root is cast rather than searched, so this step cannot break out of the block.
            // It throws ClassCastException if the root is not an AutoRelativeLayout.
            AutoRelativeLayout rootLayout = (AutoRelativeLayout) rootView;

            id = R.id.paster_book_click_view;
            View pasterBookClickView = ViewBindings.findChildViewById(rootView, id);
            if (pasterBookClickView == null) {break missingId;}

            id = R.id.paster_book_view;
            PasterBookEnterView pasterBookView = ViewBindings.findChildViewById(rootView, id);
            if (pasterBookView == null) {break missingId;}

            id = R.id.rl_egg;
            AutoRelativeLayout rlEgg = ViewBindings.findChildViewById(rootView, id);
            if (rlEgg == null) {break missingId;}

            id = R.id.rl_trajectory_paster;
            AutoRelativeLayout rlTrajectoryPaster = ViewBindings.findChildViewById(rootView, id);
            if (rlTrajectoryPaster == null) {break missingId;}

            return new LayoutEasterEggBinding((AutoRelativeLayout) rootView, ivEggFoot,
                    ivEggHead, ivEggOpenedBack, ivEggOpenedBehind, ivGuideGesture, ivPaster,
                    ivPasterBookBack, ivRainbow, ivTrajectoryPaster, pagEgg, pagPasterBook,
                    pagTrajectory, parentEgg, rootLayout, pasterBookClickView, pasterBookView,
                    rlEgg, rlTrajectoryPaster);
        }
        // Example: if iv_egg_foot is found but iv_egg_head is not, id still holds
        // R.id.iv_egg_head, and getResourceName returns its full name ending in id/iv_egg_head.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException carrying that name, so a layout
        // without one of these ids fails here instead of later on a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
