/*
 * Game tile shown as a child inside a collection. initView inflates the child layout, refreshUI
 * binds the title, icon, title background and md5 text from BaseGameData, and adapterChildItem
 * sizes the tile from MathHelper's collection metrics. The wave view carries download feedback:
 * onDownloadProgress shows and updates it and resetDownloadState hides it. The touch hook is empty
 * and interceptClick returns false for every item.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.AdapterGameChildBinding;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData;
import com.ralbetec.jalnoren.main.core.BaseGameItemView;
import com.ralbetec.jalnoren.main.manager.MathHelper;

public class GameChildItemVIew extends BaseGameItemView<BaseGameData> {

    public AdapterGameChildBinding mBinding;

    public GameChildItemVIew(Context context) {
        super(context);
    }

    public GameChildItemVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(BaseGameData data) {
        super.setData(data);
    }

    /**
     * Passes the scroll flag along with the collection width, child height and item spacing from
     * MathHelper, so BBHomeCommonLogic lays out itemLayout; mBinding must already be inflated.
     */
    public void adapterChildItem(boolean isScroll) {
        BBHomeCommonLogic.INSTANCE.adapterChildItem(isScroll, mBinding.itemLayout,
                MathHelper.INSTANCE.getCOLLECTION_WIDTH(),
                MathHelper.INSTANCE.getCOLLECTION_CHILD_HEIGHT(),
                MathHelper.INSTANCE.getCOLLECTION_CHILD_ITEM_SPACE());
    }

    @Override
    protected void onDownloadProgress(int progress) {
        // Visibility changes only when the wave was hidden, for example after resetDownloadState;
        // every call then forwards the raw progress value.
        if(mBinding.waveView.getVisibility() != View.VISIBLE){
            mBinding.waveView.setVisibility(View.VISIBLE);
        }
        mBinding.waveView.setProgress(progress);
    }

    @Override
    protected void initView() {
        mBinding = AdapterGameChildBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        if(mBinding == null || mItemData == null){
            return;
        }

        // The title is capped at one line before its text is set. The icon is loaded with
        // getItemImageUrl(true) and R.mipmap.icon_default_game_child as the fallback image
        // argument.
        mBinding.titleText.setMaxLines(1);

        //设置数据
        mBinding.titleText.setText(mItemData.getTitle());

        //加载图片
        BBImageLoader.loadImage(mBinding.icon,
                getItemImageUrl(true), R.mipmap.icon_default_game_child);

        BBHomeCommonLogic.INSTANCE.setItemTitleBg(mBinding.titleBgView);

        //展示md5，方便测试用
        BBHomeCommonLogic.INSTANCE.showMd5ForTest(mBinding.md5Text, mItemData.getPackKey());
    }

    @Override
    protected void onItemTouch(boolean isDown) {

    }

    @Override
    protected boolean interceptClick(BaseGameData data) {
        return false;
    }

    @Override
    public void downloadCompleted() {

    }
    @Override
    protected void resetDownloadState() {
        // The wave is left at 100 and hidden; the next progress update makes it visible again.
        mBinding.waveView.setProgress(100);
        mBinding.waveView.setVisibility(View.GONE);
    }
}
