/*
 * On success the banner delivers its views as a list; a failure delivers nothing.
 */
package com.jalnoren.plugins.interfaces

import android.view.View

/**
 * Desc: 允许监听开通会员页Banner广告加载成功或失败
 */
interface IAdVipBannerLoadListener {
    fun onSucceed(viewList : ArrayList<View>)
    fun onFail()
}
