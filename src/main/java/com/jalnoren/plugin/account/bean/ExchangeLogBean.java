/*
 * A read-only record of one exchange; info and date stay null until set.
 */
package com.jalnoren.plugin.account.bean;

/**
 * 一条兑换记录：兑换内容与日期
 */
public class ExchangeLogBean {
    private String info;
    private String date;

    public String getInfo() {
        return info;
    }

    public String getDate() {
        return date;
    }
}
