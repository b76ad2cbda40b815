package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * 个人中心权益
 */
class UcenterBean
