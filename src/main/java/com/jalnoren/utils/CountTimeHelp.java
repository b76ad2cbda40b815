/*
 * Runs a repeating timer on one shared daemon thread and reports elapsed time to a listener,
 * either counting down to a limit or counting up without end. start cancels any running schedule
 * and resets the start time; stop cancels it, and destory also drops the listener. Ticks arrive on
 * the timer thread, not the main thread, and the listener is called outside the lock.
 */
package com.jalnoren.utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A countdown (or count-up) timer ticking every period on a background thread. start() always
 * starts from zero; a countdown calls onFinish() once the maximum time has passed.
 */
public class CountTimeHelp {
    /**
     * One thread serves every instance, so a slow listener delays the ticks of all timers; as a
     * daemon it does not keep the JVM alive.
     */
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "CountTimeHelp");
        t.setDaemon(true);
        return t;
    });

    private final boolean countDown;
    private long maxCountTime;
    private long period = 1000L;
    private OnCountListener listener;
    private ScheduledFuture<?> future;
    private long startTime;

    protected CountTimeHelp(boolean countDown, long maxCountTime) {
        this.countDown = countDown;
        this.maxCountTime = maxCountTime;
    }

    /**
     * A countdown of maxMillis milliseconds.
     */
    public static CountTimeHelp newCountDownHelp(long maxMillis) {
        return new CountTimeHelp(true, maxMillis);
    }

    public static CountTimeHelp newCountDownHelp(int maxMillis) {
        return newCountDownHelp((long) maxMillis);
    }

    /**
     * A timer that counts up until stopped.
     */
    public static CountTimeHelp newCountUpHelp() {
        return new CountTimeHelp(false, 0);
    }

    public void setOnCountListener(OnCountListener listener) {
        this.listener = listener;
    }

    public long getMaxCountTime() {
        return maxCountTime;
    }

    public void setMaxCountTime(long maxCountTime) {
        this.maxCountTime = maxCountTime;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        // Periods below 10 ms are raised to 10; a change takes effect at the next start.
        this.period = Math.max(10L, period);
    }

    public synchronized void start() {
        stop();
        startTime = System.currentTimeMillis();
        // The first tick comes one period after start, not at once.
        future = TIMER.scheduleAtFixedRate(this::tick, period, period, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (future != null) {
            future.cancel(false);
            future = null;
        }
    }

    public synchronized void destory() {
        stop();
        listener = null;
    }

    private void tick() {
        OnCountListener l;
        long elapsed;
        boolean finished = false;
        synchronized (this) {
            // A tick already queued when stop ran finds future null and does nothing.
            if (future == null) {
                return;
            }
            l = listener;
            elapsed = System.currentTimeMillis() - startTime;
            // Elapsed is clamped to the maximum and the schedule is stopped inside the lock, so
            // onFinish is reported once; a maximum of 0 ends on the first tick.
            if (countDown && elapsed >= maxCountTime) {
                elapsed = maxCountTime;
                finished = true;
                stop();
            }
        }
        if (l == null) {
            return;
        }
        if (countDown) {
            long left = Math.max(0, maxCountTime - elapsed);
            // With a maximum of 0 the fraction is 1, avoiding a division by zero.
            float progress = maxCountTime > 0 ? (float) elapsed / maxCountTime : 1f;
            l.onCount(left, elapsed, maxCountTime, progress);
            if (finished) {
                l.onFinish();
            }
        } else {
            // 3,725,500 ms elapsed reports 1 hour, 2 minutes and 5.5 seconds; minutes wrap at 60,
            // hours do not.
            l.onCount(elapsed, elapsed / 3_600_000L, (elapsed / 60_000L) % 60, (elapsed % 60_000L) / 1000f);
        }
    }

    /**
     * Ticks of the timer. A countdown reports (left ms, passed ms, total ms, fraction passed); a
     * count-up reports (passed ms, hours, minutes, seconds).
     */
    public interface OnCountListener {

        /**
         * Forwards count, value2 and value3, which for a countdown are the time left, the total
         * and the fraction passed.
         */
        default void onCount(long count, long value1, long value2, float value3) {
            onCount(count, value2, value3);
        }

        /**
         * The short form for countdowns: (left ms, total ms, fraction passed).
         */
        default void onCount(long count, long max, float progress) {
        }

        void onFinish();
    }
}
