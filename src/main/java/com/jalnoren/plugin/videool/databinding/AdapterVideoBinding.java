/*
 * Binds one item view of the video list: the item root, five images, an inner container and a name
 * label. When inflate is given a parent with attachToParent false, the item gets the parent's
 * layout params without being added, which is what list adapters need for item views. bind
 * resolves the seven children in order and throws, naming the first missing id.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterVideoBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is a different object from itemLayout, which is a child found by id.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Image fields map to ids as follows: downImage from iv_down, iconImage from iv_icon, tagImage
     * from iv_tag, tvImage from iv_tv and vipImage from ivVip.
     */
    @NonNull
    public final ImageView downImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView tagImage;

    @NonNull
    public final ImageView tvImage;

    @NonNull
    public final ImageView vipImage;

    /**
     * Looked up by id lay, so unlike the root-cast containers in other bindings it must exist as a
     * separate child.
     */
    @NonNull
    public final AutoRelativeLayout itemLayout;

    /**
     * Found by tv_name; it is the only text view in the item.
     */
    @NonNull
    public final AutoTextView nameText;

    private AdapterVideoBinding(@NonNull AutoRelativeLayout rootView,
                                @NonNull ImageView downImage, @NonNull ImageView iconImage, @NonNull ImageView tagImage,
                                @NonNull ImageView tvImage, @NonNull ImageView vipImage,
                                @NonNull AutoRelativeLayout itemLayout, @NonNull AutoTextView nameText) {
        this.rootView = rootView;
        this.downImage = downImage;
        this.iconImage = iconImage;
        this.tagImage = tagImage;
        this.tvImage = tvImage;
        this.vipImage = vipImage;
        this.itemLayout = itemLayout;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the item is not attached and gets no layout params from a parent.
     */
    @NonNull
    public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view only when attachToParent is true; a true
     * flag with a null parent fails at parent.addView.
     */
    @NonNull
    public static AdapterVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterVideoBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out to the error below.
        int id;
        // id is updated before each lookup; for example, if ivVip is missing, four lookups pass
        // and the message names ivVip.
        missingId:
        {
            id = R.id.iv_down;
            ImageView downImage = ViewBindings.findChildViewById(rootView, id);
            if (downImage == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
            if (tagImage == null) {
                break missingId;
            }

            id = R.id.iv_tv;
            ImageView tvImage = ViewBindings.findChildViewById(rootView, id);
            if (tvImage == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
            if (vipImage == null) {
                break missingId;
            }

            id = R.id.lay;
            AutoRelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.tv_name;
            AutoTextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeeded; a root that is not an
            // AutoRelativeLayout throws ClassCastException here.
            return new AdapterVideoBinding((AutoRelativeLayout) rootView, downImage, iconImage, tagImage,
                    tvImage, vipImage, itemLayout, nameText);
        }
        // getResourceName gives the package:type/name form of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
