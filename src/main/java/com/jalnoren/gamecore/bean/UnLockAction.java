/*
 * Event object naming what to unlock (all games, a pack onward or a video), with an optional key
 * for the pack or video.
 */
package com.jalnoren.gamecore.bean;

public class UnLockAction {

    public static final String TAG = "UnLockAction";

    public interface Action {
        int UnLockAll = 0; //解锁它全部游戏,VIP
        int UnLockPack = 1;//解锁从此到底
        int UnLockVideo = 2;//解锁视频
    }

    public int action;
    public String key;//包key或者视频key


    public UnLockAction() {
    }

    public UnLockAction(int action) {
        this.action = action;
    }

    public UnLockAction(int action, String key) {
        this.action = action;
        this.key = key;;
    }

}
