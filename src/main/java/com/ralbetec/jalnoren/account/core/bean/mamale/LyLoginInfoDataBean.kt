package com.ralbetec.jalnoren.account.core.bean.mamale

/**
 * 妈妈乐账号的登录信息（此构建不含该品牌的账号模块）
 */
class LyLoginInfoDataBean
