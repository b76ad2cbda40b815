/*
 * Forwards reading the extra info and adding or removing listeners straight to
 * CrashExtraInfoManager, keeping no state of its own.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.listeners.ExtraAnalysisListener
import com.jalnoren.managers.CrashExtraInfoManager

object ExtraAnalysisPao {

    /**
     * 获取所有混埋点数据
     */
    fun getExtraInfo() = CrashExtraInfoManager.getExtraInfo()

    /**
     * 添加混埋点监听
     * @param listener 实例
     */
    fun addListener(listener: ExtraAnalysisListener) = CrashExtraInfoManager.addListener(listener)

    /**
     * 删除混埋点监听
     * @param listener 实例
     */
    fun removeListener(listener: ExtraAnalysisListener) = CrashExtraInfoManager.removeListener(listener)
}
