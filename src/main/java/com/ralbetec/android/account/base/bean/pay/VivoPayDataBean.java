package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * vivo 支付的下单数据（由该渠道的支付 SDK 使用）
 */
public class VivoPayDataBean implements IOrderPayData {
}
