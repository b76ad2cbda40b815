/*
 * A full-size vertical video cell. refreshUI applies horizontal margins from the data's classify
 * matrix, loads the cover and sets the title background. It then passes the layout, shadow and
 * title views to BBHomeCommonLogic.adapterItem. It never reports itself unavailable and ignores
 * touch.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.AdapterVideoVerticalBinding;
import com.jalnoren.utils.BBCommonHelp;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.adapter.data.BaseVideoData;
import com.ralbetec.jalnoren.main.adapter.data.VideoVerticalData;
import com.ralbetec.jalnoren.main.core.BaseVideoItemView;

/**
 * Unlike VideoChildItemView, it has no AttributeSet constructor.
 */
public class VideoVerticalItemView extends BaseVideoItemView<VideoVerticalData> {
    public VideoVerticalItemView(Context context) {
        super(context);
    }

    /**
     * Null until initView runs; refreshUI checks for this.
     */
    public AdapterVideoVerticalBinding mBinding;

    @Override
    protected boolean isUnavailable(BaseVideoData mItemData) {
        // Always false, whatever the data.
        return false;
    }

    @Override
    protected void initView() {
        mBinding = AdapterVideoVerticalBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Logged at error level on every initView call.
        LogUtil.e("initContentView VideoVerticalItemView");
    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // An early return skips margins, image and adapterItem when either the binding or the data
        // is missing.
        if (null == mBinding || null == mItemData)
            return;
        // Only left and right margins come from the data; top and bottom are 0.
        BBCommonHelp.INSTANCE.adapterViewMarginPadding(mBinding.parentLayout, 0, 0,
                new RectF(mItemData.getClassifyMatrix().getMarginLeft(), 0, mItemData.getClassifyMatrix().getMarginRight(), 0), null);
        // Passes false to getCoverUrl, unlike the child tile's true, with the vertical-game
        // placeholder.
        BBImageLoader.loadImage(mBinding.iconImage, getCoverUrl(false), R.mipmap.icon_default_game_vertical);
        BBHomeCommonLogic.INSTANCE.setItemTitleBg(mBinding.titleBgView);
        // The column type and classify name come straight from this item's data, whereas the group
        // cell takes its classify name from slot 1.
        BBHomeCommonLogic.INSTANCE.adapterItem(mItemData.getColumnType(), mItemData.getClassifyName(), mItemData, mBinding.parentLayout,
                mBinding.baseItemView, mBinding.outerShadowView, mBinding.innerShadowView, mBinding.titleView);
    }

    @Override
    protected void onItemTouch(boolean isPress) {

    }
}
