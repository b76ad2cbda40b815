/*
 * Event payload for showing the unlock-guide animation. It carries the trigger key, the module
 * name and the animation's position and size as public fields.
 */
package com.jalnoren.plugin.videool.bean;

/**
 * Description：弹出解锁引导事件 <br>
 */
public class UnLockAniRxBean {
    /**
     * TAG is the fully qualified class name. MV_SHOW_LOCK_ANIMATION is a string equal to its own
     * name.
     */
    public static final String TAG = UnLockAniRxBean.class.getName();
    public static final String MV_SHOW_LOCK_ANIMATION = "MV_SHOW_LOCK_ANIMATION";
    //弹出解锁引导标记
    public String key;
    //模块名
    public String moduleName;
    //动画x坐标
    public int x;
    //动画y坐标
    public int y;
    //动画宽度
    public int width;
    //动画高度
    public int height;
    public int action;
}
