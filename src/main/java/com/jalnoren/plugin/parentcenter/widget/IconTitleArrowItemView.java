/*
 * A row view that inflates its generated layout binding into itself. The one-argument constructor
 * delegates to the attribute constructor, so every instance holds the binding.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalnoren.plugin.parentcenter.databinding.PcViewIconTitleArrowItemBinding;

/**
 * A settings row: icon, title, description and an arrow.
 */
public class IconTitleArrowItemView extends FrameLayout {

    private final PcViewIconTitleArrowItemBinding binding;

    public IconTitleArrowItemView(Context context) {
        this(context, null);
    }

    public IconTitleArrowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToParent is true, so the inflated layout's root becomes this frame's child.
        binding = PcViewIconTitleArrowItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
