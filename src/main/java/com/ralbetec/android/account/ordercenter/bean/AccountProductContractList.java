/*
 * Wraps the subscribeList of AccountProductContract entries; the getter returns the same list
 * object that was set, or null.
 */
package com.ralbetec.android.account.ordercenter.bean;

import java.util.List;

public class AccountProductContractList {

    private List<AccountProductContract> subscribeList;

    public List<AccountProductContract> getSubscribeList() {
        return subscribeList;
    }

    public void setSubscribeList(List<AccountProductContract> subscribeList) {
        this.subscribeList = subscribeList;
    }
}
