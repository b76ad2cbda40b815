/*
 * Decides when a view counts as shown and calls onViewShow. setVisible, onDataChanged and
 * onAttachedToWindow report at once when the view is visible, attached, has a key and is not
 * scrolling. onScrollEnd reports an unsent item that ends at least a third on screen. Detaching
 * with data, or a new key, clears isSend so the view can report again.
 */
package com.jalnoren.widget;

import android.text.TextUtils;
import android.view.View;

import com.jalnoren.app.App;

/**
 * Describe:view曝光控制
 */
public abstract class ViewExposureControl {
    /**
     * view是否可见
     */
    private boolean isVisible;
    private boolean hasAttachedToWindow;
    /**
     * view是否有数据变化
     */
    private boolean dataChange;
    private String mKey;
    /**
     * 是否已上报
     */
    private boolean isSend;

    /**
     * 设置View可见
     */
    public void setVisible(boolean visible) {
        // Repeats of the same value do nothing, so only a change to visible can report.
        if (isVisible == visible) {
            return;
        }
        isVisible = visible;
        if (isVisible && hasAttachedToWindow && !TextUtils.isEmpty(mKey) && !isScrolling()) {
            dataChange = false;
            isSend = true;
            onViewShow();
        }
    }

    public void resetKey() {
        mKey = "";
    }

    /**
     * 数据变化
     */
    public void onDataChanged(String key) {
        // An equal key means the same data and is ignored; after resetKey an empty key is also
        // ignored, and it blocks setVisible from reporting.
        if (TextUtils.equals(mKey, key)) {
            return;
        }
        mKey = key;
        dataChange = true;
        isSend = false;
        if (isVisible && hasAttachedToWindow && !isScrolling()) {
            dataChange = false;
            isSend = true;
            onViewShow();
        }
    }

    /**
     * 附加到窗口
     */
    public void onAttachedToWindow() {
        hasAttachedToWindow = true;
        if (isVisible && dataChange && !isScrolling()) {
            dataChange = false;
            isSend = true;
            onViewShow();
        }
    }

    /**
     * 窗口分离
     */
    public void onDetachedFromWindow() {
        hasAttachedToWindow = false;
        // Only a view holding data is marked to report again when reattached.
        if (!TextUtils.isEmpty(mKey)) {
            dataChange = true;
            isSend = false;
        }
    }

    /**
     * 列表滑动结束
     */
    public void onScrollEnd(View itemView) {
        if (itemView == null || isSend) {
            return;
        }
        int[] location = new int[2];
        itemView.getLocationOnScreen(location);
        //露出至少三分之一宽度时视为曝光
        int size = itemView.getWidth() / 3;
        if (location[0] >= 0) {
            // Compares x against the screen width; the item counts only if at least a third of its
            // width fits before that edge, e.g. width 300 needs 100px.
            if (itemView.getResources().getDisplayMetrics().widthPixels - location[0] < size) {
                return;
            }
            if (isVisible && hasAttachedToWindow) {
                dataChange = false;
                onViewShow();
                isSend = true;
            }
            return;
        }
        //左侧移出不超过三分之二宽度时视为曝光
        int maxHidden = itemView.getWidth() - size;
        if (-location[0] > maxHidden) {
            return;
        }
        if (isVisible && hasAttachedToWindow) {
            dataChange = false;
            onViewShow();
            isSend = true;
        }
    }

    /**
     * 列表是否在滑动中
     */
    public boolean isScrolling() {
        return false;
    }

    public abstract void onViewShow();

}
