package com.ralbetec.jalnoren.ds.base.base

/**
 * 调试页面中的一个控件（按钮、开关、键值、json）
 */
abstract class BaseWidget
