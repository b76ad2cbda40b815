package com.jalnoren.plugins.interfaces

/**
 * Describe：自有更新组件
 */
interface IJalnorenUpdate {

    /**
     * 是否有新版本
     */
    fun isUpdate(): Boolean

    /**
     * 启动更新
     */
    fun launchJalnorenUpdate()
}
