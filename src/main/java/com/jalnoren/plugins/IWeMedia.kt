/*
 * Contract for preloading, showing and reporting clicks on two recommendation slots: the rest-page
 * story and the pay-success return. Loads hand their results to a nullable callback, and only the
 * pay-success click takes an appKey.
 */
package com.jalnoren.plugins

import com.jalnoren.interfaces.IWeMediaGetDataCallback

interface IWeMedia {

    /**
     * 预载休息页图推荐数据
     */
    fun loadRestStoryRecommend(callback: IWeMediaGetDataCallback?)

    /**
     * 预载付费成功返回推荐数据
     */
    fun loadPaySuccessRecommend(callback: IWeMediaGetDataCallback?)

    /**
     * 点击休息页图推荐素材
     */
    fun clickRestStoryRecommend()

    /**
     * 点击付费成功返回推荐数据
     */
    fun clickPaySuccessRecommend(appKey: String?)

    /**
     * 展示休息页图推荐素材
     */
    fun showRestStoryRecommend()

    /**
     * 展示付费成功返回推荐数据
     */
    fun showPaySuccessRecommend()

}
