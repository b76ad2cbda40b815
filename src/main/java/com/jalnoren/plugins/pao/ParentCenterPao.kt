/*
 * Parent center facade: opens the center by entry source or by a JSON description and reads the
 * personalized-ad switch, each after resolving the module anew.
 */
package com.jalnoren.plugins.pao

import android.app.Activity
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IParentCenter
import com.jalnoren.utils.BBLogUtil

/**
 * 家长中心门面
 */
object ParentCenterPao : BasePao() {

    private fun getPlugin(): IParentCenter? {
        val plugin = getPlugin(AppModuleName.ParentCenter) as IParentCenter?
        if (plugin == null) {
            BBLogUtil.e(AppModuleName.ParentCenter + " " + "插件不存在")
        }
        return plugin
    }

    @JvmStatic
    fun isAvailable() = getPlugin() != null

    /**
     * 打开家长中心
     *
     * @param from 入口来源
     */
    @JvmStatic
    fun showParentCenter(from: String, activity: Activity) {
        getPlugin()?.showParentCenter(from, activity)
    }

    @JvmStatic
    fun showParentCenterJson(json: String, activity: Activity) {
        // The json text is passed through without being parsed here.
        getPlugin()?.showParentCenterJson(json, activity)
    }

    /**
     * 个性化广告推荐是否开启；没有家长中心时保持开启（默认状态）
     */
    @JvmStatic
    fun getAdPersonalizedState(): Boolean {
        return getPlugin()?.getAdPersonalizedState() ?: true
    }
}
