package com.jalnoren.config.bean;

/**
 * 会员购买须知
 */
public class PurchaseNotesBean {
}
