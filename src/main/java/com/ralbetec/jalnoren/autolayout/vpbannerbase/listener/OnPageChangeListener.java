/*
 * Positions are data positions, never those of the extra copies at the ends.
 */
package com.ralbetec.jalnoren.autolayout.vpbannerbase.listener;

/**
 * Page changes of a banner, in positions of the real data.
 */
public interface OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /**
     * State values are those of ViewPager2's scroll states.
     */
    void onPageScrollStateChanged(int state);
}
