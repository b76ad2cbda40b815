package com.jalnoren.listeners;

/**
 * Describe:动作执行回调
 */
public interface ActionListener {
    /**
     * 结束动作
     */
    void end();

}
