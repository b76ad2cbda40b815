/*
 * Builds countdowns and count-ups on the base com.jalnoren.utils.CountTimeHelp, with factories
 * that turn seconds into milliseconds. The listener splits millisecond ticks into hours, minutes
 * and seconds for callers that only want whole-second fields.
 */
package com.ralbetec.jalnoren.autolayout.extensions.utils;

/**
 * The widget library's countdown: a countdown given as an int counts whole seconds, one given as
 * a long counts milliseconds.
 */
public class CountTimeHelp extends com.jalnoren.utils.CountTimeHelp {

    protected CountTimeHelp(boolean countDown, long maxCountTime) {
        super(countDown, maxCountTime);
    }

    public static CountTimeHelp newCountDownHelp(long maxMillis) {
        return new CountTimeHelp(true, maxMillis);
    }

    public static CountTimeHelp newCountDownHelp(int seconds) {
        // The multiplication is done in long, so large second counts do not overflow int before
        // they reach the base class.
        return new CountTimeHelp(true, seconds * 1000L);
    }

    public static CountTimeHelp newCountUpHelp() {
        // A count-up needs no limit, so the maximum is 0.
        return new CountTimeHelp(false, 0);
    }

    /**
     * Ticks in milliseconds as in the base listener, or in whole seconds through
     * onCount(int, int, int, int): (seconds, hours, minutes, seconds of the minute).
     */
    public interface OnCountListener extends com.jalnoren.utils.CountTimeHelp.OnCountListener {

        @Override
        default void onCount(long count, long value1, long value2, float value3) {
            // Rounds up to whole seconds, so a partial second still shows: 1500 ms gives 2, 1000
            // gives 1, and 0 gives 0.
            int seconds = (int) ((count + 999) / 1000);
            // For example, 3725 seconds gives hours 1, minutes 62 % 60 = 2 and seconds 5.
            onCount(seconds, seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }

        default void onCount(int seconds, int hours, int minutes, int secondsOfMinute) {
        }
    }
}
