/*
 * Lets the user drag a horizontally scrolling RecyclerView past either end and springs it back on
 * release. The RecyclerView must be the first child, captured in onFinishInflate, and its laid-out
 * bounds are saved as restBounds on every layout. dispatchTouchEvent tracks the finger's
 * horizontal travel; when the list is already at the start or end edge in the pull direction, it
 * cancels the child's touch, re-lays the list shifted by 0.3 of the drag and reports the offset to
 * ScrollListener. Lifting the finger, or touching outside restBounds, runs snapBack, which
 * animates the offset back to zero.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Des：自定义左右越界
 */
public class OverScrollLayout extends FrameLayout {

    /**
     * Where the RecyclerView sits at rest; all overscroll offsets are measured from here.
     */
    private Rect restBounds = new Rect();
    private RecyclerView recyclerView;
    private static final float snapDurationScale = 0.5f;// 回弹时长系数

    private float touchStartX;
    /**
     * overscrolling is true while a drag displaces the list, and it decides whether a release or
     * leaving the bounds must snap back.
     */
    private boolean overscrolling = false, released = false;
    private static final float dragFactor = 0.3f; // 越界滑动距离系数
    private ScrollListener scrollListener;
    private boolean scrollHorizontallyEnabled = true;

    public OverScrollLayout(Context context) {
        this(context, null);
    }

    public OverScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reports the enable flag for both directions, whatever the list's scroll position.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return scrollHorizontallyEnabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!scrollHorizontallyEnabled) {
            return super.dispatchTouchEvent(event);
        }

        // Touches at or past the list's left or right edge skip overscroll handling; an active
        // overscroll is ended first so the list is not left shifted.
        if (event.getX() >= restBounds.right || event.getX() <= restBounds.left) {
            if (overscrolling) {
                snapBack();
            }
            return super.dispatchTouchEvent(event);
        }

        boolean propagated = true;

        switch (event.getAction()) {
            // ACTION_DOWN has no break and falls through: it records the start point, then the
            // move logic sees a dx of 0, takes the else branch and clears the overscroll state.
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
            case MotionEvent.ACTION_MOVE:
                // The else branch moves touchStartX along with the finger while the list scrolls
                // normally, so overscroll distance counts only from where the edge was reached.
                final int dx = (int) (event.getX() - touchStartX);
                boolean pullingToStart = dx > 0 && isAtStart();
                boolean pullingToEnd = dx < 0 && isAtEnd();

                if (pullingToStart || pullingToEnd) {
                    overscrolling = true;
                    released = false;
                    propagated = false;
                    // The child receives ACTION_CANCEL so the RecyclerView stops its own scrolling
                    // while this layout moves it; the same event object is altered, and this
                    // method then returns true.
                    cancelTouch(event);
                    // Only 0.3 of the finger travel moves the list: a 100 px pull shifts it by 30
                    // px.
                    int mDx = (int) (dx * dragFactor);
                    recyclerView.layout(restBounds.left + mDx, restBounds.top,
                            restBounds.right + mDx, restBounds.bottom);
                    if (scrollListener != null) {
                        scrollListener.onScroll(mDx);
                    }
                } else {
                    touchStartX = event.getX();
                    overscrolling = false;
                    released = true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without overscroll passes through untouched, so clicks and flings
                // still reach the list.
                if (overscrolling) {
                    overscrolling = false;
                    propagated = false;
                    snapBack();
                }
                break;
            default:
                break;
        }

        if (propagated)
            return super.dispatchTouchEvent(event);
        else
            return true;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast is unchecked, so a layout whose first child is not a RecyclerView fails here.
        recyclerView = (RecyclerView) getChildAt(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Read after super.onLayout so the bounds reflect the list's fresh layout.
        restBounds.set(recyclerView.getLeft(),
                recyclerView.getTop(),
                recyclerView.getRight(),
                recyclerView.getBottom());
    }

    private void snapBack() {
        // Current displacement of the list's left edge from rest, for example 30 px after a 100 px
        // pull.
        float x = recyclerView.getLeft() - restBounds.left;
        ValueAnimator animator = ValueAnimator.ofFloat(x, 0f);
        // The duration grows with distance: 30 px gives 15 ms.
        animator.setDuration((long) Math.abs(x * snapDurationScale)); // 距离乘以参数
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                recyclerView.setTranslationX((int) value);
                if (scrollListener != null) {
                    scrollListener.onScroll((int) value);
                }
            }
        });
        animator.start();
        // The list goes back to its rest layout at once while the translation starts at the old
        // offset x, so on screen it stays in place and then slides home as translationX falls to
        // 0.
        recyclerView.layout(restBounds.left, restBounds.top,
                restBounds.right, restBounds.bottom);
        overscrolling = false;
    }

    private boolean isAtStart() {
        boolean atEdge = false;
        LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // An empty adapter counts as at the start; otherwise the first visible position must be 0
        // and the first child's left edge must not be cut off. It needs a LinearLayoutManager and
        // an adapter, or the cast or the call fails.
        if (firstVisibleItemPosition == 0 || recyclerView.getAdapter().getItemCount() == 0) {
            int firstItemLeft = recyclerView.getChildCount() > 0 ? recyclerView.getChildAt(0).getLeft() : 0;
            if (firstItemLeft >= 0) {
                atEdge = true;
            }
        }
        return atEdge;
    }

    private boolean isAtEnd() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int itemCount = adapter.getItemCount();
        boolean isAtEndNew = false;
        int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisibleItemPosition >= itemCount - 1) {
            // Picks the child for the last visible position, capped at the last child: with
            // positions 3 to 7 and five children it checks index 4, and the list is at its end
            // when that child's right edge fits within the list's width.
            int currentIndex = Math.min(lastVisibleItemPosition - ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(), recyclerView.getChildCount() - 1);
            View childAt = recyclerView.getChildAt(currentIndex);
            if (childAt != null) {
                if (childAt.getRight() <= recyclerView.getRight() - recyclerView.getLeft()) {
                    isAtEndNew = true;
                }
            }
        }
        return isAtEndNew;
    }

    private void cancelTouch(MotionEvent event) {
        // Mutates the caller's event, so any later use of it sees ACTION_CANCEL.
        event.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(event);
    }

    public interface ScrollListener {
        /**
         * Receives the list's current horizontal offset in pixels, both during the drag and on
         * every snap-back animation frame.
         */
        void onScroll(int scrollY);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * When false, touches go straight to the children and canScrollHorizontally reports false.
     */
    public void setScrollHorizontally(boolean scrollHorizontally) {
        scrollHorizontallyEnabled = scrollHorizontally;
    }
}
