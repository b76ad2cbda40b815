/*
 * Lets a banner add an indicator view to itself and keep it updated with real page positions. Page
 * events come from OnPageChangeListener, and page count changes come from onPageChanged.
 */
package com.ralbetec.jalnoren.autolayout.vpbannerbase.indicator;

import android.view.View;

import com.ralbetec.jalnoren.autolayout.vpbannerbase.config.IndicatorConfig;
import com.ralbetec.jalnoren.autolayout.vpbannerbase.listener.OnPageChangeListener;

/**
 * The page indicator a banner shows over its pages.
 */
public interface Indicator extends OnPageChangeListener {

    /**
     * The banner adds this view to itself and later removes it.
     */
    View getIndicatorView();

    /**
     * The sizes and state the indicator draws from.
     */
    IndicatorConfig getIndicatorConfig();

    /**
     * The number of pages or the current page changed.
     */
    void onPageChanged(int count, int currentPosition);
}
