/*
 * Contract for an insert ad in the parent centre. It declares load, loaded check, show, dismiss,
 * resume and pause forwarding, and audio release.
 */
package com.jalnoren.plugins.interfaces

import android.app.Activity

/**
 * Desc: 插屏
 */
interface IParentCenterInsert {
    fun loadParentCenterInsert()
    fun isParentCenterInsertLoad(): Boolean
    /**
     * Unlike dismiss and the lifecycle calls, show returns a Boolean result.
     */
    fun showParentCenterInsert(): Boolean
    fun dismissParentCenterInsert()
    fun parentCenterInsertResume(activity : Activity)
    fun parentCenterInsertPause(activity: Activity)
    fun parentCenterInsertReleaseAudio()
}
