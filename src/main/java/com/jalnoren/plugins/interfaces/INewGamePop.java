package com.jalnoren.plugins.interfaces;

import android.content.Context;

import java.util.List;

/**
 * New game popups; available is a subset of all configured entries.
 */
public interface INewGamePop {

    /**
     * 得到新游戏弹框的信息列表
     * @return 列表
     */
    List<String> getAvailableNewPopInfoList();

    /**
     * 获取所有配置的新游戏弹框列表
     *
     * @return 列表
     */
    List<String> getAllNewPopInfoList();

    /**
     * 新游戏弹窗
     *
     * @param activity 上下文
     * @param absUrl   相对路径
     * @return true 弹窗展示
     * false 弹窗不展示
     */
    boolean showNewGamePop(Context activity, String absUrl);

}
