/*
 * Holds the data of one VIP package offer: identifiers, names and texts, prices, trial settings,
 * the minimum subscription term, display flags and the list of rights. Nearly every member is a
 * plain getter or setter. Two members do real work: setVipRightsInfo copies the given rights into
 * a list the bean owns, and getSubscribeLiveTimeType combines the term fields with subscribeType
 * into one numeric code. Some getters appear before the fields they read. Java allows this, so the
 * order of members has no meaning.
 */
package com.ralbetec.android.account.ordercenter.bean;

import java.util.ArrayList;
import java.util.List;

public class VipPackageInfoBean {
    private String currencyCode;
    private String packageTag;
    private int sortIndex;
    /**
     * Stored only. The class never checks this ID or links it to any price field.
     */
    private long userVoucherID;

    /**
     * 套餐ID
     */
    private long packageID;
    /**
     * Kept as a separate long next to packageID. The class never relates the two values or checks
     * either one.
     */
    private long nativePackageID;

    /**
     * IOS支付套餐单独需要的参数 ProductID
     */
    private String apple_ProductID;
    /**
     * 套餐名
     */
    private String name;
    /**
     * 文字描述
     */
    private String description;

    /**
     * original_Price and price are held as text, while trialPrice, showPrice and voucherPrice are
     * doubles. This class never converts between the two forms, so callers must not expect the
     * text and number prices to stay in step.
     */
    private String original_Price;
    /**
     * 现金价格
     */
    private String price;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * 价格类型  0 刻度型 1 滑块型
     */
    private int packageType;

    public String getPackageTag() {
        return packageTag;
    }

    public void setPackageTag(String packageTag) {
        this.packageTag = packageTag;
    }

    /**
     * 是否默认选中
     */
    private int isDefault;

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public long getUserVoucherID() {
        return userVoucherID;
    }

    public void setUserVoucherID(long userVoucherID) {
        this.userVoucherID = userVoucherID;
    }

    /**
     * 是否推荐
     */
    private int isRecommend;

    /**
     * Stored only. Nothing in this class reads subscribeMarket.
     */
    private String subscribeMarket;

    /**
     * Reads dotTag, which is declared further down with its own comment.
     */
    public String getDotTag() {
        return dotTag;
    }

    public void setDotTag(String dotTag) {
        this.dotTag = dotTag;
    }

    /**
     * 是否永久套餐
     */
    private int isForever;

    /**
     * isForever is an int rather than a boolean, and the class never tests it. Code that reads it
     * decides which values count as set.
     */
    public int getIsForever() {
        return isForever;
    }

    public void setIsForever(int isForever) {
        this.isForever = isForever;
    }

    /**
     * 角标文字
     */
    private String dotTag;

    public long getNativePackageID() {
        return nativePackageID;
    }

    public void setNativePackageID(long nativePackageID) {
        this.nativePackageID = nativePackageID;
    }

    /**
     * Returns the raw stored long, with no conversion to a date object and no check against
     * trialEndDate.
     */
    public long getTrialStartDate() {
        return trialStartDate;
    }

    public void setTrialStartDate(long trialStartDate) {
        this.trialStartDate = trialStartDate;
    }

    public long getTrialEndDate() {
        return trialEndDate;
    }

    public void setTrialEndDate(long trialEndDate) {
        this.trialEndDate = trialEndDate;
    }

    /**
     * 试用开始时间（毫秒为单位）
     */
    private long trialStartDate;
    /**
     * 试用结束时间（毫秒为单位）
     */
    private long trialEndDate;

    /**
     * 最低订购时间
     */
    private String live_Time;
    /**
     * 最低订购时间(月)
     */
    private int live_Time_Num;
    /**
     * 最低订购时间（1：日 2：月  3：年 7:永久）
     */
    private int live_Time_Type;
    /**
     * 流程对象ID
     */
    private String processObjectID;
    /**
     * 流程ID
     */
    private int processID;
    /**
     * 角标文本
     */
    private String markText;
    /**
     * 是否可试用： 1：是   0：否
     */
    private int isTrial;
    /**
     * 试用方式： 1:自动订购 0:手动订购
     */
    private int trialType;
    /**
     * 试用时长(月)
     */
    private int trial_Time_Num;
    /**
     * 试用时长类型（1：日 2：月  3：年）
     */
    private int trial_Time_Type;
    /**
     * 试用开启后的价格
     */
    private double trialPrice;
    /**
     * 用于准备计算的价格
     */
    private double showPrice;
    /**
     * 用于计算原价
     */
    private double voucherPrice;
    /**
     * 订购类型： 0.一次性 1.自动续费
     */
    private int subscribeType;
    /**
     * 顶部banner提醒文案
     */
    private String activityText;
    /**
     * 跳转地址
     */
    private String targetUrl;
    /**
     * 按钮文本
     */
    private String targetTitle;
    /**
     * 该套餐下享有的权益（VipRightsInfo∩SupporInfo）
     */
    private List<ProductRightsBean> vipRightsInfo;
    /**
     * 是否隐藏
     */
    private int isHide;
    /**
     * 是否是底包
     */
    private int isBase;
    /**
     * 套餐图标
     */
    private String iconUrl;
    /**
     * 权益图标
     */
    private String rightIconUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRightIconUrl() {
        return rightIconUrl;
    }

    public void setRightIconUrl(String rightIconUrl) {
        this.rightIconUrl = rightIconUrl;
    }


    /**
     * Returns the stored int unchanged, with no mapping to the two documented types.
     */
    public int getPackageType() {
        return packageType;
    }

    /**
     * Accepts any int. Nothing here limits the value to the two documented package types.
     */
    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }


    /**
     * isDefault, isHide, isBase and isRecommend are all int flags that this class only stores and
     * returns, so any value other than 0 or 1 passes through unchanged.
     */
    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getIsHide() {
        return isHide;
    }

    public void setIsHide(int isHide) {
        this.isHide = isHide;
    }


    public String getSubscribeMarket() {
        return subscribeMarket;
    }

    public void setSubscribeMarket(String subscribeMarket) {
        this.subscribeMarket = subscribeMarket;
    }

    public int getIsBase() {
        return isBase;
    }

    public void setIsBase(int isBase) {
        this.isBase = isBase;
    }

    /**
     * voucherPrice is a double that the bean only stores. Any arithmetic done with it, including
     * rounding of the double, happens outside this class.
     */
    public double getVoucherPrice() {
        return voucherPrice;
    }

    public void setVoucherPrice(double voucherPrice) {
        this.voucherPrice = voucherPrice;
    }

    public long getPackageID() {
        return packageID;
    }

    public void setPackageID(long packageID) {
        this.packageID = packageID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getOriginal_Price() {
        return original_Price;
    }

    public void setOriginal_Price(String original_Price) {
        this.original_Price = original_Price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getLive_Time() {
        return live_Time;
    }

    public void setLive_Time(String live_Time) {
        this.live_Time = live_Time;
    }

    /**
     * getSubscribeLiveTimeType reads this as a count in the unit chosen by live_Time_Type. For
     * example, 3 with type 2 is treated as a three-month term, and 1 with type 3 as a one-year
     * term.
     */
    public int getLive_Time_Num() {
        return live_Time_Num;
    }

    public void setLive_Time_Num(int live_Time_Num) {
        this.live_Time_Num = live_Time_Num;
    }

    /**
     * Only the values 2 and 3 affect getSubscribeLiveTimeType. Every other type, including 1 and
     * 7, makes it return 0.
     */
    public int getLive_Time_Type() {
        return live_Time_Type;
    }

    public void setLive_Time_Type(int live_Time_Type) {
        this.live_Time_Type = live_Time_Type;
    }

    public String getProcessObjectID() {
        return processObjectID;
    }

    public void setProcessObjectID(String processObjectID) {
        this.processObjectID = processObjectID;
    }

    public int getProcessID() {
        return processID;
    }

    public void setProcessID(int processID) {
        this.processID = processID;
    }

    public String getMarkText() {
        return markText;
    }

    public void setMarkText(String markText) {
        this.markText = markText;
    }

    /**
     * getSubscribeLiveTimeType only tests whether this is exactly 0. Every other value, including
     * 1, takes the second number of each pair.
     */
    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public String getActivityText() {
        return activityText;
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getTargetTitle() {
        return targetTitle;
    }

    public void setTargetTitle(String targetTitle) {
        this.targetTitle = targetTitle;
    }

    /**
     * Returns the bean's own list, not a copy, so changes made through it change the bean. It is
     * null until setVipRightsInfo has been called once.
     */
    public List<ProductRightsBean> getVipRightsInfo() {
        return vipRightsInfo;
    }

    /**
     * Copies the elements into a list owned by the bean, so later changes to the caller's list are
     * not seen here. The argument must not be null, because ArrayList.addAll throws
     * NullPointerException on null, and by then the old contents have already been cleared.
     */
    public void setVipRightsInfo(List<ProductRightsBean> vipRightsInfo) {
        // Creates the list lazily on the first call, so a bean that was never given rights keeps a
        // null list.
        if (this.vipRightsInfo == null) {
            this.vipRightsInfo = new ArrayList<>();
        }
        // Clearing first makes each call replace the contents instead of appending. Setting [a, b]
        // and then [c] leaves [c].
        this.vipRightsInfo.clear();
        this.vipRightsInfo.addAll(vipRightsInfo);
    }

    public int getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public int getTrial_Time_Num() {
        return trial_Time_Num;
    }

    public void setTrial_Time_Num(int trial_Time_Num) {
        this.trial_Time_Num = trial_Time_Num;
    }

    public int getTrial_Time_Type() {
        return trial_Time_Type;
    }

    public void setTrial_Time_Type(int trial_Time_Type) {
        this.trial_Time_Type = trial_Time_Type;
    }

    public int getTrialType() {
        return trialType;
    }

    public void setTrialType(int trialType) {
        this.trialType = trialType;
    }

    /**
     * trialPrice is a double kept apart from the text price fields, and it is never compared with
     * them here.
     */
    public double getTrialPrice() {
        return trialPrice;
    }

    public void setTrialPrice(double trialPrice) {
        this.trialPrice = trialPrice;
    }

    public double getShowPrice() {
        return showPrice;
    }

    public void setShowPrice(double showPrice) {
        this.showPrice = showPrice;
    }

    public String getApple_ProductID() {
        return apple_ProductID;
    }

    public void setApple_ProductID(String apple_ProductID) {
        this.apple_ProductID = apple_ProductID;
    }

    /**
     * 根据最低订购时间与订购类型返回对应的类型编号，无匹配时返回 0
     *
     * @return int
     */
    public int getSubscribeLiveTimeType() {
        // auto_renew is true exactly when subscribeType is 0. Each matched term then returns the
        // first number of its pair. The three term checks below never overlap, so their order does
        // not change the result.
        boolean auto_renew = subscribeType == 0;
        // A one-year term (type 3, count 1) gives 5, or 6 when subscribeType is not 0.
        if (live_Time_Type == 3 && live_Time_Num == 1) {
            return auto_renew ? 5 : 6;
        }
        // A three-month term (type 2, count 3) gives 3 or 4. For example, subscribeType 1 with
        // this term returns 4.
        if (live_Time_Type == 2 && live_Time_Num == 3) {
            return auto_renew ? 3 : 4;
        }
        // A one-month term (type 2, count 1) gives 1 or 2.
        if (live_Time_Type == 2 && live_Time_Num == 1) {
            return auto_renew ? 1 : 2;
        }
        // Any other pair returns 0. Examples are a day-based term (type 1), type 7, or type 2 with
        // count 6.
        return 0;
    }
}
