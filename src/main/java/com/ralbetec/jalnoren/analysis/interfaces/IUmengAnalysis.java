package com.ralbetec.jalnoren.analysis.interfaces;

import android.app.Activity;
import android.content.Context;

import com.ralbetec.jalnoren.base.analytics.IAnalysis;

import java.util.Map;

/**
 * Umeng contract covering events, page timing, process kill and the game user-behaviour calls
 * below.
 */
public interface IUmengAnalysis extends IAnalysis {

    void sendEvent(String eventId, Map<String, String> map);

    /**
     * 手动页面统计的方式，页面开始调用
     */
    void onPageStart(String pageName);

    /**
     * 手动页面统计的方式，页面结束时调用
     */
    void onPageEnd(String pageName);

    /**
     * 杀死进程之前
     */
    void onKillProcess(Context context);

    /**
     * @param pageName 页面名称
     *                 页面调用
     */
    void beginPage(String pageName);

    /**
     * @param pageName 页面名称
     *                 页面调用
     */
    void endPage(String pageName);

    /**
     * EventId要好在 UMENG 后台定制
     */
    void onEvent(Context context, String eventId);

    /**
     * @param eventId upload to server
     * @param label   event label
     */
    void onEvent(Context context, String eventId, String label);

    /**
     * @param eventId upload to server
     * @param map     dictionary of event info
     */
    void onEvent(Context context, String eventId, Map<String, String> map);

    /**
     * @param context
     * @param eventId  event id on website
     * @param map      event parameters
     * @param interval event value
     */
    void onEventValue(Context context, String eventId, Map<String, String> map, int interval);

    /**
     * Unlike onEvent, the map values here are Objects rather than Strings.
     */
    void onEventObject(Context context, String eventId, Map<String, Object> map);
    /**
     * @param eventId   event id on website
     * @param label     event label
     * @param timestamp timestamp
     */
    void onEventBegin(String eventId, String label, String timestamp);

    /**
     * @param eventId   event id on website
     * @param label     event label
     * @param timestamp timestamp
     */
    void onEventEnd(Context context, String eventId, String label, String timestamp);

    /**
     * @param eventName event name
     * @param label     event label
     * @param period    time length
     */
    void sendDuration(String eventName, String label, int period);

    /**
     * 当需要监控页面的运行情况以及oncreate和onresume时,请调用此接口
     */
    void onResume(Activity activity);

    /**
     * Pairs with onResume; call both on the same Activity so page timing opens and closes.
     */
    void onPause(Activity activity);

    /********************游戏用户行为接口***********************/

    /**
     * 玩家等级
     *
     * @param level 玩家等级
     */
    void ugSetPlayerLevel(int level);

    /***
     * 关卡开始
     *
     * @param level 关卡
     */
    void ugStartLevel(String level);

    /**
     * 失败
     *
     * @param level 关卡
     */
    void ugFailLevel(String level);

    /**
     * 完成
     *
     * @param level 关卡
     */
    void ugFinishLevel(String level);

    /**
     * 监听玩家id
     */
    void ugOnProfileSignIn(String userId);

    /**
     * 充值接口
     *
     * @param rmb_amount              充值金额
     * @param virtual_currency_amount 游戏内部虚拟币的充值数量
     * @param method_id               充值方式
     */
    void ugPay(double rmb_amount, double virtual_currency_amount, int method_id);

    /******************************************/

    /**
     * 虚拟币消耗，例如玩家花游戏币购买了某一游戏道具，通过这个接口把购买的物品ID，个数和所花的币发送到服务器统计。
     *
     * @param item_id 道具ID
     * @param amount  消耗数量
     * @param price   消耗单价
     */
    void ugBuy(String item_id, int amount, float price);

    /**
     * 消耗接口，当有物品消耗时，发送物品iD及消耗的数量
     *
     * @param item_id 道具ID
     * @param amount  消耗数量
     * @param price   消耗单价
     */
    void ugUse(String item_id, int amount, float price);

    /******************************************/

    /**
     * 虚拟币赠送，通过这个接口把赠送的游戏币数量发送到服务器统计。
     *
     * @param source 获得途径说明(0:游戏赠送，1:玩家购买获得)
     * @param coins  是赠送的虚拟币数量
     */
    void ugBonus(float coins, int source);


    /**
     * 道具赠送接口，当有赠送行为时，发送物品iD及获得的数量
     *
     * @param item           道具名称
     * @param amount         道具数量
     * @param virtual_amount 虚拟币
     * @param source         获得途径说明(1：系统奖励，2：玩家之间赠送，3：用户通过充值获得)
     */
    void ugBonus(String item, int amount, float virtual_amount, int source);


}
