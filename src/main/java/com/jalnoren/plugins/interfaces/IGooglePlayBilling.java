package com.jalnoren.plugins.interfaces;

import android.app.Activity;

/**
 * Billing plugin; tryConnection runs at startup, and isSupport should be checked before launching
 * purchase flows. getPurchaseState returns 1, 2 or 3 as listed.
 */
public interface IGooglePlayBilling {

    /**
     * 返回是否支持
     *
     * @return true 支持；
     * false 不支持
     */
    boolean isSupport();

    /**
     * 刷新 Billing 相关订单的状态
     */
    void refreshBilling();

    /**
     * 发起购买流程
     *
     * @param activity  上下文
     * @param skuDetail skuDetails 信息
     */
    void launchBillingFlow(Activity activity, String skuDetail);

    /**
     * 跳转到 GooglePlay - Subscription 页面
     *
     * @param activity  上下文
     * @param skuDetail skuDetails 信息
     */
    void launchSubscriptionsManager(Activity activity, String skuDetail);

    /**
     * 返回订单是否有效
     *
     * @return true 有效；false 失效
     */
    boolean isOrderEffective();

    /**
     * 返回购买的状态
     * <p>
     * int PURCHASED = 1;
     * int PENDING = 2;
     * int UNSPECIFIED = 3;
     *
     * @return int 状态
     */
    int getPurchaseState();

    /**
     * 启动时，尝试链接
     */
    void tryConnection();

}
