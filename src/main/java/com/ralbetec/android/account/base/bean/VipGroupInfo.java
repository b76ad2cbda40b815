/*
 * Holds one VIP group's membership state as a plain bean, which Gson fills by field name when
 * parsing the objects of UserBean's vipGroupList. It has the same flag and time fields as UserBean
 * plus a group id and an isForever flag. There is no logic: each getter returns what was set or
 * parsed.
 */
package com.ralbetec.android.account.base.bean;

public class VipGroupInfo {

    /**
     * All fields are primitives, so none can be null and absent keys read as 0; renaming one
     * breaks its Gson key match.
     */
    private int vipGroupID;
    private int isPayVip;
    private int vipExpiry;
    private long vipStartTime;
    private long vipEndTime;
    private int isSubscribe;
    private int subscribeType;
    private int isForever;
    private int vipType;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public int getIsPayVip() {
        return isPayVip;
    }

    public void setIsPayVip(int isPayVip) {
        this.isPayVip = isPayVip;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public long getVipStartTime() {
        return vipStartTime;
    }

    public void setVipStartTime(long vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public int getVipGroupID() {
        return vipGroupID;
    }

    public void setVipGroupID(int vipGroupID) {
        this.vipGroupID = vipGroupID;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public int getIsForever() {
        return isForever;
    }

    public void setIsForever(int isForever) {
        this.isForever = isForever;
    }

    public int getVipExpiry() {
        return vipExpiry;
    }

    public void setVipExpiry(int vipExpiry) {
        this.vipExpiry = vipExpiry;
    }
}
