/*
 * Wraps the layout_paster_book_enter layout, holding its AutoRelativeLayout root plus a
 * BBImageLayout and a BBImageView. inflate builds the view tree, and bind fetches both children by
 * id, throwing with the missing id's name if either is absent.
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
import com.jalnoren.widget.image.BBImageLayout;
import com.jalnoren.widget.image.BBImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class LayoutPasterBookEnterBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final BBImageLayout ivPasterBook;

    @NonNull
    public final BBImageView ivPasterBookNew;

    /**
     * Called only by bind, after both lookups have succeeded.
     */
    private LayoutPasterBookEnterBinding(@NonNull AutoRelativeLayout rootView, @NonNull BBImageLayout ivPasterBook, @NonNull BBImageView ivPasterBookNew) {
        this.rootView = rootView;
        this.ivPasterBook = ivPasterBook;
        this.ivPasterBookNew = ivPasterBookNew;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPasterBookEnterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and attaches the root by hand when asked. Passing attachToParent as true
     * with a null parent throws NullPointerException.
     */
    @NonNull
    public static LayoutPasterBookEnterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_paster_book_enter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPasterBookEnterBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // iv_paster_book is checked first. If both ids are missing, the message names
            // iv_paster_book, because the block exits at the first miss.
            id = R.id.iv_paster_book;
            BBImageLayout ivPasterBook = ViewBindings.findChildViewById(rootView, id);
            if (ivPasterBook == null) {
                break missingId;
            }

            id = R.id.iv_paster_book_new;
            BBImageView ivPasterBookNew = ViewBindings.findChildViewById(rootView, id);
            if (ivPasterBookNew == null) {
                break missingId;
            }

            // The root is cast without a check, so a root that is not an AutoRelativeLayout throws
            // ClassCastException here.
            return new LayoutPasterBookEnterBinding((AutoRelativeLayout) rootView, ivPasterBook,
                    ivPasterBookNew);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
