package com.jalnoren.interfaces;

import android.content.Context;

/**
 * 首页背景插件
 */
public interface IWorldHomeBackground {

    /**
     * 创建首页背景的控制器
     */
    IWorldHomeBackgroundControl getWorldHomeBackgroundControl(Context context);
}
