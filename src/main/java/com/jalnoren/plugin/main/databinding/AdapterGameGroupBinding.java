/*
 * Inflates the adapter_game_group layout and holds its root and nine required child views in
 * public final fields, so callers avoid repeated lookups. Both inflate overloads end in bind,
 * which looks up each child by ID under the root in a fixed order. The first ID that is absent
 * ends bind with a NullPointerException naming it, so no partly filled instance exists. getRoot
 * returns the same AutoRelativeLayout that bind received.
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
import com.jalnoren.widget.shadow.ShadowView;
import com.ralbetec.jalnoren.main.adapter.view.GameChildItemVIew;
import com.ralbetec.jalnoren.main.adapter.view.VideoChildItemView;
import com.ralbetec.jalnoren.main.widgets.TitleView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdapterGameGroupBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoLinearLayout baseItemView;

    @NonNull
    public final ShadowView innerShadowView;

    @NonNull
    public final ShadowView outerShadowView;

    @NonNull
    public final AutoRelativeLayout parentRl;

    @NonNull
    public final TitleView titleView;

    /**
     * Bound from R.id.vGame1, not an ID named game1; game2, video1 and video2 likewise drop the v
     * prefix of their IDs.
     */
    @NonNull
    public final GameChildItemVIew game1;

    @NonNull
    public final GameChildItemVIew game2;

    @NonNull
    public final VideoChildItemView video1;

    @NonNull
    public final VideoChildItemView video2;

    private AdapterGameGroupBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull AutoLinearLayout baseItemView, @NonNull ShadowView innerShadowView,
            @NonNull ShadowView outerShadowView, @NonNull AutoRelativeLayout parentRl,
            @NonNull TitleView titleView, @NonNull GameChildItemVIew vGame1,
            @NonNull GameChildItemVIew vGame2, @NonNull VideoChildItemView vVideo1,
            @NonNull VideoChildItemView vVideo2) {
        this.rootView = rootView;
        this.baseItemView = baseItemView;
        this.innerShadowView = innerShadowView;
        this.outerShadowView = outerShadowView;
        this.parentRl = parentRl;
        this.titleView = titleView;
        this.game1 = vGame1;
        this.game2 = vGame2;
        this.video1 = vVideo1;
        this.video2 = vVideo2;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterGameGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterGameGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root rather than parent, which is what
        // bind needs. parent is still passed so the root picks up layout params suited to it, and
        // it is added by hand below.
        View root = inflater.inflate(R.layout.adapter_game_group, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterGameGroupBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after any break it still holds the ID
        // whose lookup failed, and the code after the block can name it.
        int id;
        missingId:
        {
            id = R.id.baseItemView;
            AutoLinearLayout baseItemView = ViewBindings.findChildViewById(rootView, id);
            if (baseItemView == null) {
                break missingId;
            }

            id = R.id.innerShadowView;
            ShadowView innerShadowView = ViewBindings.findChildViewById(rootView, id);
            if (innerShadowView == null) {
                break missingId;
            }

            id = R.id.outerShadowView;
            ShadowView outerShadowView = ViewBindings.findChildViewById(rootView, id);
            if (outerShadowView == null) {
                break missingId;
            }

            id = R.id.parentRl;
            AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
            if (parentRl == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.vGame1;
            GameChildItemVIew vGame1 = ViewBindings.findChildViewById(rootView, id);
            if (vGame1 == null) {
                break missingId;
            }

            id = R.id.vGame2;
            GameChildItemVIew vGame2 = ViewBindings.findChildViewById(rootView, id);
            if (vGame2 == null) {
                break missingId;
            }

            id = R.id.vVideo1;
            VideoChildItemView vVideo1 = ViewBindings.findChildViewById(rootView, id);
            if (vVideo1 == null) {
                break missingId;
            }

            id = R.id.vVideo2;
            VideoChildItemView vVideo2 = ViewBindings.findChildViewById(rootView, id);
            if (vVideo2 == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view; the cast throws ClassCastException
            // if the inflated root is not an AutoRelativeLayout.
            return new AdapterGameGroupBinding((AutoRelativeLayout) rootView, baseItemView,
                    innerShadowView, outerShadowView, parentRl, titleView, vGame1, vGame2, vVideo1,
                    vVideo2);
        }
        // Example: if vGame2 is absent, the break after its check leaves id at R.id.vGame2, and
        // the message ends with that ID's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
