package com.jalnoren.app

/**
 * 跳转的 Activity 路径
 */
object BBActivityPath {

    //会员中心 java 版本的 Activity
    const val MEMBER_CENTER_JAVA_ACTIVITY = "com.jalnoren.plugin.membercenter.ui.activity.MemberCenterJavaActivity"

    //家长中心
    const val PARENT_CENTER_ACTIVITY = "com.jalnoren.plugin.parentcenter.ui.activity.ParentCenterActivity"
}
