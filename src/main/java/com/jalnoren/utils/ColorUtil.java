package com.jalnoren.utils;

import android.animation.ArgbEvaluator;

/**
 * 颜色渐变、混合工具类
 */
public class ColorUtil {
    static ArgbEvaluator evaluator;

    /**
     * 根据传入的比例，在开始颜色和结束颜色之间取值获取渐变色值
     *
     * @param fraction   比例(0-1)
     * @param startColor 开始颜色
     * @param endColor   结束颜色
     * @return 颜色值
     */
    public static int getGradientColor(float fraction, int startColor, int endColor) {
        try {
            // The evaluator is created lazily and shared, without locking.
            if (evaluator == null) {
                evaluator = new ArgbEvaluator();
            }
            return (int) evaluator.evaluate(fraction, startColor, endColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure the end color is returned, as if the fraction were 1.
        return endColor;
    }
}
