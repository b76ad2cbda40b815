package com.ralbetec.jalnoren.ds

/**
 * 调试入口上显示的打包信息
 */
object DebugSystemConfig {
    /** 渠道，由应用在初始化时设置 */
    var channel: String = ""

    /** 打包时间 */
    var releaseTime: String = BuildConfig.RELEASE_TIME

    /** 打包分支 */
    var fastBranch: String = ""
}
