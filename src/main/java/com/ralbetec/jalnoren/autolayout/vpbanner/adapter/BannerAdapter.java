/*
 * Maps the ViewPager2 positions of a banner onto a data list. When there is more than one item, it
 * adds one extra position at each end. Subclasses create and bind holders through onCreateHolder
 * and onBindView, which always receive the real data position. Clicks on a page report the item
 * bound to it.
 */
package com.ralbetec.jalnoren.autolayout.vpbanner.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbetec.jalnoren.autolayout.vpbanner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a banner. With more than one item the pages loop: an extra copy of the last item
 * comes first and of the first item last, so the banner can scroll on past either end.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Keeps its own list filled from the constructor argument, so later changes to the caller's
     * list do not show. A null argument leaves it empty.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> listener;

    public BannerAdapter(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    public abstract void onBindView(VH holder, T data, int position, int size);

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.listener = listener;
    }

    public int getRealCount() {
        return mDatas.size();
    }

    /**
     * The data position of an adapter position.
     */
    public int getRealPosition(int position) {
        int count = getRealCount();
        if (count <= 1) {
            return 0;
        }
        // Shifts by one for the leading copy and wraps around. With 3 items, position 0 gives -1 %
        // 3 = -1, then 2, and position 4 gives 3 % 3 = 0.
        int real = (position - 1) % count;
        return real < 0 ? real + count : real;
    }

    @Override
    public int getItemCount() {
        int count = getRealCount();
        // One item or none gets no copies, so a single page does not loop.
        return count > 1 ? count + 2 : count;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final int real = getRealPosition(position);
        // Because of the wraparound, both end copies bind the same data as the real pages they
        // mirror.
        final T data = mDatas.get(real);
        onBindView(holder, data, real, getRealCount());
        // The listener captures the data and position bound at this moment, so a reused holder
        // reports its newest binding.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(data, real);
            }
        });
    }
}
