/*
 * Event object for world-screen actions such as going back, a pay click or leaving the launch
 * page, with the chosen plan's name and ID.
 */
package com.jalnoren.gamecore.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WorldActionRxBean {
    public static final String TAG = WorldActionRxBean.class.getSimpleName();

    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
        int ACTION_GOBACK = 1;//返回足迹
        int ACTION_PAY_CLICK = 2;
        int APP_LAUNCH_EXIST = 201;//退出启动页面
    }

    public int action;
    public String plansName;//选中的方案名称
    public String plansID;


    public WorldActionRxBean() {
    }

    public WorldActionRxBean(int action) {
        this.action = action;
    }


    /**
     * Prints action and plansName only; plansID is left out.
     */
    @Override
    public String toString() {
        return "WorldActionRxBean{" +
                "action=" + action +
                ", plansName='" + plansName + '\'' +
                '}';
    }
}
