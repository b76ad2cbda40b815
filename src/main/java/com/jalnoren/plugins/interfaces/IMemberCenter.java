package com.jalnoren.plugins.interfaces;

import android.app.Activity;

import com.jalnoren.listeners.CouponDialogListener;
import com.jalnoren.listeners.IConsumer;

import io.reactivex.functions.Consumer;

/**
 * Member centre entry points and expiry or coupon dialogs; dialog listeners report true for an
 * action and false for dismissal.
 */
public interface IMemberCenter {

    /**
     * 跳转至会员中心
     *
     * @param direction 跳至选择版本页面；true：直接跳至支付页
     * @param from      用于埋点打点
     */
    void toMemberCenter(Activity activity, String from, boolean direction);

    /**
     * 跳转至卡券兑换
     *
     * @param direction 跳至选择版本页面；true：直接跳至支付页
     * @param from      用于埋点打点
     */
    void toConvertActivity(String couponCode, String from, boolean direction);

    /**
     * True while the member centre screen is open.
     */
    boolean isInMemberCenter();

    /**
     * Shows the dialog for cancelling automatic renewal.
     */
    void showCancelRenewDialog();

    /**
     * 管控新用户二次弹框
     */
    boolean showUserGroupDialog(String from, Activity activity, IConsumer<Boolean> callback);

    /**
     * 检测是否订阅
     */
    void checkHasSub(Consumer<Boolean> listener);

    /**
     * 无卡券弹框，面值、券码等均没有，按照内置逻辑进行相关弹框
     *
     * @param couponCode
     * @param activity
     * @param listener   true:点击了操作；false:关闭了 dialog
     */
    void showCouponDialog(String couponCode, Activity activity, CouponDialogListener listener);

    /**
     * 无卡券且无券码，有面值弹框
     *
     * @param faceValue
     * @param activity
     * @param listener  true:点击了操作；false:关闭了 dialog
     */
    void showCouponExpireDialog(String faceValue, Activity activity, CouponDialogListener listener);

    /**
     * 有卡券，有券码，有面值的弹框
     *
     * @param couponCode
     * @param activity
     * @param listener   true:点击了操作；false:关闭了 dialog
     */
    void showExpireDialog(String couponCode, Activity activity, CouponDialogListener listener);

    /**
     * 返回是否可以显示会员过期弹框
     * 如果时间内点关没有进行操作会返回 true
     * 该接口一旦返回 true，对应的时间戳之后就不再返回 true了
     *
     * @param from 日志
     * @return true 可以显示
     * false 不能显示
     */
    boolean canShowExpire(String from);
}
