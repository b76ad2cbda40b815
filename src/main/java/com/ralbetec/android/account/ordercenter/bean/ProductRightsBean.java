package com.ralbetec.android.account.ordercenter.bean;

import java.io.Serializable;

/**
 * 会员权益项
 */
public class ProductRightsBean implements Serializable {
}
