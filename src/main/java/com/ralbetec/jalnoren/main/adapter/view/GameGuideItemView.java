/*
 * Guide card for a game. refreshUI shows the game's image as the background, the item title as the
 * guide text and the item description in the title view. The wave view mirrors download progress,
 * setMarginTop lets the caller offset the card from the top, and the touch and click hooks add
 * nothing.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.MainItemGuideCardBinding;
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData;
import com.ralbetec.jalnoren.main.adapter.data.GameGuideData;
import com.ralbetec.jalnoren.main.core.BaseGameItemView;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;

/**
 * @desc 游戏引导条目
 */
public class GameGuideItemView extends BaseGameItemView<GameGuideData> {

    public MainItemGuideCardBinding mBinding;

    public GameGuideItemView(Context context) {
        super(context);
    }

    @Override
    protected void onDownloadProgress(int progress) {
        if(mBinding.waveView.getVisibility() != View.VISIBLE){
            mBinding.waveView.setVisibility(View.VISIBLE);
        }
        mBinding.waveView.setProgress(progress);
    }

    @Override
    protected void initView() {
        mBinding = MainItemGuideCardBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();

        if(mBinding==null||mItemData==null){
            return;
        }
        // getGameInfo is used without a null check, so guide data must carry pack info; the image
        // falls back to the general start mipmap.
        GameGuideData gameGuideData = mItemData;
        //设置引导图片
        IBasePackInfo gameInfo = gameGuideData.getGameInfo();
        BBImageLoader.loadImage(mBinding.guideBackgroundImage, gameInfo.getImage(), R.mipmap.iv_main_default_general_start);

        //设置引导文字
        mBinding.guideText.setText(mItemData.getTitle());

        //设置标题
        mBinding.titleText.setText(mItemData.getDesc());

    }

    /**
    * @Desc 设置距离顶部
    * @Param [topMargin]
    * @return void
    */
    public void setMarginTop(int topMargin) {
        // The item view's parent must give RelativeLayout params, or the cast throws. Left, right
        // and bottom are reset to 0, so setMarginTop(24) yields margins (0, 24, 0, 0).
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mBinding.itemView.getLayoutParams();
        layoutParams.setMargins(0,topMargin,0,0);
        // Setting the params again makes the view request a new layout, so the new margin takes
        // effect.
        mBinding.itemView.setLayoutParams(layoutParams);

    }
    @Override
    protected void onItemTouch(boolean isDown) {

    }

    @Override
    protected boolean interceptClick(BaseGameData data) {
        return false;
    }

    @Override
    protected void resetDownloadState() {
        // Leaves the wave at 100 and hidden until onDownloadProgress shows it again.
        mBinding.waveView.setProgress(100);
        mBinding.waveView.setVisibility(View.GONE);
    }
}
