/*
 * Binds the adapter_game_vertical layout: it inflates a root view or accepts one, finds thirteen
 * required children by ID, and keeps them with the root in public final fields. Lookups run in a
 * fixed order, and the first miss ends bind with a NullPointerException naming that ID, so no
 * partly filled instance exists. getRoot returns the AutoRelativeLayout root that bind received,
 * unchanged.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widget.WorldMainWaveView;
import com.jalnoren.widget.shadow.ShadowView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.main.widgets.CompleteView;
import com.ralbetec.jalnoren.main.widgets.TitleView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterGameVerticalBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final View iconVip;

    @NonNull
    public final ImageView itemTag;

    @NonNull
    public final AutoRelativeLayout itemView;

    @NonNull
    public final ShadowView innerShadowView;

    @NonNull
    public final AutoRoundImageView icon;

    @NonNull
    public final AutoTextView md5Text;

    @NonNull
    public final CompleteView openedIv;

    @NonNull
    public final ShadowView outerShadowView;

    @NonNull
    public final AutoRelativeLayout parentRl;

    @NonNull
    public final View titleBg;

    @NonNull
    public final TitleView titleView;

    @NonNull
    public final AutoTextView title;

    @NonNull
    public final WorldMainWaveView wave;

    /**
     * Private, so only bind calls it, after each of the thirteen views has passed its null check;
     * every field is set once and is never null.
     */
    private AdapterGameVerticalBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull View iconVip, @NonNull ImageView itemTag,
            @NonNull AutoRelativeLayout itemView, @NonNull ShadowView innerShadowView,
            @NonNull AutoRoundImageView ivIcon, @NonNull AutoTextView md5Tv,
            @NonNull CompleteView openedIv, @NonNull ShadowView outerShadowView,
            @NonNull AutoRelativeLayout parentRl, @NonNull View titleBgView,
            @NonNull TitleView titleView, @NonNull AutoTextView tvTitle,
            @NonNull WorldMainWaveView vWave) {
        this.rootView = rootView;
        this.iconVip = iconVip;
        this.itemTag = itemTag;
        this.itemView = itemView;
        this.innerShadowView = innerShadowView;
        // Several fields take names that differ from their IDs: icon comes from R.id.ivIcon,
        // md5Text from R.id.md5Tv, title from R.id.tvTitle, titleBg from R.id.titleBgView, wave
        // from R.id.vWave and itemView from R.id.base_item_view.
        this.icon = ivIcon;
        this.md5Text = md5Tv;
        this.openedIv = openedIv;
        this.outerShadowView = outerShadowView;
        this.parentRl = parentRl;
        this.titleBg = titleBgView;
        this.titleView = titleView;
        this.title = tvTitle;
        this.wave = vWave;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterGameVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one, and nothing adds it to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterGameVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the new root rather than parent, which bind must
        // receive; here parent only supplies layout params.
        View root = inflater.inflate(R.layout.adapter_game_vertical, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterGameVerticalBinding bind(@NonNull View rootView) {
        // The lookups below run inside a labeled block; each break skips to the code after it,
        // with id still set to the lookup that failed.
        int id;
        missingId:
        {
            id = R.id.base_item_icon_vip;
            // findChildViewById returns null when no view under rootView has this ID. A match of a
            // different class instead fails the implicit cast to the declared type with
            // ClassCastException.
            View iconVip = ViewBindings.findChildViewById(rootView, id);
            if (iconVip == null) {
                break missingId;
            }

            id = R.id.base_item_tag;
            ImageView itemTag = ViewBindings.findChildViewById(rootView, id);
            if (itemTag == null) {
                break missingId;
            }

            id = R.id.base_item_view;
            AutoRelativeLayout itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {
                break missingId;
            }

            id = R.id.innerShadowView;
            ShadowView innerShadowView = ViewBindings.findChildViewById(rootView, id);
            if (innerShadowView == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AutoRoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.md5Tv;
            AutoTextView md5Tv = ViewBindings.findChildViewById(rootView, id);
            if (md5Tv == null) {
                break missingId;
            }

            id = R.id.openedIv;
            CompleteView openedIv = ViewBindings.findChildViewById(rootView, id);
            if (openedIv == null) {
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

            id = R.id.titleBgView;
            View titleBgView = ViewBindings.findChildViewById(rootView, id);
            if (titleBgView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AutoTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vWave;
            WorldMainWaveView vWave = ViewBindings.findChildViewById(rootView, id);
            if (vWave == null) {
                break missingId;
            }

            // Runs only after all thirteen lookups succeed; casting rootView throws
            // ClassCastException if the layout root is some other class.
            return new AdapterGameVerticalBinding((AutoRelativeLayout) rootView, iconVip, itemTag,
                    itemView, innerShadowView, ivIcon, md5Tv, openedIv, outerShadowView, parentRl,
                    titleBgView, titleView, tvTitle, vWave);
        }
        // Example: with base_item_tag absent, base_item_icon_vip passes and the second check
        // breaks, so the message names R.id.base_item_tag by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
