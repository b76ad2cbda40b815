/*
 * Click hook: filterCallback returning true filters the click, and actionState receives success
 * and failure runnables.
 */
package com.jalnoren.listeners;

import java.util.Map;

public interface IWeMediaClickCallback {

    /**
     * 先过滤
     * 返回true表示过滤
     *
     * @return
     */
    boolean filterCallback();

    void actionState(int buttonType, Map<String, String> customExtras, Runnable success, Runnable fail);
}
