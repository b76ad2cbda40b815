package com.jalnoren.plugins.interfaces

/**
 * 相机组件
 */
interface ICamera {

    /**
     * 打开前置摄像头预览；位置与大小为屏幕比例
     */
    fun openFrontFacingCamera(
        x: Double,
        y: Double,
        width: Double,
        height: Double,
        borderWidth: Double,
        borderRound: Double,
        borderColor: String
    ): Boolean

    /**
     * 关闭前置摄像头预览
     */
    fun closeFrontFacingCamera()
}
