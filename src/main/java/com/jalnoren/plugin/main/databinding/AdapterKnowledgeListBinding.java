/*
 * Wraps the adapter_knowledge_list layout: inflate builds the view tree and hands its root to
 * bind. bind looks up nine required children by ID and stores them, with the root, in public final
 * fields on an instance made only through the private constructor. Callers then reach the views
 * through those fields, and getRoot returns the root that was given to bind.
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
import com.jalnoren.widget.shadow.ShadowView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterKnowledgeListBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    @NonNull
    public final AutoRelativeLayout contentView;

    @NonNull
    public final ShadowView button1;

    @NonNull
    public final ShadowView button2;

    @NonNull
    public final AutoTextView index;

    @NonNull
    public final ShadowView indexBox;

    @NonNull
    public final AutoTextView title;

    @NonNull
    public final ImageView newTag;

    @NonNull
    public final ImageView singleLineTag;

    @NonNull
    public final ImageView multiLineTag;

    /**
     * The fields carry shorter names than the ID-based parameters: button1 and button2 hold
     * knowledge_item_btn1 and knowledge_item_btn2, index and indexBox hold knowledge_item_index
     * and knowledge_item_index_box, title holds knowledge_item_title and newTag holds
     * knowledge_new_tag.
     */
    private AdapterKnowledgeListBinding(@NonNull AutoRelativeLayout rootView,
            @NonNull AutoRelativeLayout contentView, @NonNull ShadowView knowledgeItemBtn1,
            @NonNull ShadowView knowledgeItemBtn2, @NonNull AutoTextView knowledgeItemIndex,
            @NonNull ShadowView knowledgeItemIndexBox, @NonNull AutoTextView knowledgeItemTitle,
            @NonNull ImageView knowledgeNewTag, @NonNull ImageView singleLineTag,
            @NonNull ImageView multiLineTag) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.button1 = knowledgeItemBtn1;
        this.button2 = knowledgeItemBtn2;
        this.index = knowledgeItemIndex;
        this.indexBox = knowledgeItemIndexBox;
        this.title = knowledgeItemTitle;
        this.newTag = knowledgeNewTag;
        this.singleLineTag = singleLineTag;
        this.multiLineTag = multiLineTag;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterKnowledgeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so adding getRoot to a hierarchy is left to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterKnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is called with false so it returns this layout's root, not parent; parent still
        // guides the root's layout params, and the root is attached by hand below.
        View root = inflater.inflate(R.layout.adapter_knowledge_list, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first of the nine child IDs not found under
     * rootView, checked in the order listed.
     */
    @NonNull
    public static AdapterKnowledgeListBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so its last assigned value survives each break and
        // identifies the lookup that failed.
        int id;
        missingId:
        {
            id = R.id.contentView;
            // A null result means no view under rootView holds this ID; a view of another class
            // under it instead throws ClassCastException at this assignment.
            AutoRelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.knowledge_item_btn1;
            ShadowView knowledgeItemBtn1 = ViewBindings.findChildViewById(rootView, id);
            if (knowledgeItemBtn1 == null) {
                break missingId;
            }

            id = R.id.knowledge_item_btn2;
            ShadowView knowledgeItemBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (knowledgeItemBtn2 == null) {
                break missingId;
            }

            id = R.id.knowledge_item_index;
            AutoTextView knowledgeItemIndex = ViewBindings.findChildViewById(rootView, id);
            if (knowledgeItemIndex == null) {
                break missingId;
            }

            id = R.id.knowledge_item_index_box;
            ShadowView knowledgeItemIndexBox = ViewBindings.findChildViewById(rootView, id);
            if (knowledgeItemIndexBox == null) {
                break missingId;
            }

            id = R.id.knowledge_item_title;
            AutoTextView knowledgeItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (knowledgeItemTitle == null) {
                break missingId;
            }

            id = R.id.knowledge_new_tag;
            ImageView knowledgeNewTag = ViewBindings.findChildViewById(rootView, id);
            if (knowledgeNewTag == null) {
                break missingId;
            }

            id = R.id.single_line_tag;
            ImageView singleLineTag = ViewBindings.findChildViewById(rootView, id);
            if (singleLineTag == null) {
                break missingId;
            }

            id = R.id.multi_line_tag;
            ImageView multiLineTag = ViewBindings.findChildViewById(rootView, id);
            if (multiLineTag == null) {
                break missingId;
            }

            // Reached only if none of the nine checks broke out; the cast fails with
            // ClassCastException when the root is not an AutoRelativeLayout.
            return new AdapterKnowledgeListBinding((AutoRelativeLayout) rootView, contentView,
                    knowledgeItemBtn1, knowledgeItemBtn2, knowledgeItemIndex, knowledgeItemIndexBox,
                    knowledgeItemTitle, knowledgeNewTag, singleLineTag, multiLineTag);
        }
        // getResourceName gives the package:type/entry form, so a missing
        // knowledge_item_index_box, for instance, yields a message ending in that full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
