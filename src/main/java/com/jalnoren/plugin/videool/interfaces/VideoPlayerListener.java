/*
 * Callback contract through which a player reports events to its host: load failures, list
 * loading, retry, next and previous, completion, pause, start, full-screen changes and list
 * selection. The nested source-retention annotation PlayerState only groups int constants and a
 * holder class. onFullScreenChanged takes its state code as a String, while the nested codes are
 * ints.
 */
package com.jalnoren.plugin.videool.interfaces;

import com.jalnoren.bean.VideoOlItemBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import kotlin.annotation.AnnotationRetention;

/**
 * Describe:播放器回调
 */
public interface VideoPlayerListener {

    /**
     * 加载失败
     *
     * @param code
     * @param msg
     */
    void onLoadFailed(int code, String msg);

    /**
     * 列表加载完成
     *
     * @param videoList
     */
    void onListLoaded(List<? extends VideoOlItemBean> videoList);

    /**
     * 点击重试
     */
    void onRetry();

    /**
     * 播放下一个
     */
    void onPlayNext();

    /**
     * 播放上一个
     */
    void onPlayPrevious();

    /**
     * 监听播放结束
     */
    void onPlayComplete();


    /**
     * 监听全屏状态
     */

    void onFullScreenChanged(boolean isFullScreen, String stateCode);
    /**
     * 监听暂停
     */
    void onPlayPause();

    /**
     * 监听播放
     */
    void onPlayStart();

    /**
     * 列表点击播放
     */
    void onItemSelected(int position, VideoOlItemBean videoOlItemBean);


    /**
     * 播放状态注解
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    @interface PlayerState {
        /**
         * An annotation member field is implicitly public static final, so this is a constant
         * reference to the one DEFAULT StateCode instance.
         */
        PlayerState.StateCode stateCode = PlayerState.StateCode.DEFAULT;

        /**
         * Values 0 to 5 in declaration order. SOURCE retention only drops the annotation where it
         * is applied, so these constants stay readable at runtime.
         */
        int STATE_WHILE = 0;
        int STATE_IMPORT = 1;
        int STATE_NATIVE = 2;
        int STATE_PUBLIC = 3;
        int STATE_RETURN = 4;
        int STATE_STATIC = 5;

        /**
         * The private constructor keeps instances inside the top-level interface, and the shown
         * code creates exactly one, DEFAULT.
         */
        final class StateCode {

            /**
             * These take the same values 0 to 5 as the STATE_ constants above, so a bare int does
             * not show which set it belongs to.
             */
            public static final int CODE_IF = 0;
            public static final int CODE_FOR = 1;
            public static final int CODE_NEW = 2;
            public static final int CODE_TRY = 3;
            public static final int CODE_CASE = 4;
            public static final int CODE_ELSE = 5;
            /**
             * Package-private, unlike the public codes, so only code in this package can read it.
             */
            static final VideoPlayerListener.PlayerState.StateCode DEFAULT = new VideoPlayerListener.PlayerState.StateCode();

            private StateCode() {
            }
        }
    }

}
