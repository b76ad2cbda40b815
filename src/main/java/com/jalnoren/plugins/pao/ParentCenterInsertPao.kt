/*
 * Exposes the parent-center interstitial ad plugin through companion functions that load it, check
 * whether it is ready, show it, resume and pause it with an activity, and release its audio. Each
 * call looks the plugin up again under AppModuleName.ParentCenterInsert. When it is absent, the
 * lookup is logged, the actions do nothing and the Boolean queries return false.
 */
package com.jalnoren.plugins.pao

import android.app.Activity

import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.plugins.interfaces.IParentCenterInsert
import com.jalnoren.utils.BBLogUtil

/**
 * 家长中心插屏广告
 */
class ParentCenterInsertPao : BasePao() {

    /**
     * Callers use these functions through the class name, with no instance needed.
     */
    companion object {

        private fun getPlugin(): IParentCenterInsert? {
            val moduleName = AppModuleName.ParentCenterInsert
            val plugin: IParentCenterInsert? = BasePao.getPlugin(moduleName) as IParentCenterInsert?
            if (plugin == null) {
                BBLogUtil.ad(moduleName + " " + "插件不存在")
            }
            return plugin
        }

        /**
         * 加载插屏广告
         */
        fun loadParentCenterInsert() {
            getPlugin()?.loadParentCenterInsert()
        }

        /**
         * 判断插屏广告是否加载完成
         */
        fun isParentCenterInsertLoad(): Boolean {
            return getPlugin()?.isParentCenterInsertLoad() ?: false
        }

        /**
         * 展示广告
         */
        fun showParentCenterInsert(): Boolean {
            // Returns false both when the plugin reports nothing shown and when the plugin is
            // missing.
            return getPlugin()?.showParentCenterInsert() ?: false
        }

        /**
         * 唤醒插屏广告
         */
        fun parentCenterInsertResume(activity: Activity) {
            getPlugin()?.parentCenterInsertResume(activity)
        }

        /**
         * 暂停插屏广告
         */
        fun parentCenterInsertPause(activity: Activity) {
            getPlugin()?.parentCenterInsertPause(activity)
        }

        /**
         * 释放插屏广告音频
         */
        fun parentCenterInsertReleaseAudio() {
            getPlugin()?.parentCenterInsertReleaseAudio()
        }

    }
}
