/*
 * Supplies sizes and background drawables for the new course preview, all read from one config.
 * The config is built when this object is first used: from the MainOverseas plugin's IMain if the
 * plugin lookup returns one, otherwise from MainDefaultImpl. No shown code reassigns it, so every
 * getter keeps returning values from that first config.
 */
package com.ralbetec.jalnoren.main.manager.mainimpl

import android.graphics.drawable.Drawable
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.config.NewCoursePreviewConfig
import com.jalnoren.plugins.interfaces.IMain
import com.jalnoren.utils.PluginUtil

object NewCoursePreviewManager {
    private var config: NewCoursePreviewConfig =
        ((PluginUtil.getPlugin(AppModuleName.MainOverseas) as IMain?) ?: MainDefaultImpl())
            .createNewCoursePreviewConfig()

    fun getSubCourseHeight(): Float {
        return config.subCourseHeight
    }

    fun getTitleWidth(): Float {
        return config.titleWidth
    }

    fun getGuaMarginBottom(): Float {
        return config.guaMarginBottom
    }

    fun getTitleContentMarginTop(): Float {
        return config.titleContentMarginTop
    }

    fun getParentBgDrawable(): Drawable? {
        return config.parentBgDrawable
    }


    fun getTitleBgDrawable(): Drawable? {
        return config.titleBgDrawable
    }

}
