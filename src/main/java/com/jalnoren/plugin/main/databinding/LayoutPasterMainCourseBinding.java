/*
 * Holds typed references to the 21 required child views of the layout_paster_main_course layout,
 * plus its AutoRelativeLayout root. inflate builds the view tree and hands the root to bind. bind
 * looks up each child by id in a fixed order and builds the holder only when all are found;
 * otherwise it throws a NullPointerException naming the first missing id. All fields are final and
 * set once in the private constructor, so a binding never changes which views it refers to.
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
import com.jalnoren.widget.shadow.ShadowView;
import com.ralbetec.jalnoren.autolayout.widget.AutoConstraintLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.main.adapter.view.MainCourseTitleView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import org.libpag.PAGView;

public final class LayoutPasterMainCourseBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Like bgVLayout, this field is a PAGView from libpag, and the shown code only stores it.
     */
    @NonNull
    public final PAGView bgHLayout;

    @NonNull
    public final ImageView bgMilkyWay;

    @NonNull
    public final PAGView bgVLayout;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final AutoConstraintLayout contentCl;

    @NonNull
    public final AutoRelativeLayout contentRl;

    @NonNull
    public final ImageView dialogPackageRay;

    /**
     * goLayout and whiteBgView are ShadowView instances, held without further setup here.
     */
    @NonNull
    public final ShadowView goLayout;

    @NonNull
    public final AutoStrokeTextView goTv;

    /**
     * guideLine, transparentBgView and vipIconBgView are held as plain View, so callers get only
     * View methods unless they cast.
     */
    @NonNull
    public final View guideLine;

    /**
     * itemView is a child found by id, separate from the root view returned by getRoot.
     */
    @NonNull
    public final AutoRelativeLayout itemView;

    @NonNull
    public final AutoRoundImageView ivIcon;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final AutoFrameLayout maskFl;

    @NonNull
    public final ImageView playIv;

    @NonNull
    public final ImageView titleIv;

    @NonNull
    public final MainCourseTitleView titleTv;

    @NonNull
    public final View transparentBgView;

    @NonNull
    public final View vipIconBgView;

    @NonNull
    public final ImageView vipIconIv;

    @NonNull
    public final ShadowView whiteBgView;

    /**
     * Private, so only bind constructs instances, and only after checking that every child
     * argument is non-null.
     */
    private LayoutPasterMainCourseBinding(@NonNull AutoRelativeLayout rootView,
                                          @NonNull PAGView bgHLayout,
                                          @NonNull ImageView bgMilkyWay, @NonNull PAGView bgVLayout,
                                          @NonNull ImageView closeIv,
                                          @NonNull AutoConstraintLayout contentCl,
                                          @NonNull AutoRelativeLayout contentRl,
                                          @NonNull ImageView dialogPackageRay,
                                          @NonNull ShadowView goLayout,
                                          @NonNull AutoStrokeTextView goTv,
                                          @NonNull View guideLine,
                                          @NonNull AutoRelativeLayout itemView,
                                          @NonNull AutoRoundImageView ivIcon,
                                          @NonNull ImageView ivPlay,
                                          @NonNull AutoFrameLayout maskFl,
                                          @NonNull ImageView playIv,
                                          @NonNull ImageView titleIv,
                                          @NonNull MainCourseTitleView titleTv,
                                          @NonNull View transparentBgView,
                                          @NonNull View vipIconBgView,
                                          @NonNull ImageView vipIconIv,
                                          @NonNull ShadowView whiteBgView) {
        this.rootView = rootView;
        this.bgHLayout = bgHLayout;
        this.bgMilkyWay = bgMilkyWay;
        this.bgVLayout = bgVLayout;
        this.closeIv = closeIv;
        this.contentCl = contentCl;
        this.contentRl = contentRl;
        this.dialogPackageRay = dialogPackageRay;
        this.goLayout = goLayout;
        this.goTv = goTv;
        this.guideLine = guideLine;
        this.itemView = itemView;
        this.ivIcon = ivIcon;
        this.ivPlay = ivPlay;
        this.maskFl = maskFl;
        this.playIv = playIv;
        this.titleIv = titleIv;
        this.titleTv = titleTv;
        this.transparentBgView = transparentBgView;
        this.vipIconBgView = vipIconBgView;
        this.vipIconIv = vipIconIv;
        this.whiteBgView = whiteBgView;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {return rootView;}

    @NonNull
    public static LayoutPasterMainCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the parent lends only layout params, then adds the root
     * when attachToParent is true. That path needs a non-null parent, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static LayoutPasterMainCourseBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paster_main_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPasterMainCourseBinding bind(@NonNull View rootView) {
        // Set before every lookup, so it names the view being searched for when a break happens.
        int id;
        // Any null lookup breaks out to the throw after this block. The return inside runs only
        // when all 21 lookups succeed.
        missingId:
        {
            // findChildViewById searches below the root and returns null when nothing matches.
            // Because the lookups follow this fixed order, the reported id is always the earliest
            // missing one.
            id = R.id.bgHLayout;
            PAGView bgHLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgHLayout == null) {break missingId;}

            id = R.id.bg_milky_way;
            ImageView bgMilkyWay = ViewBindings.findChildViewById(rootView, id);
            if (bgMilkyWay == null) {break missingId;}

            id = R.id.bgVLayout;
            PAGView bgVLayout = ViewBindings.findChildViewById(rootView, id);
            if (bgVLayout == null) {break missingId;}

            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {break missingId;}

            id = R.id.contentCl;
            AutoConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
            if (contentCl == null) {break missingId;}

            // The id resource here is contentRL, with a capital L, unlike the contentRl field it
            // fills. Renaming either one requires keeping this lookup in step with the layout.
            id = R.id.contentRL;
            AutoRelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
            if (contentRl == null) {break missingId;}

            id = R.id.dialog_package_ray;
            ImageView dialogPackageRay = ViewBindings.findChildViewById(rootView, id);
            if (dialogPackageRay == null) {break missingId;}

            id = R.id.goLayout;
            ShadowView goLayout = ViewBindings.findChildViewById(rootView, id);
            if (goLayout == null) {break missingId;}

            id = R.id.goTv;
            AutoStrokeTextView goTv = ViewBindings.findChildViewById(rootView, id);
            if (goTv == null) {break missingId;}

            id = R.id.guideLine;
            View guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {break missingId;}

            id = R.id.itemView;
            AutoRelativeLayout itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {break missingId;}

            id = R.id.ivIcon;
            AutoRoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {break missingId;}

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {break missingId;}

            id = R.id.maskFl;
            AutoFrameLayout maskFl = ViewBindings.findChildViewById(rootView, id);
            if (maskFl == null) {break missingId;}

            id = R.id.playIv;
            ImageView playIv = ViewBindings.findChildViewById(rootView, id);
            if (playIv == null) {break missingId;}

            id = R.id.titleIv;
            ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
            if (titleIv == null) {break missingId;}

            id = R.id.titleTv;
            MainCourseTitleView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {break missingId;}

            id = R.id.transparentBgView;
            View transparentBgView = ViewBindings.findChildViewById(rootView, id);
            if (transparentBgView == null) {break missingId;}

            id = R.id.vipIconBgView;
            View vipIconBgView = ViewBindings.findChildViewById(rootView, id);
            if (vipIconBgView == null) {break missingId;}

            id = R.id.vipIconIv;
            ImageView vipIconIv = ViewBindings.findChildViewById(rootView, id);
            if (vipIconIv == null) {break missingId;}

            id = R.id.whiteBgView;
            ShadowView whiteBgView = ViewBindings.findChildViewById(rootView, id);
            if (whiteBgView == null) {break missingId;}

            // The argument order must match the constructor's parameter order. The root is cast
            // unchecked and throws ClassCastException if it is not an AutoRelativeLayout.
            return new LayoutPasterMainCourseBinding((AutoRelativeLayout) rootView, bgHLayout,
                    bgMilkyWay, bgVLayout, closeIv, contentCl, contentRl, dialogPackageRay, goLayout,
                    goTv, guideLine, itemView, ivIcon, ivPlay, maskFl, playIv, titleIv, titleTv,
                    transparentBgView, vipIconBgView, vipIconIv, whiteBgView);
        }
        // Example: if the first 20 views exist but whiteBgView does not, id holds
        // R.id.whiteBgView, and the message ends with its resource name id/whiteBgView.
        String missingId = rootView.getResources().getResourceName(id);
        // Reporting the miss here as a NullPointerException means a layout lacking any of these
        // ids fails at bind time, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
