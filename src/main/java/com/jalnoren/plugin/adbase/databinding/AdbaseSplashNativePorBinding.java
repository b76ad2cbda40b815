/*
 * Inflates the adbase_splash_native_por layout, or wraps an already inflated copy, and binds a
 * RelativeLayout root with eleven fields. Ten are descendant views found by id, and rlParent
 * simply refers back to the root. Both inflate overloads delegate to bind. bind walks the ids in a
 * fixed order and returns a fully populated binding. If any view is absent, it throws a
 * NullPointerException whose message names the first id not found.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView;

/**
 * 竖版自渲染开屏广告布局
 */
public final class AdbaseSplashNativePorBinding implements ViewBinding {
    /**
     * Shares its instance with rlParent; both come from the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView adIv;

    @NonNull
    public final AppCompatImageView bgIv;

    @NonNull
    public final AppCompatImageView ivAdTip;

    /**
     * Bound from R.id.rl_btn. The generic lookup casts on assignment, so that id's view must be an
     * AutoRoundShadowView.
     */
    @NonNull
    public final AutoRoundShadowView rlBtn;

    /**
     * Set to the root rather than looked up, so it is the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rlParent;

    /**
     * A RelativeLayout found by R.id.rl_text; any other view class under that id causes
     * ClassCastException in bind.
     */
    @NonNull
    public final RelativeLayout rlText;

    @NonNull
    public final TextView tvAdSource;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvDescribe;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final TextView tvTitle;

    private AdbaseSplashNativePorBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView adIv,
                                         @NonNull AppCompatImageView bgIv, @NonNull AppCompatImageView ivAdTip,
                                         @NonNull AutoRoundShadowView rlBtn, @NonNull RelativeLayout rlParent,
                                         @NonNull RelativeLayout rlText, @NonNull TextView tvAdSource,
                                         @NonNull TextView tvBtn, @NonNull TextView tvDescribe,
                                         @NonNull TextView tvRecommend, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.adIv = adIv;
        this.bgIv = bgIv;
        this.ivAdTip = ivAdTip;
        this.rlBtn = rlBtn;
        this.rlParent = rlParent;
        this.rlText = rlText;
        this.tvAdSource = tvAdSource;
        this.tvBtn = tvBtn;
        this.tvDescribe = tvDescribe;
        this.tvRecommend = tvRecommend;
        this.tvTitle = tvTitle;
    }

    /**
     * Gives callers the root already typed as RelativeLayout.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so the caller must attach the returned root, and its layout_ attributes are
     * not turned into layout params.
     */
    @NonNull
    public static AdbaseSplashNativePorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdbaseSplashNativePorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is returned for bind. The
        // parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.adbase_splash_native_por, parent, false);
        // Manual attachment after inflation. A true flag with a null parent throws
        // NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseSplashNativePorBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before every lookup, so breaking out leaves it pointing at the view
        // that was not found.
        missingId:
        {
            id = R.id.adIv;
            // findChildViewById searches only the root's children and their subtrees and returns
            // null when the id is absent.
            AppCompatImageView adIv = ViewBindings.findChildViewById(rootView, id);
            if (adIv == null) {
                break missingId;
            }

            id = R.id.bg_iv;
            AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.iv_ad_tip;
            AppCompatImageView ivAdTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAdTip == null) {
                break missingId;
            }

            id = R.id.rl_btn;
            AutoRoundShadowView rlBtn = ViewBindings.findChildViewById(rootView, id);
            if (rlBtn == null) {
                break missingId;
            }

            // No id check applies to the root. If it is not a RelativeLayout, this cast throws
            // before rl_text and the remaining ids are examined.
            RelativeLayout rlParent = (RelativeLayout) rootView;

            id = R.id.rl_text;
            RelativeLayout rlText = ViewBindings.findChildViewById(rootView, id);
            if (rlText == null) {
                break missingId;
            }

            id = R.id.tv_ad_source;
            TextView tvAdSource = ViewBindings.findChildViewById(rootView, id);
            if (tvAdSource == null) {
                break missingId;
            }

            id = R.id.tv_btn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tv_describe;
            TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after every lookup returned a view; rlParent and the cast rootView are
            // identical.
            return new AdbaseSplashNativePorBinding((RelativeLayout) rootView, adIv, bgIv, ivAdTip, rlBtn, rlParent,
                    rlText, tvAdSource, tvBtn, tvDescribe, tvRecommend, tvTitle);
        }
        // Example: if rl_text is missing, id equals R.id.rl_text at the break and the message
        // carries that resource's full name. getResourceName resolves it through the root view's
        // Resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
