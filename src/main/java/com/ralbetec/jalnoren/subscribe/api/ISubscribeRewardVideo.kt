package com.ralbetec.jalnoren.subscribe.api

/**
 * Description：激励视频
 */
interface ISubscribeRewardVideo {

    /**
     * 激励视频是否加载成功（一开始判断提前初始化调用）
     */
    fun onRewardLoaded(result: (Boolean) -> Unit)

    /**
     * 调用激励视频，返回是否观看完成
     */
    fun onRewardResult(result: (Boolean) -> Unit)

    /**
     * 退出时销毁激励视频
     */
    fun onRewardDestroy()

    /**
     * 激励视频是否加载（实时用，不用事件监听），插页广告点击时用到。
     */
    fun isRewardLoad(): Boolean

    /**
     * 针对 完成插页广告任务后，再次点击插页广告功能,配合isRewardLoad使用
     */
    fun showRewordVideo(): Boolean
}
