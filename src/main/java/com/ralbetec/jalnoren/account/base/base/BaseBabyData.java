/*
 * Gives the account's baby info as a bean or as JSON text.
 */
package com.ralbetec.jalnoren.account.base.base;

import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean;

/**
 * The baby's info of the account.
 */
public abstract class BaseBabyData {

    /**
     * DEFAULT has no info: getBabyInfo gives null, but getBabyInfoJson gives an empty string
     * rather than null.
     */
    public static final BaseBabyData DEFAULT = new BaseBabyData() {
        @Override
        public BabyInfoBean getBabyInfo() {
            return null;
        }

        @Override
        public String getBabyInfoJson() {
            return "";
        }
    };

    public abstract BabyInfoBean getBabyInfo();

    public abstract String getBabyInfoJson();
}
