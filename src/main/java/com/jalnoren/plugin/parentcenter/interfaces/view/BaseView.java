package com.jalnoren.plugin.parentcenter.interfaces.view;

/**
 * Describe:基础View
 */
public interface BaseView {
    // 用于标记
}
