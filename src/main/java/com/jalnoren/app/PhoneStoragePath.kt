/*
 * Builds local storage paths for the app's own files: a root directory chosen by the debug flag,
 * joined with one of the fixed second-level folder names below.
 */
package com.jalnoren.app

object PhoneStoragePath {

    /**
     * 自身根目录
     */
    val selfRootPath: String
        get() = if (App.get().debug) {
            // Debug runs use C.Path.SDCARD_SELF_PATH and others use C.Path.SELF_PATH; the custom
            // getter reads the flag again on every access.
            C.Path.SDCARD_SELF_PATH
        } else {
            C.Path.SELF_PATH
        }

    fun getSelfFullPath(downloadSelfSecondary: String): String {
        // For example, SelfSecondaryFolder.bb_ad gives "<selfRootPath>/bb_ad".
        return "$selfRootPath/$downloadSelfSecondary"
    }

    /**
     * 自身二级目录
     */
    object SelfSecondaryFolder {
        //广告
        const val bb_ad = "bb_ad"

        //图片
        const val bb_image = "bb_image"

        //视频
        const val bb_video = "bb_video"

        //音频
        const val bb_audio = "bb_audio"

        //首页背景图
        const val bb_home_bg = "bb_home_bg"

        //首页顶部-菜单
        const val bb_home_top_menu = "bb_home_top_menu"

        //首页顶部-VIP
        const val bb_home_top_vip = "bb_home_top_vip"

        //首页顶部-PC-家长中心
        const val bb_home_top_pc = "bb_home_top_pc"

        // 首页顶部课程预览
        const val bb_home_top_course_preview = "bb_home_top_course_preview"
    }
}
