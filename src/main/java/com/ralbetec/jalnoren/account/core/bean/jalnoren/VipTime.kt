package com.ralbetec.jalnoren.account.core.bean.jalnoren

/**
 * VIP period of the user.
 */
class VipTime
