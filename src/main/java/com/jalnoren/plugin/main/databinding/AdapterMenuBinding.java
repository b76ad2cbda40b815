/*
 * Binds the adapter_menu layout: the inflate overloads create the view tree and pass its root to
 * bind, which requires nine children by ID and stores them with the root in public final fields.
 * The first absent ID aborts bind with a NullPointerException naming it, so an instance always
 * holds every view. getRoot gives back the AutoRelativeLayout root.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterMenuBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoRelativeLayout iconLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final SVGAImageView svgaIcon;

    @NonNull
    public final ImageView newTag;

    @NonNull
    public final AutoFrameLayout lineLayout;

    @NonNull
    public final View line;

    @NonNull
    public final AutoRelativeLayout parentRL;

    @NonNull
    public final AutoTextView name;

    /**
     * Private, and reached only from bind once all nine views are non-null. Several fields drop
     * the ID prefixes: iconLayout comes from iconRl, selectedIcon from ivIconSelect, svgaIcon from
     * ivIconSvga and lineLayout from lineFl.
     */
    private AdapterMenuBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull AutoRelativeLayout iconRl, @NonNull ImageView ivIcon,
            @NonNull ImageView ivIconSelect, @NonNull SVGAImageView ivIconSvga,
            @NonNull ImageView ivNewTag, @NonNull AutoFrameLayout lineFl,
            @NonNull View lineView, @NonNull AutoRelativeLayout parentRL,
            @NonNull AutoTextView tvName) {
        this.rootView = rootView;
        this.iconLayout = iconRl;
        this.icon = ivIcon;
        this.selectedIcon = ivIconSelect;
        this.svgaIcon = ivIconSvga;
        this.newTag = ivNewTag;
        this.lineLayout = lineFl;
        this.line = lineView;
        this.parentRL = parentRL;
        this.name = tvName;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the new root instead of parent, as bind requires; the
        // optional parent supplies layout params, and the add below attaches the root.
        View root = inflater.inflate(R.layout.adapter_menu, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMenuBinding bind(@NonNull View rootView) {
        // Holds the ID under test; because it lives outside the labeled block, the failing value
        // reaches the message code after any break.
        int id;
        missingId:
        {
            id = R.id.iconRl;
            // Returns null when nothing under rootView has this ID; a view of another class fails
            // the cast to AutoRelativeLayout with ClassCastException.
            AutoRelativeLayout iconRl = ViewBindings.findChildViewById(rootView, id);
            if (iconRl == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivIconSelect;
            ImageView ivIconSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSelect == null) {
                break missingId;
            }

            id = R.id.ivIconSvga;
            SVGAImageView ivIconSvga = ViewBindings.findChildViewById(rootView, id);
            if (ivIconSvga == null) {
                break missingId;
            }

            id = R.id.ivNewTag;
            ImageView ivNewTag = ViewBindings.findChildViewById(rootView, id);
            if (ivNewTag == null) {
                break missingId;
            }

            id = R.id.lineFl;
            AutoFrameLayout lineFl = ViewBindings.findChildViewById(rootView, id);
            if (lineFl == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.parentRL;
            AutoRelativeLayout parentRL = ViewBindings.findChildViewById(rootView, id);
            if (parentRL == null) {
                break missingId;
            }

            id = R.id.tvName;
            AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Only reached when no check broke out; the cast assumes the layout root is an
            // AutoRelativeLayout and throws ClassCastException otherwise.
            return new AdapterMenuBinding((AutoRelativeLayout) rootView, iconRl, ivIcon,
                    ivIconSelect, ivIconSvga, ivNewTag, lineFl, lineView, parentRL, tvName);
        }
        // Example: if ivIconSvga is missing, the first three checks pass, id is left at
        // R.id.ivIconSvga, and the exception message ends in that ID's full package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
