/*
 * Carries one coupon entry as a flat set of fields: identifiers, display text and image links,
 * validity times, stock counts, several int flags and two money amounts. Every accessor stores or
 * returns its field unchanged, so the class enforces no relation between fields, such as start
 * before end or left count within total. The two BigDecimal amounts start at zero rather than
 * null, while String fields start null and numeric fields start at 0.
 */
package com.ralbetec.android.account.base.bean;

import java.math.BigDecimal;

public class DiscountCouponResultBean {
    private long userVoucherID;
    private long accountID;
    private int status;
    private long voucherID;
    private String voucherName;
    private String voucherType;
    private long objectID;
    /**
     * Kept as raw text next to the single objectID; nothing here parses it or checks that it
     * agrees with objectID.
     */
    private String objectIDs;
    private String markText;
    private String voucherDesc;
    private String iconUrl;
    private String coverUrl;
    private int isRecommend;
    /**
     * startDate and endDate are bare longs; no unit is fixed here and no check keeps endDate after
     * startDate.
     */
    private long startDate;
    private long endDate;
    private int isOverlay;
    /**
     * Starts as BigDecimal zero with scale 0, so compare amounts with compareTo: zero built from
     * "0" does not equal zero built from "0.00" under equals, which also compares scale, while
     * compareTo returns 0 for them.
     */
    private BigDecimal voucherValue = new BigDecimal("0");
    /**
     * Also starts at zero; the class never compares it with voucherValue or with any price.
     */
    private BigDecimal restrictValue = new BigDecimal("0");
    private int isDefault;
    private String userTag;
    private String jumpUrl;
    private int isExcludeObjectID;
    private int expireNoticeDay;//过期前提醒天数
    private int limitCount;//限制数量（0为不限）
    private int totalCount;//总数量
    /**
     * Set independently of totalCount and limitCount, so nothing here stops it from going negative
     * or above totalCount.
     */
    private int leftCount;//剩余数量
    /**
     * An int holds at most 2,147,483,647 seconds; converting to milliseconds must widen to long
     * first, since expireSeconds * 1000 overflows int once the value passes 2,147,483 seconds,
     * roughly 24.8 days.
     */
    private int expireSeconds;//过期秒数
    private int expireDays;//过期天数
    /**
     * Like isRecommend, isOverlay, isDefault and isExcludeObjectID, an int used in place of a
     * boolean; this class gives no meaning to particular values.
     */
    private int isDynamicExpire;

    public int getIsDynamicExpire() {
        return isDynamicExpire;
    }

    public void setIsDynamicExpire(int isDynamicExpire) {
        this.isDynamicExpire = isDynamicExpire;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getExpireNoticeDay() {
        return expireNoticeDay;
    }

    public void setExpireNoticeDay(int expireNoticeDay) {
        this.expireNoticeDay = expireNoticeDay;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getLeftCount() {
        return leftCount;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public int getExpireSeconds() {
        return expireSeconds;
    }

    public void setExpireSeconds(int expireSeconds) {
        this.expireSeconds = expireSeconds;
    }

    public long getUserVoucherID() {
        return userVoucherID;
    }

    public void setUserVoucherID(long userVoucherID) {
        this.userVoucherID = userVoucherID;
    }

    public long getAccountID() {
        return accountID;
    }

    public void setAccountID(long accountID) {
        this.accountID = accountID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getVoucherID() {
        return voucherID;
    }

    public void setVoucherID(long voucherID) {
        this.voucherID = voucherID;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public long getObjectID() {
        return objectID;
    }

    public void setObjectID(long objectID) {
        this.objectID = objectID;
    }

    public String getMarkText() {
        return markText;
    }

    public void setMarkText(String markText) {
        this.markText = markText;
    }

    public String getVoucherDesc() {
        return voucherDesc;
    }

    public void setVoucherDesc(String voucherDesc) {
        this.voucherDesc = voucherDesc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Returns the stored instance; BigDecimal is immutable, so no caller can change the amount
     * through it.
     */
    public BigDecimal getVoucherValue() {
        return voucherValue;
    }

    /**
     * Accepts null, which replaces the zero default and makes getVoucherValue return null from
     * then on; setRestrictValue behaves the same way.
     */
    public void setVoucherValue(BigDecimal voucherValue) {
        this.voucherValue = voucherValue;
    }

    public BigDecimal getRestrictValue() {
        return restrictValue;
    }

    public void setRestrictValue(BigDecimal restrictValue) {
        this.restrictValue = restrictValue;
    }

    public int getIsOverlay() {
        return isOverlay;
    }

    public void setIsOverlay(int isOverlay) {
        this.isOverlay = isOverlay;
    }

    public String getObjectIDs() {
        return objectIDs;
    }

    public void setObjectIDs(String objectIDs) {
        this.objectIDs = objectIDs;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public int getIsExcludeObjectID() {
        return isExcludeObjectID;
    }

    public void setIsExcludeObjectID(int isExcludeObjectID) {
        this.isExcludeObjectID = isExcludeObjectID;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }
}
