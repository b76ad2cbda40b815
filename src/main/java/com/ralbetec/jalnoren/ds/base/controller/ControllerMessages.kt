package com.ralbetec.jalnoren.ds.base.controller

/**
 * 一组只读消息（标题 + 若干行）
 */
open class ControllerMessages(val name: String, val messages: List<String>)
