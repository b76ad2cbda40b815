package com.ralbetec.android.account.base.bean.pay;

import com.ralbetec.android.account.base.interfaces.IOrderPayData;

/**
 * 支付宝支付的下单数据（由该渠道的支付 SDK 使用）
 */
public class AliPayDataBean implements IOrderPayData {
}
