/*
 * Request bean carrying a single ID string, null until set.
 */
package com.ralbetec.android.account.personalcenter.bean;

public class QRLoginReq {

    private String ID;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }
}
