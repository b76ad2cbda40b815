/*
 * Holds the views of one download list row, the pc_layout_download_item layout, whose root is an
 * AutoLinearLayout holding date, title and size text views. Creation goes inflate, then
 * inflateAndAttach, then bind. bind resolves the three ids in the order date, title, totalSize,
 * and the constructor receives the views in that same order.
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
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 下载列表条目
 */
public final class PcLayoutDownloadItemBinding implements ViewBinding {
    /**
     * 时间
     */
    @NonNull
    public final AutoTextView date;

    /**
     * 标题
     */
    @NonNull
    public final AutoTextView title;

    /**
     * 大小
     */
    @NonNull
    public final AutoTextView totalSize;
    @NonNull
    private final AutoLinearLayout rootLayout;

    private PcLayoutDownloadItemBinding(@NonNull AutoLinearLayout rootLayout,
                            @NonNull AutoTextView date, @NonNull AutoTextView title,
                            @NonNull AutoTextView totalSize) {
        this.rootLayout = rootLayout;
        this.date = date;
        this.title = title;
        this.totalSize = totalSize;
    }

    @Override
    @NonNull
    public AutoLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static PcLayoutDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout parameters from, so the
        // layout_ attributes on the row's root element are ignored.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static PcLayoutDownloadItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pc_layout_download_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bind can also wrap a view inflated elsewhere, as long as its root is an AutoLinearLayout and
     * it contains all three ids. A missing date, for example, throws before title is looked up.
     */
    @NonNull
    public static PcLayoutDownloadItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.date;
            AutoTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.title;
            AutoTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.totalSize;
            AutoTextView totalSize = ViewBindings.findChildViewById(rootView, id);
            if (totalSize == null) {
                break missingId;
            }

            return new PcLayoutDownloadItemBinding((AutoLinearLayout) rootView, date, title,
                    totalSize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
