/*
 * A mutable holder that a banner and its indicator share, with pixel sizes for drawing and the
 * page count and current page.
 */
package com.ralbetec.jalnoren.autolayout.vpbannerbase.config;

/**
 * Sizes (px) and state of a banner's page indicator.
 */
public class IndicatorConfig {
    /**
     * The number of pages, not a pixel size; 0 until onPageChanged sets it.
     */
    private int indicatorSize;
    /**
     * A real data position, not a ViewPager2 position.
     */
    private int currentPosition;
    /**
     * All four sizes default to 10 px until a setter changes them.
     */
    private int normalWidth = 10;
    private int selectedWidth = 10;
    private int height = 10;
    private int indicatorSpace = 10;

    public int getIndicatorSize() {
        return indicatorSize;
    }

    public void setIndicatorSize(int indicatorSize) {
        this.indicatorSize = indicatorSize;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getNormalWidth() {
        return normalWidth;
    }

    public void setNormalWidth(int normalWidth) {
        this.normalWidth = normalWidth;
    }

    public int getSelectedWidth() {
        return selectedWidth;
    }

    public void setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getIndicatorSpace() {
        return indicatorSpace;
    }

    public void setIndicatorSpace(int indicatorSpace) {
        this.indicatorSpace = indicatorSpace;
    }
}
