/*
 * Abstract callbacks for splash ad events; a subclass must override all four, since none has a
 * body.
 */
package com.jalnoren.plugins.interfaces

/**
 * Desc: 广告开屏行为监听接口
 */
abstract class BBADSplashActionListener {

    abstract fun onADDismiss()

    /**
     * 广告加载失败
     */
    abstract fun onADError(msg :String)


    /**
     * 广告点击
     */
    abstract fun onADClick()

    /**
     * 第三方广告跳过
     */
    abstract fun onADPass()
}
