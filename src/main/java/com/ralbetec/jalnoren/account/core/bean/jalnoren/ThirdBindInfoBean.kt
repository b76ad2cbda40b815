package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 第三方账号绑定信息
 */
class ThirdBindInfoBean
