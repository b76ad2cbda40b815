/*
 * Item view for a classify card. initView inflates the card layout and adds its root with wrapping
 * width and the parent's height. refreshUI only defers to BaseItemView and binds no ClassifyData
 * fields itself.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnoren.plugin.main.databinding.MainItemClassifyCardBinding;
import com.ralbetec.jalnoren.main.adapter.data.ClassifyData;
import com.ralbetec.jalnoren.main.core.BaseItemView;

/**
 * @desc 分类条目
 */
public class ClassifyItemView extends BaseItemView<ClassifyData> {

    public MainItemClassifyCardBinding mBinding;

    public ClassifyItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mBinding = MainItemClassifyCardBinding.inflate(LayoutInflater.from(getContext()));
        // The width wraps the card's own content, while the height follows the parent row.
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();

    }

    public void setMargin(int l, int t, int r, int b){

    }

}
