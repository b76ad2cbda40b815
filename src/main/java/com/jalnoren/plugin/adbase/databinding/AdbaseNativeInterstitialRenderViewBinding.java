/*
 * Inflates the adbase_native_interstitial_render_view layout, or wraps one already inflated, and
 * exposes its AutoRelativeLayout root plus eight required descendant views as final fields. Both
 * inflate overloads end in bind. bind looks each view up by id and either calls the private
 * constructor or throws a NullPointerException naming the first id it could not find. Each field
 * is set once and is non-null once construction succeeds, so callers can read the fields directly
 * for as long as they hold the binding.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.widget.RoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 自渲染插屏广告布局
 */
public final class AdbaseNativeInterstitialRenderViewBinding implements ViewBinding {
    /**
     * Kept private and handed out through getRoot. bind casts the view it receives to
     * AutoRelativeLayout, so the layout's top element must be that type.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoRelativeLayout adFrame;

    @NonNull
    public final RoundImageView adIv;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final ImageView ivAdTip;

    /**
     * Found by R.id.parentRl among the root's descendants, so it is a child container and never
     * the root view itself.
     */
    @NonNull
    public final AutoRelativeLayout parentRl;

    @NonNull
    public final AutoRelativeLayout rlAdContent;

    @NonNull
    public final ImageView titleIv;

    @NonNull
    public final AutoTextView titleTv;

    private AdbaseNativeInterstitialRenderViewBinding(@NonNull AutoRelativeLayout rootView,
                                                      @NonNull AutoRelativeLayout adFrame,
                                                      @NonNull RoundImageView adIv,
                                                      @NonNull ImageView closeIv,
                                                      @NonNull ImageView ivAdTip,
                                                      @NonNull AutoRelativeLayout parentRl,
                                                      @NonNull AutoRelativeLayout rlAdContent,
                                                      @NonNull ImageView titleIv,
                                                      @NonNull AutoTextView titleTv) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.adIv = adIv;
        this.closeIv = closeIv;
        this.ivAdTip = ivAdTip;
        this.parentRl = parentRl;
        this.rlAdContent = rlAdContent;
        this.titleIv = titleIv;
        this.titleTv = titleTv;
    }

    /**
     * Narrows ViewBinding's View return type to AutoRelativeLayout, so callers get the concrete
     * layout without casting.
     */
    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's own layout_ attributes get no parent to build layout
     * params from, and the returned root is left detached for the caller to add.
     */
    @NonNull
    public static AdbaseNativeInterstitialRenderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdbaseNativeInterstitialRenderViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done separately below, because attaching inside inflate would return the
        // parent instead of the inflated root that bind needs.
        View root = inflater.inflate(R.layout.adbase_native_interstitial_render_view, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseNativeInterstitialRenderViewBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so on a break it still holds the id that was not found.
        int id;
        // Labeled block: any missing view breaks out to the error path below it, and the only
        // normal exit is the return at its end.
        missingId:
        {
            id = R.id.ad_frame;
            // findChildViewById searches the root's children and their descendants, never the root
            // itself, and yields null instead of throwing when nothing matches.
            AutoRelativeLayout adFrame = ViewBindings.findChildViewById(rootView, id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.adIv;
            RoundImageView adIv = ViewBindings.findChildViewById(rootView, id);
            if (adIv == null) {
                break missingId;
            }

            id = R.id.closeIv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.iv_ad_tip;
            ImageView ivAdTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAdTip == null) {
                break missingId;
            }

            id = R.id.parentRl;
            AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
            if (parentRl == null) {
                break missingId;
            }

            id = R.id.rl_ad_content;
            AutoRelativeLayout rlAdContent = ViewBindings.findChildViewById(rootView, id);
            if (rlAdContent == null) {
                break missingId;
            }

            id = R.id.titleIv;
            ImageView titleIv = ViewBindings.findChildViewById(rootView, id);
            if (titleIv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // All eight lookups have succeeded by this point. The cast of rootView fails with
            // ClassCastException if the top element is not an AutoRelativeLayout.
            return new AdbaseNativeInterstitialRenderViewBinding((AutoRelativeLayout) rootView, adFrame, adIv,
                    closeIv, ivAdTip, parentRl, rlAdContent, titleIv, titleTv);
        }
        // Example: if ad_frame is found but adIv is not, id still equals R.id.adIv, so the message
        // ends with that id's full resource name in package:id/adIv form. Lookups run in a fixed
        // order, so only the first missing id is ever reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
