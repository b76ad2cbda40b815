package com.jalnoren.plugins.interfaces

import android.app.Activity

/**
 * Describe：家长中心组件
 */
interface IParentCenter {

    /**
     * 打开家长中心
     *
     * @param from 入口来源
     */
    fun showParentCenter(from: String, activity: Activity)

    /**
     * 打开家长中心，参数为 json
     */
    fun showParentCenterJson(json: String, activity: Activity)

    /**
     * 个性化广告推荐是否开启
     */
    fun getAdPersonalizedState(): Boolean
}
