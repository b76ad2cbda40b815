/*
 * Two-method callback that says only whether a load succeeded; a failure carries no reason.
 */
package com.jalnoren.plugins.interfaces

interface IAdLoadListener {
    /**
     * 加载成功
     */
    fun onSucceed()

    /**
     * 加载失败
     */
    fun onFail()
}
