/*
 * Binds banner layout B1, which needs only one child, a round icon image. The root itself fills
 * both rootView and parentRl. bind looks up the icon. If the icon is absent, it throws a
 * NullPointerException with the icon's resource name; otherwise it returns the holder.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * A view binding class for the layout file {@code adbase_banner_b1.xml}.
 */
public final class AdbaseBannerB1Binding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * 图标
     */
    @NonNull
    public final AutoRoundImageView iconIv;

    /**
     * Same object as the root. bind takes it from the cast root, not from an id lookup.
     */
    @NonNull
    public final AutoRelativeLayout parentRl;

    private AdbaseBannerB1Binding(@NonNull AutoRelativeLayout rootView,
                                  @NonNull AutoRoundImageView iconIv, @NonNull AutoRelativeLayout parentRl) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.parentRl = parentRl;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdbaseBannerB1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdbaseBannerB1Binding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false and done through addView below, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.adbase_banner_b1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdbaseBannerB1Binding bind(@NonNull View rootView) {
        int id;
        // Only one lookup can fail here, so after a break id always holds R.id.iconIv.
        missingId:
        {
            id = R.id.iconIv;
            AutoRoundImageView iconIv = ViewBindings.findChildViewById(rootView, id);
            if (iconIv == null) {
                break missingId;
            }

            // This step cannot break out of the block. The cast throws ClassCastException only if
            // the root is not an AutoRelativeLayout.
            AutoRelativeLayout parentRl = (AutoRelativeLayout) rootView;

            return new AdbaseBannerB1Binding((AutoRelativeLayout) rootView, iconIv, parentRl);
        }
        // getResourceName gives the full package:type/entry name, so the exception text identifies
        // the icon view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
