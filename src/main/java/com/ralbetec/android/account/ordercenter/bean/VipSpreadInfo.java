package com.ralbetec.android.account.ordercenter.bean;

import java.io.Serializable;

/**
 * 会员推广信息
 */
public class VipSpreadInfo implements Serializable {
}
