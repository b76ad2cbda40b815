/*
 * Vertical-poster variant of a special item: refreshUI loads the bean's vertical image and sets a
 * one-line title. It offers only the Context constructor, so it can be created in code but cannot
 * be inflated from a layout XML tag.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.AdapterSpecialVerticalBinding;
import com.ralbetec.jalnoren.main.adapter.data.SpecialVerticalData;
import com.ralbetec.jalnoren.main.core.BaseSpecialItemView;

public class SpecialVerticalItemView extends BaseSpecialItemView<SpecialVerticalData> {
    public SpecialVerticalItemView(Context context) {
        super(context);
    }

    /**
     * Null until initView runs, and refreshUI dereferences it without a check.
     */
    public AdapterSpecialVerticalBinding mBinding;

    @Override
    protected void initView() {
        mBinding = AdapterSpecialVerticalBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // Uses getImage_V rather than the icon used by the child variant, with the vertical
        // placeholder.
        BBImageLoader.loadImage(mBinding.iconImage, mItemData.getItemBean().getImage_V(), R.mipmap.icon_default_special_vertical);
        mBinding.titleText.setMaxLines(1);
        mBinding.titleText.setText(mItemData.getItemBean().getTitle());
    }
}
