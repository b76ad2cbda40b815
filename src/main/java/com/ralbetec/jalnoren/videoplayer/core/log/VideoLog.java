/*
 * Wraps android.util.Log behind the LogSwitch.enabled flag, writing at debug, info, error or warn
 * level under one fixed tag. Each tagged method prefixes the caller's tag and a pipe to the text,
 * then calls the plain method of its level.
 */
package com.ralbetec.jalnoren.videoplayer.core.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志打印
 */
public class VideoLog {
    /**
     * The caller's tag in the tagged methods becomes part of the message; this stays the Logcat
     * tag.
     */
    private static final String TAG="[VideoPlayer]";

    /**
     * 调试
     * @param msg
     */
    public static void debug(String msg){
        // Nothing is logged when the switch is off or the message is null or empty.
        if(!LogSwitch.enabled || TextUtils.isEmpty(msg))return;
        Log.d(TAG,msg);
    }

    /**
     * 调试
     * @param msg
     */
    public static void debugTagged(String tag,String msg){
        if(!LogSwitch.enabled || TextUtils.isEmpty(msg))return;
        // Example: tag "Player" and msg "start" log "Player | start" at debug level.
        debug(tag + " | " + msg);
    }

    /**
     * 信息
     * @param msg
     */
    public static void info(String msg){
        if(!LogSwitch.enabled || TextUtils.isEmpty(msg))return;
        Log.i(TAG,msg);
    }

    /**
     * 信息
     * @param msg
     */
    public static void infoTagged(String tag,String msg){
        if(!LogSwitch.enabled || TextUtils.isEmpty(msg))return;
        info(tag + " | " + msg);
    }

    /**
     * 错误
     * @param msg
     */
    public static void error(String msg){
        if(!LogSwitch.enabled || TextUtils.isEmpty(msg))return;
        Log.e(TAG,msg);
    }

    /**
     * 错误
     * @param msg
     */
    public static void errorTagged(String tag,String msg){
        if(!LogSwitch.enabled || TextUtils.isEmpty(msg))return;
        error(tag + " | " + msg);
    }

    /**
     * 警告
     * @param msg
     */
    public static void warn(String msg){
        if(!LogSwitch.enabled || TextUtils.isEmpty(msg))return;
        Log.w(TAG,msg);
    }

    /**
     * 警告
     * @param msg
     */
    public static void warnTagged(String tag,String msg){
        if(!LogSwitch.enabled || TextUtils.isEmpty(msg))return;
        warn(tag + " | " + msg);
    }
}
