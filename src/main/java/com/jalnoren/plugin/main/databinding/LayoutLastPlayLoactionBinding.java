/*
 * Binds the layout_last_play_loaction layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which resolves four required children by id and returns a holder, or
 * throws naming the first id that is absent. The root must be an AutoRelativeLayout, since bind
 * casts it.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoNinePatchRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutLastPlayLoactionBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoNinePatchRelativeLayout contentRl;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View ivClock;

    @NonNull
    public final AutoRelativeLayout tipsContainer;

    @NonNull
    public final AutoTextView tvTips;

    private LayoutLastPlayLoactionBinding(@NonNull AutoRelativeLayout rootView, @NonNull AutoNinePatchRelativeLayout contentRl, @NonNull View ivClock, @NonNull AutoRelativeLayout tipsContainer, @NonNull AutoTextView tvTips) {
        this.rootView = rootView;
        this.contentRl = contentRl;
        this.ivClock = ivClock;
        this.tipsContainer = tipsContainer;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLastPlayLoactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then calls parent.addView when attachToParent is true. Passing a
     * null parent together with true throws NullPointerException.
     */
    @NonNull
    public static LayoutLastPlayLoactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_last_play_loaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLastPlayLoactionBinding bind(@NonNull View rootView) {
        // Each lookup assigns this first, so after a break it still holds the id of the missing
        // view.
        int id;
        missingId:
        {
            // The checks run contentRl, ivClock, tipsContainer, tvTips. For example, if
            // tipsContainer is absent, the tvTips lookup is skipped and the message names
            // tipsContainer.
            id = R.id.contentRl;
            AutoNinePatchRelativeLayout contentRl = ViewBindings.findChildViewById(rootView, id);
            if (contentRl == null) {
                break missingId;
            }

            id = R.id.ivClock;
            View ivClock = ViewBindings.findChildViewById(rootView, id);
            if (ivClock == null) {
                break missingId;
            }

            id = R.id.tipsContainer;
            AutoRelativeLayout tipsContainer = ViewBindings.findChildViewById(rootView, id);
            if (tipsContainer == null) {
                break missingId;
            }

            id = R.id.tvTips;
            AutoTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only when all four lookups returned non-null. The unchecked root cast throws
            // ClassCastException for any other root type.
            return new LayoutLastPlayLoactionBinding((AutoRelativeLayout) rootView, contentRl,
                    ivClock, tipsContainer, tvTips);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
