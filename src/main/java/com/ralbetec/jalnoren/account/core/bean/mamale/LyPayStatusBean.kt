package com.ralbetec.jalnoren.account.core.bean.mamale

/**
 * 妈妈乐账号的支付状态（此构建不含该品牌的账号模块）
 */
class LyPayStatusBean
