/*
 * Vertical game tile. refreshUI applies the classify matrix's side margins and binds the title,
 * icon and md5 text. It then hands the column type, classify name, data and several inner views to
 * BBHomeCommonLogic.adapterItem to fit the tile to its column. The wave view carries download
 * progress and resetDownloadState hides it again; the touch, click and completion hooks add
 * nothing.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.AdapterGameVerticalBinding;
import com.jalnoren.utils.BBCommonHelp;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData;
import com.ralbetec.jalnoren.main.adapter.data.GameVerticalData;
import com.ralbetec.jalnoren.main.core.BaseGameItemView;

public class GameVerticalItemView extends BaseGameItemView<GameVerticalData> {
    public AdapterGameVerticalBinding mBinding;

    public GameVerticalItemView(Context context) {
        super(context);
    }

    @Override
    protected void onDownloadProgress(int progress) {
        if (mBinding.wave.getVisibility() != View.VISIBLE) {
            mBinding.wave.setVisibility(View.VISIBLE);
        }
        mBinding.wave.setProgress(progress);
    }

    @Override
    protected void initView() {
        mBinding = AdapterGameVerticalBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LogUtil.e("initContentView GameVerticalItemView");

    }

    @Override
    protected void onInit() {
        super.onInit();
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        if(mBinding==null||mItemData==null){
            return;
        }
        // The RectF puts the classify matrix's left and right margins in its left and right slots,
        // with 0 for top and bottom. It is passed to adapterViewMarginPadding along with two 0f
        // values and null.
        RectF rectF = new RectF(mItemData.getClassifyMatrix().getMarginLeft(), 0, mItemData.getClassifyMatrix().getMarginRight(), 0);
        BBCommonHelp.INSTANCE.adapterViewMarginPadding(mBinding.parentRl,0f,0f, rectF, null);

        mBinding.title.setMaxLines(1);
        //设置数据
        mBinding.title.setText(mItemData.getTitle());

        //展示图片

        BBImageLoader.loadImage(mBinding.icon,
                getItemImageUrl(false), R.mipmap.icon_default_game_vertical);

        BBHomeCommonLogic.INSTANCE.setItemTitleBg(mBinding.titleBg);
        String columnType = mItemData.getColumnType();
        String classifyName = mItemData.getClassifyName();
        // adapterItem receives the parent, the item view, both shadow views and the title view, so
        // any column-specific sizing happens after the margins above are applied.
        BBHomeCommonLogic.INSTANCE.adapterItem(columnType, classifyName, mItemData,
                mBinding.parentRl, mBinding.itemView, mBinding.outerShadowView, mBinding.innerShadowView, mBinding.titleView);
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
        LogUtil.e("initContentView dismissProgress");
        // Leaves the wave at 100 and hidden; onDownloadProgress shows it again on the next update.
        mBinding.wave.setProgress(100);
        mBinding.wave.setVisibility(View.GONE);

    }
}
