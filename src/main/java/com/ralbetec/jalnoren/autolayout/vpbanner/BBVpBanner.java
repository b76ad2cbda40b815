/*
 * Shows a ViewPager2 over a BannerAdapter whose item list has an extra copy at each end. When a
 * scroll settles on a copy, the banner jumps without animation to the real page it copies, so
 * paging appears endless. A self-reposting Runnable advances one page every LOOP_TIME while
 * autoplay runs. Page events are turned into real data positions before they reach the listener
 * and the indicator. Corner rounding uses an outline that reads bannerRound each time the outline
 * is rebuilt.
 */
package com.ralbetec.jalnoren.autolayout.vpbanner;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbetec.jalnoren.autolayout.vpbanner.adapter.BannerAdapter;
import com.ralbetec.jalnoren.autolayout.vpbannerbase.config.IndicatorConfig;
import com.ralbetec.jalnoren.autolayout.vpbannerbase.indicator.Indicator;
import com.ralbetec.jalnoren.autolayout.vpbannerbase.listener.OnPageChangeListener;

/**
 * A looping, auto-playing banner on ViewPager2, with an optional page indicator at the bottom.
 * Autoplay follows the lifecycle given to {@link #addBannerLifecycleObserver(LifecycleOwner)}.
 */
public class BBVpBanner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>> extends FrameLayout {
    /**
     * Delay in milliseconds between automatic page turns, and also before the first turn after
     * start().
     */
    private static final long LOOP_TIME = 3000L;

    private final ViewPager2 viewPager;
    private final IndicatorConfig indicatorConfig = new IndicatorConfig();
    private BA adapter;
    private Indicator indicator;
    private OnPageChangeListener onPageChangeListener;
    private float bannerRound;
    /**
     * Set by start() and cleared only on ON_DESTROY. While it is true, setAdapter restarts
     * autoplay, even after stop().
     */
    private boolean started;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while there is more than one real page. If the data
            // shrinks to one page, autoplay ends on the next tick.
            if (adapter != null && adapter.getRealCount() > 1) {
                // Stepping past the last real page lands on the trailing copy; jumpAtLoopEnds
                // moves back to the start once the scroll is idle.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, LOOP_TIME);
            }
        }
    };

    public BBVpBanner(Context context) {
        this(context, null);
    }

    public BBVpBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BBVpBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Each callback converts the ViewPager2 position to a data position first, so listeners
        // never see the extra copies at the ends.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
                if (indicator != null) {
                    indicator.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(real);
                }
                if (indicator != null) {
                    indicator.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The jump waits for the idle state, because jumping in the middle of a scroll
                // would cut the animation short.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    jumpAtLoopEnds();
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }
        });
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is read each time the outline is requested, which is why
                // setBannerRound only has to invalidate the outline.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), bannerRound);
            }
        });
    }

    private int realPosition(int position) {
        // Without an adapter there are no extra copies, so the raw position is passed through.
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    /**
     * Moves silently from the extra copy at either end to the real page it copies.
     */
    private void jumpAtLoopEnds() {
        if (adapter == null || adapter.getRealCount() <= 1) {
            return;
        }
        int current = viewPager.getCurrentItem();
        int count = adapter.getItemCount();
        // With 3 real pages, getItemCount is 5. Position 0, the copy of the last page, jumps to 3,
        // and position 4, the copy of the first page, jumps to 1.
        if (current == 0) {
            viewPager.setCurrentItem(count - 2, false);
        } else if (current == count - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    public void setAdapter(BA adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        // Starts on position 1, the first real page, so there is a copy to scroll back into. With
        // one page, position 0 is the only page.
        if (adapter.getRealCount() > 1) {
            viewPager.setCurrentItem(1, false);
        }
        if (indicator != null) {
            // The indicator is reset to the first page, which matches position 1 after the copy
            // offset.
            indicator.onPageChanged(adapter.getRealCount(), 0);
        }
        // Restarts the timer so the first automatic turn on the new data comes a full LOOP_TIME
        // after it is set.
        if (started) {
            start();
        }
    }

    public BA getAdapter() {
        return adapter;
    }

    public IndicatorConfig getIndicatorConfig() {
        return indicatorConfig;
    }

    /**
     * An earlier indicator's view is removed first, so only one is ever shown.
     */
    public void setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getIndicatorView());
        }
        this.indicator = indicator;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The margin is computed once here from the banner's config, so the indicator height must
        // be set before this call. With the default height of 10 px the margin is 20 px.
        params.bottomMargin = indicatorConfig.getHeight() * 2;
        addView(indicator.getIndicatorView(), params);
        // Gives the new indicator the current page count and real position. With no adapter it
        // gets 0 pages.
        indicator.onPageChanged(adapter == null ? 0 : adapter.getRealCount(),
                adapter == null ? 0 : realPosition(viewPager.getCurrentItem()));
    }

    /**
     * These setters change the banner's own IndicatorConfig. An indicator sees the change only if
     * it was built with getIndicatorConfig().
     */
    public void setIndicatorNormalWidth(int width) {
        indicatorConfig.setNormalWidth(width);
    }

    public void setIndicatorSelectedWidth(int width) {
        indicatorConfig.setSelectedWidth(width);
    }

    public void setIndicatorHeight(int height) {
        indicatorConfig.setHeight(height);
    }

    public void setIndicatorSpace(int space) {
        indicatorConfig.setIndicatorSpace(space);
    }

    /**
     * Rounds the banner's corners (px).
     */
    public void setBannerRound(float round) {
        bannerRound = round;
        // Clipping is turned on only for a positive radius; 0 or less draws square corners without
        // clipping.
        setClipToOutline(round > 0);
        invalidateOutline();
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChangeListener = listener;
    }

    public void start() {
        started = true;
        // Removing any pending task first keeps repeated start() calls from running two loops at
        // once.
        removeCallbacks(loopTask);
        postDelayed(loopTask, LOOP_TIME);
    }

    public void stop() {
        // Leaves started untouched, so a later setAdapter can resume autoplay.
        removeCallbacks(loopTask);
    }

    /**
     * Plays while the owner is started, stops when it stops, and lets go when it is destroyed.
     */
    public void addBannerLifecycleObserver(LifecycleOwner owner) {
        // A null owner is ignored and autoplay then stays under manual control.
        if (owner == null) {
            return;
        }
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    start();
                } else if (event == Lifecycle.Event.ON_STOP) {
                    stop();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    stop();
                    // Clearing started and removing the observer on destroy stops later calls from
                    // restarting autoplay, and the lifecycle no longer holds the banner.
                    started = false;
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }
}
