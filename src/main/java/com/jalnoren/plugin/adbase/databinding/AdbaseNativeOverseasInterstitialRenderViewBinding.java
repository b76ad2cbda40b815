/*
 * Inflates the adbase_native_overseas_interstitial_render_view layout, or wraps an existing
 * instance of it, and binds nine required descendant views plus the AutoRelativeLayout root into
 * final fields. Control always flows inflate, then bind, then the private constructor. bind checks
 * each view in a fixed order and aborts at the first one it cannot find by throwing a
 * NullPointerException carrying that id's resource name. A binding that exists therefore holds a
 * non-null reference in every field, and each field points into the one view tree returned by
 * getRoot.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 海外版自渲染插屏广告布局
 */
public final class AdbaseNativeOverseasInterstitialRenderViewBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind supplies it only after casting the given view to
     * AutoRelativeLayout.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final ImageView adAppIcon;

    @NonNull
    public final TextView adBody;

    /**
     * Typed as Button, so the view with id ad_call_to_action must be a Button or subclass.
     * findChildViewById is generic, and a different type surfaces as ClassCastException at the
     * assignment in bind.
     */
    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    /**
     * Bound from R.id.ad_media as a RelativeLayout container rather than an image view.
     */
    @NonNull
    public final RelativeLayout adMedia;

    @NonNull
    public final ImageView ivAd;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RelativeLayout relBottom;

    private AdbaseNativeOverseasInterstitialRenderViewBinding(@NonNull AutoRelativeLayout rootView,
                                                              @NonNull TextView adAdvertiser,
                                                              @NonNull ImageView adAppIcon,
                                                              @NonNull TextView adBody,
                                                              @NonNull Button adCallToAction,
                                                              @NonNull TextView adHeadline,
                                                              @NonNull RelativeLayout adMedia,
                                                              @NonNull ImageView ivAd,
                                                              @NonNull ImageView ivClose,
                                                              @NonNull RelativeLayout relBottom) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adAppIcon = adAppIcon;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adMedia = adMedia;
        this.ivAd = ivAd;
        this.ivClose = ivClose;
        this.relBottom = relBottom;
    }

    /**
     * Covariant override returning AutoRelativeLayout instead of View.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the caller must place getRoot into
     * a hierarchy itself.
     */
    @NonNull
    public static AdbaseNativeOverseasInterstitialRenderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdbaseNativeOverseasInterstitialRenderViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout's own root rather
        // than the parent, which bind requires. A non-null parent still lets the root's layout_
        // attributes become real layout params.
        View root = inflater.inflate(R.layout.adbase_native_overseas_interstitial_render_view, parent, false);
        // Attaching manually after inflation keeps the same effect as attaching during inflation,
        // but a true flag with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseNativeOverseasInterstitialRenderViewBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup below sets id first and breaks out of this block on null, so the code after
        // the block always knows which view was absent.
        missingId:
        {
            id = R.id.ad_advertiser;
            // The generic return of findChildViewById is cast to TextView on assignment. A match
            // of another view type throws ClassCastException rather than taking the missing-id
            // path.
            TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_app_icon;
            ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (adAppIcon == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_media;
            RelativeLayout adMedia = ViewBindings.findChildViewById(rootView, id);
            if (adMedia == null) {
                break missingId;
            }

            id = R.id.iv_ad;
            ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rel_bottom;
            RelativeLayout relBottom = ViewBindings.findChildViewById(rootView, id);
            if (relBottom == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views.
            return new AdbaseNativeOverseasInterstitialRenderViewBinding((AutoRelativeLayout) rootView,
                    adAdvertiser, adAppIcon, adBody, adCallToAction, adHeadline, adMedia, ivAd, ivClose, relBottom);
        }
        // Example: if every view up to ad_headline is present but ad_media is missing, id is
        // R.id.ad_media and the message names that resource. getResourceName can itself throw if
        // the id is unknown to the root's Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
