/*
 * Computes scroll and fling positions over time without drawing anything: a caller starts a
 * movement with startScroll or fling, then on each frame calls computeScrollOffset and reads
 * getCurrX/getCurrY until it returns false. Scroll mode moves a fixed delta over a set duration
 * through an interpolator (viscous-fluid by default). Fling mode derives duration and distance
 * from the initial speed and friction, then follows a position curve precomputed once in static
 * tables. All state sits in instance fields shared by these calls, so a new start call replaces
 * the one in progress. In flywheel mode a fling that starts before the previous one ends can add
 * the previous speed to its own.
 */
package com.jalnoren.plugin.ump.ui.widget;

import android.content.Context;
import android.os.Build;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

/**
 * 滚动/惯性滑动位置计算器，用法与 Scroller 类似
 */
public class FlingScroller {

    /**
     * Mode constants; computeScrollOffset switches on them, and getCurrVelocity uses them to pick
     * its formula.
     */
    private static final int modeScroll = 0;
    private static final int modeFling = 1;

    private int mode;
    private int startX;
    private int startY;
    private int finalX;
    private int finalY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int currX;
    private int currY;
    private long startTime;
    private int duration;
    /**
     * 1 / duration, cached so scroll mode can multiply instead of divide on every frame.
     */
    private float durationReciprocal;
    private float deltaX;
    private float deltaY;
    private boolean finished;
    private final float physicalCoeff;
    private final Interpolator interpolator;
    private float flingDeceleration;

    /**
     * Signed fling distance in pixels; used only to turn the curve slope into currVelocity.
     */
    private int distance;
    private float startVelocity;
    private float currVelocity;

    /**
     * Friction used by the fling spline; setFriction changes it together with flingDeceleration.
     */
    private float scrollFriction = ViewConfiguration.getScrollFriction();

    private boolean flywheel;
    private float splineDecelScale;

    /** startScroll 默认持续时间（毫秒） */
    private static final int defaultDuration = 250;

    private static final int splineSamples = 100;
    private static final float splineEnd = 1.0f;
    private static final float splineP1 = 0.175f;
    private final static float splineP3 = 0.5f;
    private static final float splineTensionB = 0.35000002f;

    /**
     * Exponent of the fling decay law; it is greater than 1, so decelExponent - 1 is positive in
     * the duration and distance formulas.
     */
    private static float decelExponent = (float) (Math.log(0.78) / Math.log(0.9));

    /**
     * Each table has splineSamples + 1 entries: index i holds the curve value at fraction i / 100,
     * and the last entry is pinned to 1.
     */
    private final static float[] splinePositions = new float[splineSamples + 1];
    private final static float[] splineTimes = new float[splineSamples + 1];

    static {
        // start and end are the lower bisection bounds of the two searches; they are not reset
        // between samples because the targets i / 100 rise with i, so each search resumes from the
        // previous solution.
        float end = 0.0f;
        float start = 0.0f;
        int sample = 0;

        while (sample < splineSamples) {
            float prev = 1.0f;
            float middle;
            while (true) {
                // Bisects for the curve parameter whose first cubic equals sample / 100 within
                // 1e-5, then stores the second cubic at that parameter as the position.
                middle = start + (prev - start) / 2.0F;
                float inverseMiddle = 1.0F - middle;
                float a = 3.0f * middle * inverseMiddle;
                float b = middle * middle * middle;
                float result = (inverseMiddle * splineP1 + middle * splineTensionB) * a + b;
                float percentage = (float) sample / splineSamples;
                if (Math.abs(result - percentage) < 1e-05) {
                    splinePositions[sample] = a * (inverseMiddle * splineP3 + middle) + b;
                    break;
                }

                if (result > percentage) {
                    prev = middle;
                } else {
                    start = middle;
                }
            }

            // Only the upper bound is reset; the second search does the mirror-image lookup to
            // fill splineTimes, and only it advances sample.
            prev = 1.0f;

            while (true) {
                middle = end + (prev - end) / 2.0F;
                float inverseMiddle = 1.0F - middle;
                float a = 3.0f * middle * inverseMiddle;
                float b = middle * middle * middle;
                float result = (inverseMiddle * splineP3 + middle) * a + b;
                float percentage = (float) sample / splineSamples;
                if (Math.abs(result - percentage) < 1e-05) {
                    splineTimes[sample] = a * (inverseMiddle * splineP1 + middle * splineTensionB) + b;
                    ++sample;
                    break;
                }

                if (result > percentage) {
                    prev = middle;
                } else {
                    end = middle;
                }
            }
        }

        // Pins both tables to exactly 1 at the end, so a finished fling lands on the full
        // distance.
        splineTimes[splineSamples] = splinePositions[splineSamples] = splineEnd;
    }

    /**
     * 构造一个默认减速公式的滚动器
     *
     * @param context 上下文
     */
    public FlingScroller(Context context) {
        this(context, null);
    }

    /**
     * 构造一个指定减速公式的滚动器
     *
     * @param context      上下文
     * @param interpolator 减速公式，用于调整动画执行的速度
     */
    public FlingScroller(Context context, Interpolator interpolator) {
        // The default flywheel setting depends on the app's target SDK version.
        this(context, interpolator, context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.HONEYCOMB);
    }

    /**
     * 构造一个指定减速公式的滚动器，可选是否为 fling 手势添加一致的速度
     *
     * @param context      上下文
     * @param interpolator 减速公式
     * @param flywheel     如果为 true，会根据正在进行的 fling 累积速度
     */
    public FlingScroller(Context context, Interpolator interpolator, boolean flywheel) {
        // Starts finished, so computeScrollOffset returns false until a movement is started.
        finished = true;
        if (interpolator == null) {
            this.interpolator = new FlingScroller.ViscousFluidInterpolator();
        } else {
            this.interpolator = interpolator;
        }

        // Scales deceleration with screen density, so the same friction gives a similar physical
        // slowdown on denser screens.
        physicalCoeff = context.getResources().getDisplayMetrics().density * 160.0F;
        flingDeceleration = computeDeceleration(ViewConfiguration.getScrollFriction());
        this.flywheel = flywheel;
        // Fixed scale used inside the spline formulas alongside scrollFriction.
        splineDecelScale = computeDeceleration(0.84f);
    }

    /**
     * 设置摩擦力系数
     *
     * @param friction 摩擦力系数，0 表示没有摩擦力
     */
    public final void setFriction(float friction) {
        // Updates both fields: flingDeceleration drives getCurrVelocity in scroll mode, and
        // scrollFriction drives the fling spline.
        flingDeceleration = computeDeceleration(friction);
        scrollFriction = friction;
    }

    private float computeDeceleration(float friction) {
        return physicalCoeff * 386.0878F * friction;
    }

    /**
     * 强制结束动画。当前位置固定在最终位置
     * 调用结束后，{@link #isFinished()} 返回 true
     */
    public void abortAnimation() {
        // Jumps straight to the target; the next computeScrollOffset then returns false.
        currX = finalX;
        currY = finalY;
        finished = true;
    }

    /**
     * 启动从 startX、startY 到 startX + dx、startY + dy 的滚动
     *
     * @param startX 滚动开始的 X 坐标
     * @param startY 滚动开始的 Y 坐标
     * @param dx     X 方向的相对距离
     * @param dy     Y 方向的相对距离
     */
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, defaultDuration);
    }

    /**
     * 启动从 startX、startY 到 startX + dx、startY + dy 的滚动
     *
     * @param startX   滚动开始的 X 坐标
     * @param startY   滚动开始的 Y 坐标
     * @param dx       X 方向的相对距离
     * @param dy       Y 方向的相对距离
     * @param duration 滚动完成的持续时间（毫秒值）
     */
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Example: startScroll(100, 0, 50, 0, 250) gives finalX 150, and after 125 ms
        // computeScrollOffset sets currX to 100 + round(50 × interpolation(0.5)).
        mode = modeScroll;
        finished = false;
        this.duration = duration;
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        finalX = startX + dx;
        finalY = startY + dy;
        deltaX = dx;
        deltaY = dy;
        // A duration of 0 makes this infinite, but computeScrollOffset never reads it then,
        // because elapsed < 0 is false and the position jumps to the end.
        durationReciprocal = 1.0f / (float) this.duration;
    }

    /**
     * 对时间进行采样，如果动画尚未结束，返回 true（新位置应通过 {@link #getCurrX()} 和 {@link #getCurrY()} 获取）
     *
     * @return true（如果动画正在进行），false（如果已结束）
     */
    public boolean computeScrollOffset() {
        if (finished) {
            return false;
        } else {
            // Elapsed time since start; once it reaches duration, the position snaps to the final
            // values and the movement is marked finished.
            int systemClock = (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
            if (systemClock < duration) {
                switch (mode) {
                    case modeScroll:
                        float sc = interpolator.getInterpolation(systemClock * durationReciprocal);
                        currX = startX + Math.round(sc * deltaX);
                        currY = startY + Math.round(sc * deltaY);
                        break;
                    case modeFling:
                        // Example: 255 ms into a 1000 ms fling, t = 0.255 and index = 25, so the
                        // distance is interpolated linearly between splinePositions[25] and [26].
                        final float t = systemClock / (float) duration;
                        final int index = (int) (splineSamples * t);
                        float distanceCoef = 1.f;
                        float velocityCoef = 0.f;
                        if (index < splineSamples) {
                            final float tInf = index / (float) splineSamples;
                            final float tSup = (index + 1) / (float) splineSamples;
                            final float dInf = splinePositions[index];
                            final float dSup = splinePositions[index + 1];
                            // Slope of the table segment, meaning distance fraction per time
                            // fraction, which is reused for the current speed.
                            velocityCoef = (dSup - dInf) / (tSup - tInf);
                            distanceCoef = dInf + (t - tInf) * velocityCoef;
                        }

                        // Converts the slope to pixels per second: fraction per duration, times
                        // distance, times 1000 ms.
                        currVelocity = velocityCoef * distance / duration * 1000.0f;

                        currX = startX + Math.round(distanceCoef * (finalX - startX));
                        // Clamps each frame to the fling bounds; the movement ends early once both
                        // axes reach their clamped finals.
                        currX = Math.min(currX, maxX);
                        currX = Math.max(currX, minX);

                        currY = startY + Math.round(distanceCoef * (finalY - startY));
                        currY = Math.min(currY, maxY);
                        currY = Math.max(currY, minY);

                        if (currX == finalX && currY == finalY) {
                            finished = true;
                        }
                        break;
                }
            } else {
                currX = finalX;
                currY = finalY;
                finished = true;
            }
            // Returns true even on the call that finishes, so the caller still applies the final
            // position once.
            return true;
        }
    }

    /**
     * 启动惯性滑动
     *
     * @param startX   滚动开始的 X 坐标
     * @param startY   滚动开始的 Y 坐标
     * @param velocityX 初始速度（像素/秒）
     * @param velocityY 初始速度（像素/秒）
     * @param minX     X 方向最小边界，终点会被限制在边界内
     * @param maxX     X 方向最大边界，终点会被限制在边界内
     * @param minY     Y 方向最小边界，终点会被限制在边界内
     * @param maxY     Y 方向最大边界，终点会被限制在边界内
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {

        // In flywheel mode, the remaining speed of an unfinished movement is split along its
        // direction and added only when both new velocity signs match it.
        if (flywheel && !finished) {
            float oldVel = getCurrVelocity();
            float dx = finalX - this.startX;
            float dy = finalY - this.startY;
            float hyp = (float) Math.hypot(dx, dy);
            float ndx = dx / hyp;
            float ndy = dy / hyp;
            float oldVelocityX = ndx * oldVel;
            float oldVelocityY = ndy * oldVel;
            if (Math.signum(velocityX) == Math.signum(oldVelocityX) &&
                    Math.signum(velocityY) == Math.signum(oldVelocityY)) {
                velocityX += oldVelocityX;
                velocityY += oldVelocityY;
            }
        }

        mode = modeFling;
        finished = false;

        // Speed is the vector magnitude; e.g. velocityX 300 and velocityY 400 give 500, with
        // direction factors 0.6 and 0.8.
        float velocity = (float) Math.hypot(velocityX, velocityY);

        startVelocity = velocity;
        // At zero speed the log is negative infinity, so both duration and distance come out 0 and
        // the next computeScrollOffset ends the fling at its start.
        duration = getSplineFlingDuration(velocity);
        startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;

        float coeffX = velocity == 0 ? 1.0f : velocityX / velocity;
        float coeffY = velocity == 0 ? 1.0f : velocityY / velocity;

        double totalDistance = getSplineFlingDistance(velocity);
        // velocity here is a magnitude and never negative, so distance is the unsigned total.
        distance = (int) (totalDistance * Math.signum(velocity));

        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;

        // The end point is the start plus the total distance along the direction, clamped to the
        // bounds before any frame is computed.
        finalX = startX + (int) Math.round(totalDistance * coeffX);
        finalX = Math.min(finalX, maxX);
        finalX = Math.max(finalX, minX);

        finalY = startY + (int) Math.round(totalDistance * coeffY);
        finalY = Math.min(finalY, maxY);
        finalY = Math.max(finalY, minY);
    }

    private double getSplineDeceleration(float velocity) {
        // Log of speed over friction times scale; it feeds both the duration and the distance
        // formulas.
        return Math.log(INFLEXION * Math.abs(velocity) / (scrollFriction * splineDecelScale));
    }

    private int getSplineFlingDuration(float velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = decelExponent - 1.0;
        // Duration in ms is 1000 × e^(l / (decelExponent − 1)), so a faster fling lasts longer.
        return (int) (1000.0 * Math.exp(l / decelMinusOne));
    }

    private double getSplineFlingDistance(float velocity) {
        final double l = getSplineDeceleration(velocity);
        final double decelMinusOne = decelExponent - 1.0;
        // Distance grows with speed as e^(decelExponent / (decelExponent − 1) × l), scaled by
        // friction and splineDecelScale.
        return scrollFriction * splineDecelScale * Math.exp(decelExponent / decelMinusOne * l);
    }

    /**
     * Default scroll-mode interpolator: a quick exponential rise, then an exponential approach to
     * 1.
     */
    static class ViscousFluidInterpolator implements Interpolator {

        private static final float VISCOUS_SCALE = 8.0f;
        /**
         * VISCOUS_SCALE is a compile-time constant, so viscousFluid already sees 8 while these
         * fields initialize; NORMALIZE maps input 1 to output 1.
         */
        private static final float VISCOUS_NORMALIZE = 1.0f / viscousFluid(1.0f);
        /**
         * 1 minus NORMALIZE × viscousFluid(1), which is zero up to float rounding; it is added
         * only to positive outputs.
         */
        private static final float VISCOUS_OFFSET = 1.0f - VISCOUS_NORMALIZE * viscousFluid(1.0f);

        private static float viscousFluid(float x) {
            x *= VISCOUS_SCALE;
            // Below the scaled value 1 the curve is x − (1 − e^−x); above it, it continues from
            // the constant start value and rises toward 1.
            if (x < 1.0f) {
                x -= (1.0f - (float) Math.exp(-x));
            } else {
                float start = 0.36787945F;
                x = 1.0f - (float) Math.exp(1.0f - x);
                x = start + x * (1.0f - start);
            }
            return x;
        }

        /*
         * 粘性流体插值，结果归一化到 [0, 1]
         */
        @Override
        public float getInterpolation(float input) {
            final float interpolated = VISCOUS_NORMALIZE * viscousFluid(input);
            if (interpolated > 0) {
                return interpolated + VISCOUS_OFFSET;
            }
            return interpolated;
        }
    }

    /**
     * 如果滚动器已经完成，返回 true
     *
     * @return 动画是否完成
     */
    public final boolean isFinished() {
        return finished;
    }

    /**
     * 强制完成标志
     *
     * @param finished 显式设置/清除完成标志
     */
    public final void setFinished(boolean finished) {
        // Setting false without starting a movement makes computeScrollOffset run again on the
        // stored fields.
        this.finished = finished;
    }

    /**
     * 返回滚动器的 X 坐标
     *
     * @return 最新计算的 X 坐标值。当动画结束时，这是最终的 X 坐标
     */
    public final int getCurrX() {
        return currX;
    }

    /**
     * 返回滚动器的 Y 坐标
     *
     * @return 最新计算的 Y 坐标值。当动画结束时，这是最终的 Y 坐标
     */
    public final int getCurrY() {
        return currY;
    }

    /**
     * 当前速度仅适用于 fling 动画
     *
     * @return 最新计算的速度
     */
    public float getCurrVelocity() {
        // In fling mode this returns the speed from the last computeScrollOffset; otherwise it
        // estimates from startVelocity minus deceleration over the elapsed time.
        return mode == modeFling ? currVelocity :
                startVelocity - flingDeceleration * timePassed() / 2000.0f;
    }

    /**
     * 返回滚动操作开始的 X 坐标
     *
     * @return 开始的 X 坐标
     */
    public final int getStartX() {
        return startX;
    }

    /**
     * 返回滚动操作开始的 Y 坐标
     *
     * @return 开始的 Y 坐标
     */
    public final int getStartY() {
        return startY;
    }

    /**
     * 返回滚动操作结束时计划的 X 坐标
     *
     * @return X 的结束值
     */
    public final int getFinalX() {
        return finalX;
    }

    /**
     * 返回滚动操作结束时计划的 Y 坐标
     *
     * @return Y 的结束值
     */
    public final int getFinalY() {
        return finalY;
    }

    /**
     * 返回滚动器的持续时间
     *
     * @return 以毫秒为单位的持续时间
     */
    public final int getDuration() {
        return duration;
    }

    /**
     * 扩展滚动持续时间，从现在开始定义附加时间，以延长滚动动画
     *
     * @param extend 以毫秒为单位的附加时间
     */
    public void extendDuration(int extend) {
        // Duration is counted from startTime, so the new end falls extend ms after now; the
        // reciprocal is refreshed for scroll mode.
        int passed = timePassed();
        duration = passed + extend;
        durationReciprocal = 1.0f / duration;
        finished = false;
    }

    /**
     * 返回滚动器启动以来经过的时间
     *
     * @return 以毫秒为单位的时间
     */
    public int timePassed() {
        return (int) (AnimationUtils.currentAnimationTimeMillis() - startTime);
    }

    /**
     * 判断给定速度方向是否与当前未结束的滚动方向一致
     *
     * @param xvel X 方向速度
     * @param yvel Y 方向速度
     * @return 滚动未结束且两个方向都一致时返回 true
     */
    public boolean isScrollingInDirection(float xvel, float yvel) {
        // True only while moving and when both velocity signs match the direction from start to
        // final.
        return !finished && Math.signum(xvel) == Math.signum(finalX - startX)
                && Math.signum(yvel) == Math.signum(finalY - startY);
    }

    /**
     * Constant used only by getSplineDeceleration.
     */
    private static final float INFLEXION = 0.35f;

    public void setFinalX(int newX) {
        finalX = newX;
        // Updates the delta that scroll mode interpolates, so the remaining frames aim at the new
        // target; it also clears finished.
        deltaX = finalX - startX;
        finished = false;
    }

    public void setFinalY(int newY) {
        finalY = newY;
        deltaY = finalY - startY;
        finished = false;
    }
}
