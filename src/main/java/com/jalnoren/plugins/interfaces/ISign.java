package com.jalnoren.plugins.interfaces;

/**
 * Describe：插件 - 签到
 */
public interface ISign {

    /**
     * 获取“我”上面的标记
     *
     * @return 标记名字：sign or cash
     */
    String getCorner();

    /**
     * 签到开关
     *
     * @return true：开启
     */
    boolean signOn();

    /**
     * 打开签到
     */
    void openSign();

    /**
     * 收取奖励
     */
    void receiveAward();

    /**
     * 领取 X 天的奖励，打开对应天数的领取弹窗
     *
     * @param day Day 几
     */
    void exAward(String day);

    /**
     * 获取图标
     *
     * @return SVGA 的动图
     */
    String getSignImg();

    /**
     * 打开动画
     *
     * @param isOpen true：打开
     *               false：关闭
     */
    void openMenu(boolean isOpen);

    /**
     * 打开动画配置
     *
     * @param isOpen true：打开
     *               false：关闭
     */
    void openMenuX(boolean isOpen);

    /**
     * 领取奖励 - 新版本
     */
    void showAward(String day);

    /**
     * 刘海屏占位区高度
     */
    void onNotchUpdate(int width, int height, int topHeight, int bottomHeight);

    /**
     * 签到详情
     */
    void goSignDetail(String params);
}
