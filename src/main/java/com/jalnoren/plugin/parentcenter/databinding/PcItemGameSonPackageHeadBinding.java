/*
 * Wraps the pc_item_game_son_package_head layout so callers reach its linTop layout and tvSdSize
 * text view through fields instead of repeated lookups. Both inflate methods go through
 * inflateAndAttach, which inflates the layout and hands the new root to bind. bind either returns
 * a holder with every field filled or throws, so a returned instance never holds a null view.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcItemGameSonPackageHeadBinding implements ViewBinding {
    @NonNull
    public final AutoLinearLayout linTop;
    @NonNull
    public final AutoTextView tvSdSize;
    @NonNull
    private final AutoRelativeLayout rootLayout;

    private PcItemGameSonPackageHeadBinding(@NonNull AutoRelativeLayout rootLayout, @NonNull AutoLinearLayout linTop, @NonNull AutoTextView tvSdSize) {
        this.rootLayout = rootLayout;
        this.linTop = linTop;
        this.tvSdSize = tvSdSize;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PcItemGameSonPackageHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static PcItemGameSonPackageHeadBinding inflateAndAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pc_item_game_son_package_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PcItemGameSonPackageHeadBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block sends every failed lookup to one shared error path. id keeps the last
        // id tried, so if lin_top is found but tv_sd_size is not, the message names tv_sd_size.
        missingId: {
            id = R.id.lin_top;
            AutoLinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
            if (linTop == null) {
                break missingId;
            }

            id = R.id.tv_sd_size;
            AutoTextView tvSdSize = ViewBindings.findChildViewById(rootView, id);
            if (tvSdSize == null) {
                break missingId;
            }

            // The cast requires the layout root to be an AutoRelativeLayout; any other root type
            // fails here with a ClassCastException.
            return new PcItemGameSonPackageHeadBinding((AutoRelativeLayout) rootView, linTop, tvSdSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
