/*
 * Draws a row of drawables, one per page, sized only from the shared IndicatorConfig. The banner
 * tells it about page changes, which update the config before a redraw. Measuring and drawing both
 * skip everything when there is one page or none.
 */
package com.ralbetec.jalnoren.autolayout.vpbannerbase.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.ralbetec.jalnoren.autolayout.vpbannerbase.config.IndicatorConfig;

/**
 * An indicator drawing one drawable per page: the selected drawable (wider) for the current page,
 * the normal one for the others.
 */
public class DrawableIndicator extends View implements Indicator {
    /**
     * The config is the one passed in, so whoever created it can change sizes later; these take
     * effect at the next layout or draw.
     */
    private final IndicatorConfig config;
    private Drawable normal;
    private Drawable selected;

    public DrawableIndicator(Context context, IndicatorConfig config) {
        super(context);
        this.config = config;
    }

    /**
     * A null drawable is allowed and leaves empty space for those pages.
     */
    public void setNormalBitmap(Drawable drawable) {
        normal = drawable;
        invalidate();
    }

    public void setSelectedBitmap(Drawable drawable) {
        selected = drawable;
        invalidate();
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        // The page count changes the measured width, so a new layout is requested as well as a
        // redraw.
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        if (count <= 1) {
            // With one page or none the indicator takes no space and draws nothing.
            setMeasuredDimension(0, 0);
            return;
        }
        // With 3 pages and the default sizes, the width is 10 + 2 * 10 + 2 * 10 = 50 px. The
        // measure specs are not consulted.
        int width = config.getSelectedWidth() + (count - 1) * config.getNormalWidth()
                + (count - 1) * config.getIndicatorSpace();
        setMeasuredDimension(width, config.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        int left = 0;
        for (int i = 0; i < count; i++) {
            // Only one slot is selected, so the row's width matches the measured width whichever
            // page is current.
            boolean isSelected = i == config.getCurrentPosition();
            int width = isSelected ? config.getSelectedWidth() : config.getNormalWidth();
            Drawable drawable = isSelected ? selected : normal;
            if (drawable != null) {
                drawable.setBounds(left, 0, left + width, config.getHeight());
                drawable.draw(canvas);
            }
            // The cursor advances even when a drawable is missing, so the other slots keep their
            // places.
            left += width + config.getIndicatorSpace();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selection moves here, and the width stays the same, so a redraw is enough
        // without a new layout.
        config.setCurrentPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
