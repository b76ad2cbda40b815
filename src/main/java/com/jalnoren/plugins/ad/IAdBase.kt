/*
 * Contract for ad setup, which covers fetching the backend config and initialising the SDK, and
 * for sending data on exit through a nullable callback; DEFAULT makes every method a no-op.
 */
package com.jalnoren.plugins.ad

import com.jalnoren.plugins.interfaces.IADSendDataCallback

interface IAdBase {

    /**
     * 请求Ad后台配置
     */
    fun requestAdConfig()


    /**
     * 初始化 AD 的 SDK
     */
    fun initAdSDK()

    /**
     * 代理的默认实现区域，用于 pluginAD 未添加时的 strop 功能，不做任何动作。
     */
    object DEFAULT : IAdBase {

        override fun requestAdConfig() {

        }

        override fun initAdSDK() {

        }

        override fun sendDataWhenExit(callback: IADSendDataCallback?) {

        }


    }

    /**
     * Declared after DEFAULT but still part of the interface, so DEFAULT overrides it too.
     */
    fun sendDataWhenExit(callback: IADSendDataCallback?)

}
