/*
 * A read-only response holder, filled only by deserialization because it has no setters. The list
 * is null when the answer omits it.
 */
package com.ralbetec.android.account.ordercenter.bean;

import java.util.List;

/**
 * 会员订单列表
 */
public class OrderInfoList {
    private List<OrderInfo> orderList;

    public List<OrderInfo> getOrderList() {
        return orderList;
    }

    /** 一条订单 */
    public static class OrderInfo {
        private String tradeNo;
        private String productName;
        /**
         * Kept as the server's text. Nothing here parses it into a time.
         */
        private String payTime;

        public String getTradeNo() {
            return tradeNo;
        }

        public String getProductName() {
            return productName;
        }

        public String getPayTime() {
            return payTime;
        }
    }
}
