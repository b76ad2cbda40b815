/*
 * Tells whether a package key is the main default pack, and checkDefault also requires the
 * hasDefaultPack flag to be set.
 */
package com.jalnoren.managers

import android.text.TextUtils

/**
 * @desc   : 默认包冒烟Pack管理
 */
object HomeDefaultPackManager {

    const val DEFAULT_PACKAGE_MAIN = "U2dCourseVolcano"

    const val DEFAULT_PACKAGE_SUB_1 = "CourseVolcanoApply"

    const val DEFAULT_PACKAGE_SUB_2 = "CourseVolcanoExplore"

    const val DEFAULT_PACKAGE_SUB_3 = "U2dCourseVolcanoEn"

    const val DEFAULT_VIDEO_ID_SUB_3 = "187384"

    /**
     * id = default_9999988888
     */
    const val DEFAULT_CLASSIFY_ID = "default_" + "9999988888"

    /**
     * While this is false, checkDefault returns false for every key.
     */
    var hasDefaultPack = false

    /**
     * Null or empty keys give false. Otherwise it is an exact, case-sensitive match against
     * DEFAULT_PACKAGE_MAIN only.
     */
    fun isDefault(packageKey: String?): Boolean {
        if (TextUtils.isEmpty(packageKey)) {
            return false
        }
        return TextUtils.equals(DEFAULT_PACKAGE_MAIN, packageKey)
    }

    /**
     * 是否是默认请求
     * 并且存在默认Pack
     */
    fun checkDefault(packageKey: String?): Boolean {
        if (!hasDefaultPack) {
            return false
        }
        return isDefault(packageKey)
    }
}
