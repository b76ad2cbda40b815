/*
 * Overseas home module: an AppModule typed on IMain that also serves as its own implementation.
 * Besides naming and describing itself, it supplies the layout settings for the new-course
 * preview.
 */
package com.jalnoren.plugin.mainoverseas

import android.content.Context
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.base.template.AppModule
import com.jalnoren.config.NewCoursePreviewConfig
import com.jalnoren.plugins.interfaces.IMain
import com.jalnoren.utils.UIUtil

/**
 * 海外首页模块
 */
class PluginMainOverseas(context: Context) : AppModule<IMain>(context),IMain{
    override fun getModuleImpl(): PluginMainOverseas {
        return this
    }

    override fun desc(): String {
        return "海外首页组件"
    }

    override fun getModuleName(): String {
        return AppModuleName.MainOverseas
    }

    /**
     * Builds a fresh config on each call. It sets two background drawables from resources, fixed
     * values for title width, title top margin and sub-course height, and sets GuaMarginBottom to
     * zero.
     */
    override fun createNewCoursePreviewConfig(): NewCoursePreviewConfig {
        val config = NewCoursePreviewConfig()
        config.setParentBgDrawable(UIUtil.getDrawable(R.drawable.bg_new_course_preview))
        config.setTitleBgDrawable(UIUtil.getDrawable(R.drawable.bg_new_course_preview_title))
        config.setTitleWidth(1140f)
        config.setTitleContentMarginTop(44f)
        config.setSubCourseHeight(244f)
        config.setGuaMarginBottom(0f)
        return config
    }
}
