/*
 * Draws a group cell with two slots. Each slot shows either a game child view or a video child
 * view, depending on which one the bound GroupData supplies, and scroll-end events go only to the
 * views that are visible. refreshUI first applies left and right margins from the data's classify
 * matrix. It then fills slot 1 and slot 2, telling each child whether it is the left one. Last, it
 * passes the container, shadow and title views to BBHomeCommonLogic.adapterItem with the classify
 * name of slot 1. mBinding is used without a null check, so initView must run before refreshUI or
 * onScrollEnd.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalnoren.plugin.main.databinding.AdapterGameGroupBinding;
import com.jalnoren.utils.BBCommonHelp;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.adapter.data.GroupData;
import com.ralbetec.jalnoren.main.core.BaseItemView;

public class GroupItemView extends BaseItemView<GroupData> {
    public GroupItemView(Context context) {
        super(context);
    }

    public GroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until initView inflates it; public, so outside code can reach the child views directly.
     */
    public AdapterGameGroupBinding mBinding;

    @Override
    protected void initView() {
        mBinding = AdapterGameGroupBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onScrollEnd() {
        // After refreshUI, exactly one of game1/video1 and one of game2/video2 is visible, so each
        // slot forwards the event once.
        if (mBinding.game1.getVisibility() == View.VISIBLE) {
            mBinding.game1.onScrollEnd();
        }
        if (mBinding.video1.getVisibility() == View.VISIBLE) {
            mBinding.video1.onScrollEnd();
        }
        if (mBinding.game2.getVisibility() == View.VISIBLE) {
            mBinding.game2.onScrollEnd();
        }
        if (mBinding.video2.getVisibility() == View.VISIBLE) {
            mBinding.video2.onScrollEnd();
        }
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // Only horizontal margins come from the data; top and bottom are fixed at 0.
        BBCommonHelp.INSTANCE.adapterViewMarginPadding(mBinding.parentRl, 0, 0,
                new RectF(mItemData.getClassifyMatrix().getMarginLeft(), 0,
                        mItemData.getClassifyMatrix().getMarginRight(), 0), null);
        // Stays empty when slot 1 has neither a game nor a video; slot 2 never changes it.
        String childClassifyName = "";
        // A game wins over a video: if both getGame1() and getVideo1() are non-null, only the game
        // is shown and the video is ignored.
        if (mItemData.getGame1() != null) {
            childClassifyName = mItemData.getGame1().getClassifyName();
            mBinding.video1.setVisibility(GONE);
            mBinding.game1.setVisibility(VISIBLE);
            mBinding.game1.setData(mItemData.getGame1());
            // true marks the left slot; slot 2 passes false.
            mBinding.game1.adapterChildItem(true);
        } else if (mItemData.getVideo1() != null) {
            childClassifyName = mItemData.getVideo1().getClassifyName();
            mBinding.game1.setVisibility(GONE);
            mBinding.video1.setVisibility(VISIBLE);
            mBinding.video1.setData(mItemData.getVideo1());
            mBinding.video1.adapterChildItem(true);
        } else {
            // Empty slot: game1 is left visible, but setData is not called, so it keeps any data
            // it was given earlier.
            mBinding.video1.setVisibility(GONE);
            mBinding.game1.setVisibility(VISIBLE);
        }
        if (mItemData.getGame2() != null) {
            mBinding.video2.setVisibility(GONE);
            mBinding.game2.setVisibility(VISIBLE);
            mBinding.game2.setData(mItemData.getGame2());
            mBinding.game2.adapterChildItem(false);
        } else if (mItemData.getVideo2() != null) {
            mBinding.game2.setVisibility(GONE);
            mBinding.video2.setVisibility(VISIBLE);
            mBinding.video2.setData(mItemData.getVideo2());
            mBinding.video2.adapterChildItem(false);
        } else {
            mBinding.video2.setVisibility(GONE);
            mBinding.game2.setVisibility(VISIBLE);
        }
        // The column type is read from the item's column info, not from the slot children.
        BBHomeCommonLogic.INSTANCE.adapterItem(mItemData.getMColumnInfo().columnType, childClassifyName, mItemData, mBinding.parentRl, mBinding.baseItemView,
                mBinding.outerShadowView, mBinding.innerShadowView, mBinding.titleView);
    }
}
