package com.ralbetec.android.account.ordercenter.bean;

import java.io.Serializable;

/**
 * 一个支付渠道
 */
public class PayChannelInfo implements Serializable {
}
