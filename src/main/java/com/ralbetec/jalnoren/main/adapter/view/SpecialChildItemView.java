/*
 * Shows one special item as an icon plus a title cut to one line, both read from the item bean of
 * the bound SpecialData. initView inflates the layout, and refreshUI fills it after the base
 * refresh. getItemBean() is not null-checked.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.AdapterSpecialChildBinding;
import com.ralbetec.jalnoren.main.adapter.data.SpecialData;
import com.ralbetec.jalnoren.main.core.BaseSpecialItemView;

public class SpecialChildItemView extends BaseSpecialItemView<SpecialData> {

    public SpecialChildItemView(Context context) {
        super(context);
    }

    public SpecialChildItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterSpecialChildBinding mBinding;

    @Override
    protected void initView() {
        mBinding = AdapterSpecialChildBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setData(SpecialData data) {
        // Only delegates; no extra handling here.
        super.setData(data);
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // Loads the bean's icon, passing the special-child placeholder resource to the loader.
        BBImageLoader.loadImage(mBinding.iconImage, mItemData.getItemBean().getIcon(), R.mipmap.icon_default_special_child);
        // Set on every refresh, so titles always stay on a single line.
        mBinding.titleText.setMaxLines(1);
        mBinding.titleText.setText(mItemData.getItemBean().getTitle());
    }
}
