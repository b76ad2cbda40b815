/*
 * Holds two special child views and fills them from the two entries of a SpecialGroupData. This
 * class adds nothing to the children's own display; it only routes each entry to its view after
 * the base refresh.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnoren.plugin.main.databinding.AdapterSpecialGroupBinding;
import com.ralbetec.jalnoren.main.adapter.data.SpecialGroupData;
import com.ralbetec.jalnoren.main.core.BaseItemView;

public class SpecialGroupItemView extends BaseItemView<SpecialGroupData> {
    public SpecialGroupItemView(Context context) {
        super(context);
    }

    public SpecialGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until initView inflates the layout.
     */
    public AdapterSpecialGroupBinding mBinding;

    @Override
    protected void initView() {
        mBinding = AdapterSpecialGroupBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // data1 goes to childView1 and data2 to childView2; neither value is null-checked here.
        mBinding.childView1.setData(mItemData.getData1());
        mBinding.childView2.setData(mItemData.getData2());
    }
}
