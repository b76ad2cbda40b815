/*
 * Posts FINISH_LOGIN_WINDOW when the login flow ends, so the startup chain moves on to the renewal
 * dialog.
 */
package com.jalnoren.plugin.parentcenter.manager

import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener
import com.ralbetec.jalnoren.utils.RxBus

/**
 * 登录弹窗结束回调。
 *
 * 登录流程结束后推进到续费弹窗步骤。
 */
internal class LoginEndListener : ILoginListener() {
    override fun onEnd() {
        RxBus.get().post(StartWindowsManager.TAG_START_WINDOWS_LINKS, StartWindowsManager.FINISH_LOGIN_WINDOW)
    }
}
