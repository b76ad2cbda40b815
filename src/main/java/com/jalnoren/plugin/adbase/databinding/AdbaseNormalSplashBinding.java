/*
 * Inflates the adbase_normal_splash layout, or wraps an existing copy of it, and binds its
 * RelativeLayout root plus two required child views. Both inflate overloads funnel into bind. bind
 * either builds the binding or throws a NullPointerException naming the missing id.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 普通开屏广告布局
 */
public final class AdbaseNormalSplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlAd;

    @NonNull
    public final AutoTextView tvTimer;

    private AdbaseNormalSplashBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlAd,
                                      @NonNull AutoTextView tvTimer) {
        this.rootView = rootView;
        this.rlAd = rlAd;
        this.tvTimer = tvTimer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdbaseNormalSplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. The root is added to it afterwards
     * when attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static AdbaseNormalSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        View root = inflater.inflate(R.layout.adbase_normal_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseNormalSplashBinding bind(@NonNull View rootView) {
        int id;
        // On a null lookup the block is exited with id still holding the id that failed. For
        // example, a missing tv_timer after a found rl_ad reports R.id.tv_timer.
        missingId:
        {
            id = R.id.rl_ad;
            RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
            if (rlAd == null) {
                break missingId;
            }

            id = R.id.tv_timer;
            AutoTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
            if (tvTimer == null) {
                break missingId;
            }

            // Casting rootView requires the layout's top element to be a RelativeLayout, or
            // ClassCastException is thrown here.
            return new AdbaseNormalSplashBinding((RelativeLayout) rootView, rlAd, tvTimer);
        }
        // Only the first missing view, in rl_ad then tv_timer order, is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
