package com.ralbetec.jalnoren.account.core.bean.haoqiya

/**
 * 好奇鸭账号的宝宝信息（此构建不含该品牌的账号模块）
 */
class HqyBabyInfoBean
