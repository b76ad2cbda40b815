/*
 * Item view for special ad slots. It attaches a touch-and-click listener to the content view, or
 * to itself when there is none, and on a click plays a sound, animates and reports the click with
 * topic IDs from the item data. When the exposure control reports the view as shown, it sends show
 * statistics with the same IDs.
 */
package com.ralbetec.jalnoren.main.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.managers.HomeItemLocationManager;
import com.jalnoren.sharjah.HomeSharjahHelper;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.template.OnTouchNClickListener;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.adapter.data.SpecialData;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;

/**
 * 特殊广告位
 */
public abstract class BaseSpecialItemView<T extends SpecialData> extends BaseItemView<T> {
    public BaseSpecialItemView(Context context) {
        super(context);
    }

    public BaseSpecialItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 按下/弹起回调，子类如有需要，请重写
     *
     * @param isDown true - 按下 ,false - 弹起
     */
    public void onItemTouch(boolean isDown) {
    }

    private void handleClick() {
        // Stops here, before any reporting, when BBHomeCommonLogic reports the click as invalid.
        if (BBHomeCommonLogic.INSTANCE.isInvalidClicks()) return;

        if (mItemData == null) return;
        // Each click sends the topic click event, pushes the column, category and package IDs to
        // the home location manager with a null second argument, and records a click count.
        // getPackTopicsInfo must be non-null for all three.
        HomeSharjahHelper.sendHomeTopicClick(
                mItemData.getColumnName(),
                mItemData.getClassifyName(),
                mItemData.getPackTopicsInfo().columnID,
                mItemData.getPackTopicsInfo().categoryID
        );
        //记录首页位置
        HomeItemLocationManager.get().push(mItemData.getPackTopicsInfo().columnID,
                null,
                mItemData.getPackTopicsInfo().categoryID, mItemData.getPackTopicsInfo().packageID);

        //点击次数统计
        AnalysisManager.recordEvent(WorldCommonAnalyticsManager.SPECIAL_CLICK_COUNT, mItemData.getPackTopicsInfo().columnID, mItemData.getPackTopicsInfo().categoryID);
    }

    @Override
    protected void initExposureControl() {
        // Keeps the base exposure control; this override only adds the touch listener. It runs
        // from the base constructor after contentView has been set.
        super.initExposureControl();

        OnTouchNClickListener onTouchNClickListener = new OnTouchNClickListener() {
            @Override
            protected void onClick(View v) {
                // Sound and animation play on the touched view before the checks in handleClick,
                // so they happen even when the click is not reported.
                BBSoundUtil.get().playClickSound();
                BBAnimatorUtil.clickAnimation(v);
                handleClick();
            }

            @Override
            protected void onTouch(View v, boolean pressed) {
                // Forwards the press state to subclasses through onItemTouch.
                onItemTouch(pressed);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return super.onTouch(v, event);
            }
        };
        if (contentView != null) {
            contentView.setOnTouchListener(onTouchNClickListener);
        } else {
            setOnTouchListener(onTouchNClickListener);
        }
    }

    @Override
    public void onViewShow() {
        super.onViewShow();

        // Reached through the exposure control's show callback; without data, nothing is reported.
        if (mItemData == null) return;

        //曝光统计
        HomeSharjahHelper.sendHomeTopicShow(
                mItemData.getColumnName(),
                mItemData.getClassifyName(),
                mItemData.getPackTopicsInfo().columnID,
                mItemData.getPackTopicsInfo().categoryID);
        //显示次数统计
        AnalysisManager.recordEvent(WorldCommonAnalyticsManager.SPECIAL_SHOW_COUNT, mItemData.getPackTopicsInfo().columnID, mItemData.getPackTopicsInfo().categoryID);


    }

}
