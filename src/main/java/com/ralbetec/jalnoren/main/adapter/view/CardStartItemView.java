/*
 * Item view for a start card. initView inflates the card layout and adds its root with wrapping
 * width and the parent's height. onInit gives the card image a solid coloured shape, and refreshUI
 * loads the classify image from CardStartData into the icon.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.AdapterCardStartBinding;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.main.adapter.data.CardStartData;
import com.ralbetec.jalnoren.main.core.BaseItemView;

public class CardStartItemView extends BaseItemView<CardStartData> {

    public AdapterCardStartBinding mBinding;

    public CardStartItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mBinding = AdapterCardStartBinding.inflate(LayoutInflater.from(getContext()
        ));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onInit() {
        super.onInit();
        // Needs mBinding already inflated by initView, since it styles mBinding.cardImage; the
        // radius values passed are 50, 0, 0, 50.
        ShapeBuilder.create()
                .solid(R.color.home_adapter_group_bg)
                .radius(50.0F, 0.0F, 0.0F, 50.0F)
                .build(mBinding.cardImage);
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // Returns early when a refresh comes before inflation or before any data is set.
        if(mBinding==null||mItemData==null){
            return;
        }
        String classifyImage = mItemData.getClassifyImage();
        // An empty or null URL clears the bitmap, so the icon does not keep an image from earlier
        // data.
        if(!TextUtils.isEmpty(classifyImage)){
            BBImageLoader.loadImage(mBinding.iconImage,classifyImage);
        }else{
            mBinding.iconImage.setImageBitmap(null);
        }

    }

}
