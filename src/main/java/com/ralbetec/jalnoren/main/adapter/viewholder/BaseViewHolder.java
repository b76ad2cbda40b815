/*
 * Base RecyclerView holder that stores the bound item data and forwards scroll-end notifications
 * to its item view when that view is a BaseItemView.
 */
package com.ralbetec.jalnoren.main.adapter.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.main.core.BaseItemData;
import com.ralbetec.jalnoren.main.core.BaseItemView;

public abstract class BaseViewHolder<T extends BaseItemData> extends RecyclerView.ViewHolder {

    /**
     * Typed as the base data class rather than T, so callers holding a subclass must cast.
     */
    public BaseItemData mData;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(T data) {
        mData = data;
    }

    /**
     * 滚动结束时调用
     */
    public void onScrollEnd() {
        // Item views of any other type ignore the scroll-end notification.
        if (itemView != null && itemView instanceof BaseItemView) {
            BaseItemView itemView = (BaseItemView) this.itemView;
            itemView.onScrollEnd();
        }
    }

}
