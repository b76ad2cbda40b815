/*
 * Holds mutable playback settings: how long the operation view stays visible (default 5000, used
 * as the countdown maximum), what a tap on the video does, the play mode, and two resume and pause
 * flags. The nested annotations only group the allowed integer constants.
 */
package com.ralbetec.jalnoren.autolayout.video

class BBVideoConfig {

    /**
     * 可见操作界面的时间
     */
    var isCountDownVisibilityOperationTime = 5000L

    /**
     * 点击视频的类型
     */
    @ClickVideoType
    var mClickVideoType = 0

    /**
     * 播放的方式
     */
    @PlayMode
    var mPlayMode = PlayMode.PLAY_ONCE

    /**
     * 从暂停继续播放还是重新开始播放
     */
    var isResumePlay = false


    /**
     * 暂停按钮暂停的视频再被其他“暂停操作”触发的暂停后，是否被继续播放
     */
    var isPauseByUserContinuePlay = false


    /**
     * SOURCE retention means the annotation exists only in source and does not restrict the int
     * values at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ClickVideoType {
        companion object {
            const val NONE = 0 // 什么都不做
            const val SHOW_OPERATION = 1  //只显示操作界面
            const val CHANGE_VIDEO_SIZE = 2  //切换视频大小
        }
    }

    /**
     * mPlayMode defaults to PLAY_ONCE.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class PlayMode {
        companion object {
            const val PLAY_ONCE = 1  //仅播放一次
            const val SINGLE_CYCLE = 2 //单曲循环
        }
    }
}
