package com.jalnoren.plugins.interfaces;

/**
 * Describe：使用时长计时组件
 */
public interface ITimer {

    /**
     * 开始计时
     */
    void startTime();

    /**
     * 停止计时
     */
    void stopTime();

    /**
     * 休息设置变更后刷新计时
     */
    void refreshTime();
}
