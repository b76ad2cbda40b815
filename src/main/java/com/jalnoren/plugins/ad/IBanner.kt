/*
 * Banner ad contract with per-activity show, remove and loaded checks, plus preload, removal of
 * all banners and cache clearing. DEFAULT does nothing and answers false to every query, so
 * banners appear never loadable, showing or loaded. AdManager starts with this default.
 */
package com.jalnoren.plugins.ad

interface IBanner {

    /**
     * 预加载
     */
     fun preLoad()

    /**
     * 是否可以加载BANNER
     */
     fun isCanLoad():Boolean

    /**
     * 是否展示
     */
     fun isShowing(activityName: String): Boolean

    /**
     * 展示
     */
     fun showBanner(activityName: String?)

    /**
     * 移除展示
     */
     fun removeBanner(activityName: String?)

    /**
     * 移除所有Banner
     */
     fun removeAllBanner()

    /**
     * 是否已加载
     */
     fun isLoaded(activityName: String?): Boolean


    fun cleanCache()
    /**
     * 代理的默认实现区域，用于 Banner 未添加时的 strop 功能，不做任何动作。
     */
    object DEFAULT : IBanner {
        override fun preLoad() {

        }
        override fun isCanLoad(): Boolean {
            return false
        }


        // Unlike the other per-activity methods, this one takes a non-null activity name.
        override fun isShowing(activityName: String): Boolean {
            return false
        }

        override fun showBanner(activityName: String?) {

        }

        override fun removeBanner(activityName: String?) {

        }

        override fun removeAllBanner() {

        }

        override fun isLoaded(activityName: String?): Boolean {
            return false
        }

        override fun cleanCache() {

        }

    }
}
