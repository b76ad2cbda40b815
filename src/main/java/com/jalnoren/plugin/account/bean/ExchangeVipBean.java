/*
 * A read-only holder for the info text returned after a membership exchange.
 */
package com.jalnoren.plugin.account.bean;

/**
 * 兑换会员的结果：提示信息
 */
public class ExchangeVipBean {
    private String info;

    public String getInfo() {
        return info;
    }
}
