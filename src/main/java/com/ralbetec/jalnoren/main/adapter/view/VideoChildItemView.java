/*
 * A child-sized video tile placed inside a group cell. adapterChildItem sizes it as a left or
 * right child from shared collection dimensions. refreshUI loads its cover and title background.
 * It never reports itself unavailable, and touch does nothing.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.AdapterVideoChildBinding;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.adapter.data.BaseVideoData;
import com.ralbetec.jalnoren.main.core.BaseVideoItemView;
import com.ralbetec.jalnoren.main.manager.MathHelper;

public class VideoChildItemView extends BaseVideoItemView<BaseVideoData> {
    public VideoChildItemView(Context context) {
        super(context);
    }

    public VideoChildItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterVideoChildBinding mBinding;

    @Override
    protected boolean isUnavailable(BaseVideoData mItemData) {
        // Always false, whatever the data.
        return false;
    }

    @Override
    protected void onItemTouch(boolean pressed) {
    }

    @Override
    public void setData(BaseVideoData data) {
        super.setData(data);
    }

    /**
     * The group cell passes true for slot 1 and false for slot 2. Width, height and spacing all
     * come from MathHelper's collection values.
     */
    public void adapterChildItem(boolean isLeft) {
        BBHomeCommonLogic.INSTANCE.adapterChildItem(isLeft, mBinding.baseItemView, MathHelper.INSTANCE.getCOLLECTION_WIDTH(),
                MathHelper.INSTANCE.getCOLLECTION_CHILD_HEIGHT(), MathHelper.INSTANCE.getCOLLECTION_CHILD_ITEM_SPACE());
    }

    @Override
    protected void initView() {
        mBinding = AdapterVideoChildBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // Guard: a refresh before inflation or before data is bound does only the base refresh.
        if (mBinding != null && mItemData != null) {
            // Passes true to getCoverUrl, whereas the vertical video cell passes false; the
            // placeholder is the game-child icon.
            BBImageLoader.loadImage(mBinding.iconImage, getCoverUrl(true), R.mipmap.icon_default_game_child);
            BBHomeCommonLogic.INSTANCE.setItemTitleBg(mBinding.titleBgView);
        }
    }
}
