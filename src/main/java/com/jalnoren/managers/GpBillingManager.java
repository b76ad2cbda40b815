/*
 * Picks the billing implementation the app calls through IGooglePlayBilling, preferring a loaded
 * plugin and falling back to this class. getInstance first tries the plugin registered as
 * PLUGIN_NAME. It then tries a second named plugin, used only if it also implements the interface.
 * Otherwise it builds this class, whose methods only log or return neutral values. The nested
 * annotations list the allowed SKU strings and purchase-state codes.
 */
package com.jalnoren.managers;

import android.app.Activity;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import com.jalnoren.plugins.interfaces.IGooglePlayBilling;
import com.jalnoren.utils.PluginUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Description：插件代理类，懒加载插件，找不到插件时使用空实现
 */
public class GpBillingManager implements IGooglePlayBilling {

    private final static String TAG = "BillingManager";

    private final static String PLUGIN_NAME = "GooglePlayBilling";

    /**
     * Holds whichever implementation getInstance settled on; once it is non-null it is never
     * replaced, so plugin lookup runs only until something is assigned.
     */
    private static IGooglePlayBilling instance = null;

    public static IGooglePlayBilling getInstance() {
        if (instance == null) {
            instance = (IGooglePlayBilling) PluginUtil.INSTANCE.getPlugin(PLUGIN_NAME);
        }

        // Second source: the other named plugin is taken only when it also implements
        // IGooglePlayBilling; a null lookup fails the instanceof test and is skipped.
        if (instance == null) {
            BaseAppModule module = (BaseAppModule) PluginUtil.INSTANCE.getPlugin("HuaweiPay");
            if (module instanceof IGooglePlayBilling) {
                instance = (IGooglePlayBilling) module;
            }
        }

        // Last resort so getInstance never returns null; because this assigns the static field, a
        // plugin that becomes available later is not picked up.
        if (instance == null) {
            instance = new GpBillingManager();
        }

        return instance;
    }

    /**
     * Private so the no-op fallback is created only inside getInstance.
     */
    private GpBillingManager() {
    }

    @Override
    public boolean isSupport() {
        // Logs that the plugin is not bundled and reports billing as unsupported.
        LogUtil.e(TAG, "插件没打进去");
        return false;
    }

    @Override
    public int getPurchaseState() {
        LogUtil.e(TAG, "插件没打进去");
        // -2 is PurchaseState.NO_FIND, telling callers that no billing plugin was found.
        return -2;
    }

    @Override
    public void launchBillingFlow(Activity activity, String skuId) {
        LogUtil.e(TAG, "插件没打进去");
    }

    @Override
    public void launchSubscriptionsManager(Activity activity, String packageName) {
    }

    @Override
    public void tryConnection() {
        LogUtil.e(TAG, "插件没打进去");
    }

    /**
     * 购买列表
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            // StringDef and IntDef with SOURCE retention only feed lint checks on annotated
            // parameters and return values; nothing of them is kept at runtime.
            PurchaseSku.SUBS_SKU_YEAR,
            PurchaseSku.SUBS_SKU_MONTH,
            PurchaseSku.SUBS_SKU_TEST,
    })
    public @interface PurchaseSku {
        // 谷歌售卖SKU的名称
        String SUBS_SKU_YEAR = "subs_vip_year";
        String SUBS_SKU_MONTH = "subs_vip";
        String SUBS_SKU_TEST = "android.test.purchased";
    }

    /**
     * 状态值
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            PurchaseState.UNKNOEN,
            PurchaseState.NO_FIND,
            PurchaseState.DISCONNECT,
            PurchaseState.PURCHASE_OK,
            PurchaseState.PURCHASE_FAILED,
            PurchaseState.PURCHASE_WAIT_ACKNOWLEDGED
    })
    public @interface PurchaseState {
        // 未知
        int UNKNOEN = -1;
        // 没有谷歌支付插件
        int NO_FIND = -2;
        // 连接断开了
        int DISCONNECT = 0;
        // 可使用
        int PURCHASE_OK = 1;
        // 连接初始化失败了
        int PURCHASE_FAILED = 2;
        // 在等待确认
        int PURCHASE_WAIT_ACKNOWLEDGED = 3;
    }


    /**
     * Fallback behaviour: refreshing does nothing and no order is ever reported as effective.
     */
    @Override
    public void refreshBilling() {
    }

    @Override
    public boolean isOrderEffective() {
        return false;
    }
}
