/*
 * Product entry for purchase listings, with price, trial and subscription details held as public
 * fields.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

/**
 * 描述：商品
 */
public class GoodsBean {
    public String code;
    public int id;
    public int is_recommend;
    public String mark;
    public String name;
    public String price;
    public String original_price;
    public String rid;
    public String description;
    public String activity_text;
    public int subscribe_type;//0：单次购买 1：一次性购买  2：订阅
    public String live_time;
    public int is_base;
    public int live_time_num;
    public String live_time_type;
    public String subscribe_market;// 订阅服务标识
    public String trial_price;// 试用价
    public String trial_type;// 试用期 单位:y年M月w周d天H小时m分钟

    public boolean isHw() {
        // True only for the exact, case-sensitive market tag "Hms"; null or any other tag gives
        // false.
        return TextUtils.equals("Hms", subscribe_market);
    }
}
