package com.jalnoren.plugins.interfaces;

import android.content.Context;

/**
 * Crash reporting calls; BuglyPao routes these to a no-op when the plugin is absent, so
 * implementations must not be relied on for return values.
 */
public interface IBugly {

    /**
     * 设置用户 id
     *
     * @param context 上下文
     * @param userId 用户 id
     */
    void setUserId(Context context, String userId);

    /**
     * 设置用户场景标识
     *
     * @param context 上下文
     * @param tag 标识
     */
    void setUserSceneTag(Context context, int tag);

    /**
     * 自定义上报用户数据
     *
     * @param context 上下文
     * @param key 键
     * @param value 值
     */
    void putUserData(Context context, String key, String value);

    /**
     * 自定义异常上报
     *
     * @param throwable 异常
     */
    void postCatchedException(Throwable throwable);

}
