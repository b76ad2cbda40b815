/*
 * Plain holder for member page settings: a title, a PurchaseNotesBean with the purchase notes, and
 * an entrance marker. Each has a getter and setter with no checks, and unset fields read as null.
 */
package com.jalnoren.config;

import com.jalnoren.config.bean.PurchaseNotesBean;

/**
 * Description : 会员相关配置
 */
public class MemberCenterConfig {

    /**
     * 会员页面的标题
     */
    private String title;
    /**
     * 购买须知的配置
     */
    private PurchaseNotesBean purchaseNotes;

    /**
     * 入口标识
     */
    private String entrance;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PurchaseNotesBean getPurchaseNotes() {
        return purchaseNotes;
    }

    /**
     * Stores the reference as given.
     */
    public void setPurchaseNotes(PurchaseNotesBean purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }
}
