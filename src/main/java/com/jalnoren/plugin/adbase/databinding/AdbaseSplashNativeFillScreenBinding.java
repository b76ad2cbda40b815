/*
 * Inflates the adbase_splash_native_fill_screen layout, or wraps one already inflated, and binds
 * its AutoRelativeLayout root plus five children found by id. A sixth field, rlParent, is the root
 * itself rather than a child lookup. Both inflate overloads delegate to bind. bind resolves views
 * in a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * returned binding has every field filled.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.widget.bbsvga.BBSVGAImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * 全面屏开屏的自渲染广告布局
 */
public final class AdbaseSplashNativeFillScreenBinding implements ViewBinding {
    /**
     * Holds the same object as rlParent, since bind passes the root view for both.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AppCompatImageView bgIv;

    @NonNull
    public final BBSVGAImageView clickSvgaIv;

    @NonNull
    public final AppCompatImageView ivAd;

    @NonNull
    public final AppCompatImageView ivAdTip;

    /**
     * Not looked up by id: bind assigns the root view here, so rlParent and getRoot return the
     * same instance.
     */
    @NonNull
    public final AutoRelativeLayout rlParent;

    @NonNull
    public final TextView tvAdSource;

    private AdbaseSplashNativeFillScreenBinding(@NonNull AutoRelativeLayout rootView,
                                                @NonNull AppCompatImageView bgIv,
                                                @NonNull BBSVGAImageView clickSvgaIv,
                                                @NonNull AppCompatImageView ivAd,
                                                @NonNull AppCompatImageView ivAdTip,
                                                @NonNull AutoRelativeLayout rlParent,
                                                @NonNull TextView tvAdSource) {
        this.rootView = rootView;
        this.bgIv = bgIv;
        this.clickSvgaIv = clickSvgaIv;
        this.ivAd = ivAd;
        this.ivAdTip = ivAdTip;
        this.rlParent = rlParent;
        this.tvAdSource = tvAdSource;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdbaseSplashNativeFillScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToRoot false returns the layout's root, which bind needs, while a
     * non-null parent still supplies layout params. attachToParent true with a null parent fails
     * at addView.
     */
    @NonNull
    public static AdbaseSplashNativeFillScreenBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adbase_splash_native_fill_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseSplashNativeFillScreenBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so the break path can name exactly the view
        // that was missing.
        missingId:
        {
            id = R.id.bg_iv;
            AppCompatImageView bgIv = ViewBindings.findChildViewById(rootView, id);
            if (bgIv == null) {
                break missingId;
            }

            id = R.id.click_svga_iv;
            BBSVGAImageView clickSvgaIv = ViewBindings.findChildViewById(rootView, id);
            if (clickSvgaIv == null) {
                break missingId;
            }

            id = R.id.iv_ad;
            AppCompatImageView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }

            id = R.id.iv_ad_tip;
            AppCompatImageView ivAdTip = ViewBindings.findChildViewById(rootView, id);
            if (ivAdTip == null) {
                break missingId;
            }

            // The root needs no lookup because it is the view passed in. This cast runs before the
            // tv_ad_source check, so a root that is not an AutoRelativeLayout throws
            // ClassCastException even when a later view is also missing.
            AutoRelativeLayout rlParent = (AutoRelativeLayout) rootView;

            id = R.id.tv_ad_source;
            TextView tvAdSource = ViewBindings.findChildViewById(rootView, id);
            if (tvAdSource == null) {
                break missingId;
            }

            // The repeated cast of rootView yields the same object as rlParent.
            return new AdbaseSplashNativeFillScreenBinding((AutoRelativeLayout) rootView, bgIv, clickSvgaIv, ivAd,
                    ivAdTip, rlParent, tvAdSource);
        }
        // Example: with bg_iv present and click_svga_iv absent, id is R.id.click_svga_iv and the
        // message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
