/*
 * Describes one purchasable in-app item as Gson maps it from JSON, each field bound to a key
 * through SerializedName so Java names can change without changing the wire format. Numeric flags
 * and IDs are boxed Integers, so a key absent from the JSON leaves null, while the two prices
 * start at BigDecimal zero. Accessors only assign or return fields, and toString lists every field
 * for logging.
 */
package com.ralbetec.android.account.base.bean;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class InAppGoodsInfo {
    /**
     * Integer rather than int, so an absent key leaves null, and unboxing such as int d =
     * getIsDefault() then throws NullPointerException; every Integer field in this class behaves
     * the same way.
     */
    @SerializedName("isDefault")
    private Integer isDefault;

    @SerializedName("goodsID")
    private Integer goodsID;

    @SerializedName("description")
    private String description;

    @SerializedName("goodsType")
    private Integer goodsType;

    @SerializedName("isRecommend")
    private Integer isRecommend;

    @SerializedName("goodsName")
    private String goodsName;

    /**
     * The JSON key is original_Price, with an underscore and a capital P, while the field is
     * originalPrice; renaming either side without the other stops Gson from filling this field.
     */
    @SerializedName("original_Price")
    private BigDecimal originalPrice = new BigDecimal("0");

    /**
     * When Gson builds the object through the default constructor the zero stays if the key is
     * absent, but an explicit JSON null replaces it with null, so getPrice can still return null.
     */
    @SerializedName("price")
    private BigDecimal price = new BigDecimal("0");

    @SerializedName("inAppProductID")
    private String inAppProductID;

    /**
     * Null when the key is absent, not an empty list; moduleIDList behaves the same, so check
     * before iterating.
     */
    @SerializedName("equityInAppProductIDList")
    private List<String> equityInAppProductIDList;

    @SerializedName("sortIndex")
    private Integer sortIndex;

    @SerializedName("moduleIDList")
    private List<String> moduleIDList;

    @SerializedName("isLimitfree")
    private Integer isLimitfree;

    @SerializedName("userTag")//是否仅限新用户1代表仅新用户可以购买；其他代表没有限制
    private Integer userTag;

    public Integer getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }

    public Integer getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(Integer goodsID) {
        this.goodsID = goodsID;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public Integer getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(Integer isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getInAppProductID() {
        return inAppProductID;
    }

    public void setInAppProductID(String inAppProductID) {
        this.inAppProductID = inAppProductID;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's contents.
     */
    public List<String> getEquityInAppProductIDList() {
        return equityInAppProductIDList;
    }

    public void setEquityInAppProductIDList(List<String> equityInAppProductIDList) {
        this.equityInAppProductIDList = equityInAppProductIDList;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
    }

    public List<String> getModuleIDList() {
        return moduleIDList;
    }

    public void setModuleIDList(List<String> moduleIDList) {
        this.moduleIDList = moduleIDList;
    }

    public Integer getIsLimitfree() {
        return isLimitfree;
    }

    public void setIsLimitfree(Integer isLimitfree) {
        this.isLimitfree = isLimitfree;
    }

    public Integer getUserTag() {
        return userTag;
    }

    public void setUserTag(Integer userTag) {
        this.userTag = userTag;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null values print as null, so an unset
        // field stays visible instead of throwing.
        return "InAppGoodsInfo{" +
                "isDefault=" + isDefault +
                ", goodsID=" + goodsID +
                ", description='" + description + '\'' +
                ", goodsType=" + goodsType +
                ", isRecommend=" + isRecommend +
                ", goodsName='" + goodsName + '\'' +
                ", originalPrice=" + originalPrice +
                ", price=" + price +
                ", inAppProductID='" + inAppProductID + '\'' +
                ", equityInAppProductIDList=" + equityInAppProductIDList +
                ", sortIndex=" + sortIndex +
                ", moduleIDList=" + moduleIDList +
                ", isLimitfree=" + isLimitfree +
                ", userTag=" + userTag +
                '}';
    }
}
