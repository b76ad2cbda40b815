/*
 * Mutable holder describing one ad event: an action code, an ad type code, a reward flag and an
 * optional map of extra parameters. The int constants grouped in AdAction and AdType are plain
 * values; setAction and setType accept any int and do not check against them. The parameter map is
 * created on the first setParam call, so a bean with no parameters keeps it null.
 */
package com.jalnoren.rxbean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class AdRxBean {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdAction {
        int Show = 0;
        int CLose = 1;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
        int Banner = 0;
        int Interstitial = 1;
        int InterstitialToReward = 10;
        int Reward = 2;
    }

    public static final String RxTAG = "com.jalnoren.rxbean.AdRxBean";
    private int action;
    private int type;
    /**
     * Independent of type: setting type to AdType.Reward does not change this flag, so each must
     * be set on its own.
     */
    private boolean isReward;

    /**
     * Stays null until the first setParam call; toString then prints "params=null".
     */
    private Map<String, Object> params;


    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public boolean isReward() {
        return isReward;
    }

    public void setReward(boolean reward) {
        isReward = reward;
    }

    /**
     * The default is returned when the key has not been set.
     */
    public Object getParam(String key, Object defaultValue) {
        // Uses containsKey rather than a null check, so a key set to null returns null, not the
        // default. For example, after setParam("k", null), getParam("k", 5) returns null.
        if (params == null || !params.containsKey(key)) {
            return defaultValue;
        }
        return params.get(key);
    }

    public void setParam(String key, Object value) {
        if (params == null) {
            // Created only when needed. Later calls reuse this map, and a repeated key replaces
            // the earlier value.
            params = new HashMap<>();
        }
        params.put(key, value);
    }

    @Override
    public String toString() {
        return "AdRxBean{" +
                "action=" + action +
                ", type=" + type +
                ", isReward=" + isReward +
                ", params=" + params +
                '}';
    }
}
