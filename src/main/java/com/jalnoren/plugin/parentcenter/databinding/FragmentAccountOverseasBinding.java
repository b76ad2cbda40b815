/*
 * Binds the views of the fragment_account_overseas layout to typed, non-null fields, so callers
 * can reach them without doing their own lookups. The inflate methods build the view tree from
 * that layout and pass its root to bind. bind looks up nine required children in a fixed order and
 * throws an exception naming the first one that is absent; otherwise it passes them all to the
 * private constructor. An instance only holds references and never changes the views it holds.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundLinearLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentAccountOverseasBinding implements ViewBinding {
    /**
     * Root of the inflated tree: the view handed to bind, cast to AutoLinearLayout and exposed
     * only through getRoot.
     */
    @NonNull
    private final AutoLinearLayout rootView;

    @NonNull
    public final ImageView ivBabyBirthdayArrow;

    @NonNull
    public final AutoLinearLayout desLayout;

    @NonNull
    public final AutoLinearLayout noSubsLayout;

    @NonNull
    public final AutoRelativeLayout subsDetailLayout;

    @NonNull
    public final AutoRoundLinearLayout layoutSubsInfo;

    @NonNull
    public final AutoRelativeLayout subsManagerLayout;

    @NonNull
    public final AutoTextView enterText;

    @NonNull
    public final AutoTextView subsTitleText;

    /**
     * Declared as plain View, so bind accepts any view class under vEnterPoint; callers that need
     * a subclass must cast it themselves.
     */
    @NonNull
    public final View enterPointView;

    /**
     * Private, so instances come only from bind, which has already checked every argument against
     * null. Several parameters carry the layout's id-based names and are stored under other field
     * names, for example layoutDes becomes desLayout and tvEnter becomes enterText.
     */
    private FragmentAccountOverseasBinding(@NonNull AutoLinearLayout rootView,
            @NonNull ImageView ivBabyBirthdayArrow, @NonNull AutoLinearLayout layoutDes,
            @NonNull AutoLinearLayout layoutNoSubs, @NonNull AutoRelativeLayout layoutSubsDetail,
            @NonNull AutoRoundLinearLayout layoutSubsInfo,
            @NonNull AutoRelativeLayout layoutSubsManager, @NonNull AutoTextView tvEnter,
            @NonNull AutoTextView tvSubsTitle, @NonNull View vEnterPoint) {
        this.rootView = rootView;
        this.ivBabyBirthdayArrow = ivBabyBirthdayArrow;
        this.desLayout = layoutDes;
        this.noSubsLayout = layoutNoSubs;
        this.subsDetailLayout = layoutSubsDetail;
        this.layoutSubsInfo = layoutSubsInfo;
        this.subsManagerLayout = layoutSubsManager;
        this.enterText = tvEnter;
        this.subsTitleText = tvSubsTitle;
        this.enterPointView = vEnterPoint;
    }

    /**
     * Returns the root with its concrete layout type rather than View, so callers can use
     * AutoLinearLayout methods without a cast.
     */
    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the root gets no layout params from a parent and is
     * returned detached; the caller must add it to a hierarchy.
     */
    @NonNull
    public static FragmentAccountOverseasBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true needs a non-null parent, because addView is then called on
     * parent.
     */
    @NonNull
    public static FragmentAccountOverseasBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false lets LayoutInflater build layout params
        // from parent without attaching, so the returned view is the layout's own root rather than
        // the parent, and attaching is left to addView below.
        View root = inflater.inflate(R.layout.fragment_account_overseas, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentAccountOverseasBinding.bind(root);
    }

    /**
     * Uses ViewBindings.findChildViewById, which searches only below rootView. Because the order
     * is fixed, the reported id is the earliest missing one: if both tvEnter and vEnterPoint are
     * absent, the message names tvEnter. A view of the wrong class under an id fails the typed
     * assignment with ClassCastException instead.
     */
    @NonNull
    public static FragmentAccountOverseasBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is assigned before each lookup, so after any break it still holds the id that was not
        // found.
        missingId: {
            id = R.id.iv_baby_birthday_arrow;
            ImageView ivBabyBirthdayArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivBabyBirthdayArrow == null) {
                break missingId;
            }

            id = R.id.layoutDes;
            AutoLinearLayout layoutDes = ViewBindings.findChildViewById(rootView, id);
            if (layoutDes == null) {
                break missingId;
            }

            id = R.id.layoutNoSubs;
            AutoLinearLayout layoutNoSubs = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoSubs == null) {
                break missingId;
            }

            id = R.id.layoutSubsDetail;
            AutoRelativeLayout layoutSubsDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubsDetail == null) {
                break missingId;
            }

            id = R.id.layoutSubsInfo;
            AutoRoundLinearLayout layoutSubsInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubsInfo == null) {
                break missingId;
            }

            id = R.id.layoutSubsManager;
            AutoRelativeLayout layoutSubsManager = ViewBindings.findChildViewById(rootView, id);
            if (layoutSubsManager == null) {
                break missingId;
            }

            id = R.id.tvEnter;
            AutoTextView tvEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvEnter == null) {
                break missingId;
            }

            id = R.id.tvSubsTitle;
            AutoTextView tvSubsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsTitle == null) {
                break missingId;
            }

            id = R.id.vEnterPoint;
            View vEnterPoint = ViewBindings.findChildViewById(rootView, id);
            if (vEnterPoint == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the layout's root is not an AutoLinearLayout,
            // even when all nine children were found.
            return new FragmentAccountOverseasBinding((AutoLinearLayout) rootView, ivBabyBirthdayArrow,
                    layoutDes, layoutNoSubs, layoutSubsDetail, layoutSubsInfo, layoutSubsManager, tvEnter,
                    tvSubsTitle, vEnterPoint);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
