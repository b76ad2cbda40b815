/*
 * Binds banner layout A. inflate builds the tree, and bind collects six children by id in a fixed
 * order: adTipIv, bgIv, bigImageIv, desTv, iconIv and titleTv. parentRl is filled by reusing the
 * root itself rather than a lookup. Any child that cannot be found ends binding with a
 * NullPointerException carrying its resource name, so every public field is non-null once bind
 * returns. getRoot and parentRl give the same view.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.widget.RoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * A view binding class for the layout file {@code adbase_banner_a.xml}.
 */
public final class AdbaseBannerABinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It refers to the same object as parentRl.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * 广告来源图片
     */
    @NonNull
    public final AppCompatImageView adTipIv;

    /**
     * 背景图片
     */
    @NonNull
    public final AppCompatImageView bgIv;

    /**
     * 大图
     */
    @NonNull
    public final AppCompatImageView bigImageIv;

    /**
     * 描述
     */
    @NonNull
    public final AutoTextView desTv;

    /**
     * 图标
     */
    @NonNull
    public final RoundImageView iconIv;

    /**
     * Assigned in bind from the cast root instead of an id lookup, so it is never missing when
     * binding succeeds.
     */
    @NonNull
    public final AutoRelativeLayout parentRl;

    /**
     * 标题
     */
    @NonNull
    public final AutoTextView titleTv;

    private AdbaseBannerABinding(@NonNull AutoRelativeLayout rootView,
                                 @NonNull AppCompatImageView adTipIv, @NonNull AppCompatImageView bgIv,
                                 @NonNull AppCompatImageView bigImageIv, @NonNull AutoTextView desTv,
                                 @NonNull RoundImageView iconIv, @NonNull AutoRelativeLayout parentRl,
                                 @NonNull AutoTextView titleTv) {
        this.rootView = rootView;
        this.adTipIv = adTipIv;
        this.bgIv = bgIv;
        this.bigImageIv = bigImageIv;
        this.desTv = desTv;
        this.iconIv = iconIv;
        this.parentRl = parentRl;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdbaseBannerABinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in the inflate call and is done by addView afterwards, so a true
        // attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.adbase_banner_a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseBannerABinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the current lookup, so a break leaves it naming the view that
        // failed. For example, if desTv is absent after adTipIv, bgIv and bigImageIv are found,
        // the error names desTv.
        missingId:
        {
            id = R.id.adTipIv;
            AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
            if (adTipIv == null) {
                break missingId;
            }

            id = R.id.bgIv;
            AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.bigImageIv;
            AppCompatImageView bigImageIv = ViewBindings.findChildViewById(rootView, id);
            if (bigImageIv == null) {
                break missingId;
            }

            id = R.id.desTv;
            AutoTextView desTv = ViewBindings.findChildViewById(rootView, id);
            if (desTv == null) {
                break missingId;
            }

            id = R.id.iconIv;
            RoundImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            // No lookup happens here and id still holds the iconIv value. Nothing can break out at
            // this step; the cast throws ClassCastException only if the root is not an
            // AutoRelativeLayout.
            AutoRelativeLayout parentRl = (AutoRelativeLayout) rootView;

            id = R.id.titleTv;
            AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // The root is cast again for the constructor, so rootView and parentRl point to one
            // view.
            return new AdbaseBannerABinding((AutoRelativeLayout) rootView, adTipIv, bgIv, bigImageIv, desTv, iconIv, parentRl, titleTv);
        }
        // The message is built only after a break, from whichever id was assigned last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
