/*
 * Runs a Task2 after a delay, either on a new thread that sleeps (below API 23) or by posting to
 * the main thread's Handler (API 23 and up). runDelayed is runAfter with a fixed 3000 ms. If
 * setting up either path throws, the task runs at once on the caller's thread instead.
 */
package com.jalnoren.aiolos.util;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.jalnoren.aiolos.interfaces.Task2;

/**
 * 延迟执行工具类，用于在指定延迟后运行任务
 */
public class DelayedRunner {

    /**
     * 延迟 3000ms 后执行指定任务
     * @param task 要执行的任务
     */
    public static void runDelayed(Task2 task) {
        // 默认延迟 3 秒
        runAfter(task, 3000);
    }

    /**
     * 延迟指定毫秒后执行指定任务
     * @param task 要执行的任务
     * @param delayMillis 延迟时间（毫秒）
     */
    public static void runAfter(final Task2 task, final long delayMillis) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 低版本使用 Thread.sleep 延迟后执行任务
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // 子线程休眠等待延迟后执行任务
                            Thread.sleep(delayMillis);
                            // On this path the task runs on the spawned background thread, not the
                            // main thread; if the sleep is interrupted the task is skipped
                            // entirely.
                            task.run();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            } else {
                // 高版本使用 Handler 延迟执行任务
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // On this path the task always runs on the main looper thread.
                        task.run();
                    }
                }, delayMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 出现异常时回退到同步执行
            task.run();
        }
    }
}
