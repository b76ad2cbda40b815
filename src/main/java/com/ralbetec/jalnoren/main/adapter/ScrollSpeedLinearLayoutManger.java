/*
 * Horizontal LinearLayoutManager whose smooth scroll runs at a fixed time per pixel and always
 * ends with the target item's start aligned to the list's start. Horizontal scrolling can also be
 * switched off.
 */
package com.ralbetec.jalnoren.main.adapter;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * Milliseconds per pixel before dividing by density; at density 2 this gives 0.05 ms per
     * pixel, so a 1000-pixel scroll takes about 50 ms.
     */
    private float scrollSpeed = 0.1f;
    private boolean horizontalScrollEnabled = true;
    private Context context;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
        this.context = context;
    }

    @Override
    public boolean canScrollHorizontally() {
        // When false the RecyclerView does not scroll horizontally.
        return horizontalScrollEnabled;
    }

    //设置是否可以左右滑动
    public void setScrollHorizontally(boolean scrollHorizontallyEnabled) {
        horizontalScrollEnabled = scrollHorizontallyEnabled;
    }

    //使其向特定方向滑动到目标项目的流畅滚动功能。
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int targetPosition) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

            //返回对齐位置，-1代表起始对齐，1代表末尾对齐
            @Override
            protected int getHorizontalSnapPreference() {
                return (targetPosition > findFirstVisibleItemPosition()) ? SNAP_TO_START : SNAP_TO_END;
            }

            //在该方法中控制滑动速度
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return scrollSpeed / displayMetrics.density;
            }

            //计算需要滚动的距离，使子项起始与容器起始对齐
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Ignores the snap preference and the box end: a child starting at 300 in a box
                // starting at 0 yields -300, which moves its start to the box start.
                return boxStart - viewStart;
            }
        };
        linearSmoothScroller.setTargetPosition(targetPosition);
        startSmoothScroll(linearSmoothScroller);
    }


}
