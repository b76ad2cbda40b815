package com.jalnoren.managers.paymethod;

import androidx.annotation.IntDef;

/**
 * 支付方式
 */

@IntDef({PayMethodType.EMPTY,
         PayMethodType.ALI_PAY,
         PayMethodType.WECHAT_PAY, PayMethodType.QRCODE_PAY,
PayMethodType.MI_PAY,PayMethodType.LENOVO_QRCODE})
public @interface PayMethodType {
    //无支付
    int EMPTY = 0;
    //支付宝支付
    int ALI_PAY = 1;
    //微信支付
    int WECHAT_PAY = 2;
    //扫码支付
    int QRCODE_PAY = 3;
    //小米支付
    int MI_PAY = 4;
    //联想支付
    int LENOVO_QRCODE = 5;

}
