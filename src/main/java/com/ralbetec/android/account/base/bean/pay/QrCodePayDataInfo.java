package com.ralbetec.android.account.base.bean.pay;

/**
 * 扫码支付的一个二维码
 */
public class QrCodePayDataInfo {
}
