/*
 * Sound recording that samples decibel values at an interval. Stop it, then read the collected
 * values, and call clear to discard them.
 */
package com.jalnoren.plugins.interfaces;

import java.util.List;

/**
 * Describe：录音组件
 */
public interface IRecord {

    /**
     * 开始录音并按间隔采集分贝值
     *
     * @param interval      采集间隔（毫秒）
     * @param maxLength     最长录音时长（秒）
     * @param audioFileName 录音文件名
     */
    Boolean startRecordDecibels(Integer interval, Integer maxLength, String audioFileName);

    Boolean stopRecordDecibels();

    List<Integer> getRecordDecibelsList();

    void clearRecord();
}
