/*
 * Groups everything a VIP purchase screen can receive in one response. It holds several package
 * lists, two rights lists, pay channels, subscription and tip texts, spread info, the user's
 * vouchers, and a map relating vouchers and goods. Each getter and setter stores and returns the
 * same list or map object, so changing a returned list changes the bean's data. Any list left
 * unset is null, not empty, so readers must check before iterating.
 */
package com.ralbetec.android.account.ordercenter.bean;

import com.ralbetec.android.account.base.bean.DiscountCouponResultBean;

import java.util.List;
import java.util.Map;

public class VipPackageAndPayChannelListBean {
    /* 购买包信息 */
    private List<VipPackageInfoBean> packageInfoList;
    // 订阅套餐基础信息
    private List<ProductRightsBean> rightsInfoList;
    // 单品权益信息
    private List<ProductRightsBean> rightsInfoBaseList;

    /* vip套餐跟基础套餐集合 */
    private List<VipPackageInfoBean> packageInfoBaseList;

    /* vip套餐跟基础单品套餐集合 */
    private List<VipPackageInfoBean> packageInfoProductList;

    // 联合订购列表
    private List<VipPackageInfoBean> packageInfoUnionList;

    /* 支付渠道 */
    private List<PayChannelInfo> payChannelList;
    // 订阅文案
    private List<VipArticleResultBean> subscribeArticleList;
    // 提示文案
    private List<VipArticleResultBean> tipsArticleList;
    /**
     * Null until set, like the other lists; no empty list is created by default.
     */
    private List<VipSpreadInfo> vipSpreadInfoList;
    //优惠券
    private List<DiscountCouponResultBean> userVoucherResultList;
    //优惠券商品的关系
    private Map<String, List<Long>> userVoucherResultListMapping;

    /**
     * Returns the list object as set, not a copy, and null when the data omitted it.
     */
    public List<VipPackageInfoBean> getPackageInfoList() {
        return packageInfoList;
    }

    public void setPackageInfoList(List<VipPackageInfoBean> packageInfoList) {
        this.packageInfoList = packageInfoList;
    }

    /**
     * Pay channels are kept apart from packages; nothing in this class ties a channel to a
     * particular package.
     */
    public List<PayChannelInfo> getPayChannelList() {
        return payChannelList;
    }

    public void setPayChannelList(List<PayChannelInfo> payChannelList) {
        this.payChannelList = payChannelList;
    }

    /**
     * Both rights lists share the type ProductRightsBean, so only the field read tells
     * subscription-package rights from single-item rights.
     */
    public List<ProductRightsBean> getRightsInfoList() {
        return rightsInfoList;
    }

    public void setRightsInfoList(List<ProductRightsBean> rightsInfoList) {
        this.rightsInfoList = rightsInfoList;
    }

    public List<ProductRightsBean> getRightsInfoBaseList() {
        return rightsInfoBaseList;
    }

    public void setRightsInfoBaseList(List<ProductRightsBean> rightsInfoBaseList) {
        this.rightsInfoBaseList = rightsInfoBaseList;
    }

    /**
     * The base, product and union package lists all hold VipPackageInfoBean, and nothing here
     * merges them or removes duplicates across them.
     */
    public List<VipPackageInfoBean> getPackageInfoBaseList() {
        return packageInfoBaseList;
    }

    public void setPackageInfoBaseList(List<VipPackageInfoBean> packageInfoBaseList) {
        this.packageInfoBaseList = packageInfoBaseList;
    }

    public List<VipPackageInfoBean> getPackageInfoUnionList() {
        return packageInfoUnionList;
    }

    public void setPackageInfoUnionList(List<VipPackageInfoBean> packageInfoUnionList) {
        this.packageInfoUnionList = packageInfoUnionList;
    }

    public List<VipArticleResultBean> getSubscribeArticleList() {
        return subscribeArticleList;
    }

    public void setSubscribeArticleList(List<VipArticleResultBean> subscribeArticleList) {
        this.subscribeArticleList = subscribeArticleList;
    }

    public List<VipArticleResultBean> getTipsArticleList() {
        return tipsArticleList;
    }

    public void setTipsArticleList(List<VipArticleResultBean> tipsArticleList) {
        this.tipsArticleList = tipsArticleList;
    }

    public List<VipSpreadInfo> getVipSpreadInfoList() {
        return vipSpreadInfoList;
    }

    public void setVipSpreadInfoList(List<VipSpreadInfo> vipSpreadInfoList) {
        this.vipSpreadInfoList = vipSpreadInfoList;
    }

    public List<VipPackageInfoBean> getPackageInfoProductList() {
        return packageInfoProductList;
    }

    public void setPackageInfoProductList(List<VipPackageInfoBean> packageInfoProductList) {
        this.packageInfoProductList = packageInfoProductList;
    }

    /**
     * Vouchers are listed separately; which goods each voucher applies to comes only from the
     * mapping field.
     */
    public List<DiscountCouponResultBean> getUserVoucherResultList() {
        return userVoucherResultList;
    }

    public void setUserVoucherResultList(List<DiscountCouponResultBean> userVoucherResultList) {
        this.userVoucherResultList = userVoucherResultList;
    }

    /**
     * Keys are Strings and values are lists of Long. Looking up a key that is not there gives null
     * from get, and an unset map makes this getter return null itself.
     */
    public Map<String, List<Long>> getUserVoucherResultListMapping() {
        return userVoucherResultListMapping;
    }

    public void setUserVoucherResultListMapping(Map<String, List<Long>> userVoucherResultListMapping) {
        this.userVoucherResultListMapping = userVoucherResultListMapping;
    }
}
