/*
 * Binds the video loading layout: an SVGA animation view and a stroked text label inside a root
 * container. bind looks up the two children by id and takes the container from the root itself. It
 * throws, naming the id, if either child is missing.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutVideoLoadingBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Found by iv_loading and typed as SVGAImageView, so that view must be of this class.
     */
    @NonNull
    public final SVGAImageView loadingImage;

    /**
     * The same object as rootView; it is filled by a cast in bind, not by a lookup.
     */
    @NonNull
    public final AutoRelativeLayout loadingContainer;

    @NonNull
    public final AutoStrokeTextView loadingText;

    private LayoutVideoLoadingBinding(@NonNull AutoRelativeLayout rootView,
                                      @NonNull SVGAImageView loadingImage,
                                      @NonNull AutoRelativeLayout loadingContainer,
                                      @NonNull AutoStrokeTextView loadingText) {
        this.rootView = rootView;
        this.loadingImage = loadingImage;
        this.loadingContainer = loadingContainer;
        this.loadingText = loadingText;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the view is neither attached nor given layout params from a parent.
     */
    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view when attachToParent is true, which needs
     * a non-null parent.
     */
    @NonNull
    public static LayoutVideoLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoLoadingBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out to the error below.
        int id;
        // id is set before each lookup, so after a break it names the failed child; if tv_loading
        // is absent, id is R.id.tv_loading.
        missingId:
        {
            id = R.id.iv_loading;
            SVGAImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
            if (loadingImage == null) {
                break missingId;
            }

            // No lookup, so this step cannot break out; a root of another type throws
            // ClassCastException here.
            AutoRelativeLayout loadingContainer = (AutoRelativeLayout) rootView;

            id = R.id.tv_loading;
            AutoStrokeTextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // Reached only after both lookups succeeded.
            return new LayoutVideoLoadingBinding((AutoRelativeLayout) rootView, loadingImage,
                    loadingContainer, loadingText);
        }
        // getResourceName gives the package:type/name form of the failed id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
