package com.jalnoren.plugins.interfaces

import com.jalnoren.config.NewCoursePreviewConfig

/**
 * 首页
 */
interface IMain {
    /**
     * 创建新课程预览配置
     */
    fun createNewCoursePreviewConfig(): NewCoursePreviewConfig
}
