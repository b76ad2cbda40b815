/*
 * Carries a game action code (enter, exit or default) for the event bus, under the same tag string
 * that Constant defines.
 */
package com.jalnoren.gamecore.bean;

import com.jalnoren.gamecore.base.Constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameActionRxBean {

    public static final String TAG = Constant.RXBUS_GAME_CALLBACK;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
        int ACTION_ENTER = 1; //进入游戏
        int ACTION_EXIST = -1; //退出游戏
        int ACTION_DEFAULT = 0; //默认
    }

    public int action;

}
