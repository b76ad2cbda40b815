/*
 * Recording facade: starting and stopping decibel sampling, reading the sampled values and
 * clearing them, each forwarded to the record module. Without it, start and stop report false, the
 * list is empty and clearing does nothing.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：录音门面类
 */
public class RecordPao extends BasePao {

    private static IRecord getPlugin() {
        return getPlugin(AppModuleName.RecordNew);
    }

    /**
     * The return type is a boxed Boolean, so the false below is autoboxed; interval, maxLength and
     * audioFileName reach the module unchanged.
     */
    public static Boolean startRecordDecibels(Integer interval, Integer maxLength, String audioFileName) {
        IRecord plugin = getPlugin();
        if (plugin == null) {
            return false;
        }
        return plugin.startRecordDecibels(interval, maxLength, audioFileName);
    }

    public static Boolean stopRecordDecibels() {
        IRecord plugin = getPlugin();
        if (plugin == null) {
            return false;
        }
        return plugin.stopRecordDecibels();
    }

    public static List<Integer> getRecordDecibelsList() {
        IRecord plugin = getPlugin();
        if (plugin == null) {
            // A new empty list on each call, so a caller may add to it without affecting later
            // calls.
            return new ArrayList<>();
        }
        return plugin.getRecordDecibelsList();
    }

    public static void clearRecord() {
        IRecord plugin = getPlugin();
        if (plugin != null) {
            plugin.clearRecord();
        }
    }
}
