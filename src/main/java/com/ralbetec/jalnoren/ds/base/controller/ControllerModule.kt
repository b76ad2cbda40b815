package com.ralbetec.jalnoren.ds.base.controller

/**
 * 一个已注册模块的说明
 */
open class ControllerModule(val name: String, val des: String)
