package com.jalnoren.listeners

/**
 * 百科图鉴彩蛋各阶段回调
 */
interface PasterBookEasterEggLister {

    /**
     * 彩蛋出现
     */
    fun onStart()

    /**
     * 彩蛋飞行
     */
    fun onTrajectory()

    /**
     * 点击打开
     */
    fun onClickOpen()

    /**
     * 自动打开
     */
    fun onOpen()

    /**
     * 打开完成
     */
    fun onOpened()

    /**
     * 结束
     *
     * @param success 是否完整结束；返回键结束时为 null
     */
    fun onEnd(success: Boolean? = null)
}
