/*
 * Holds two fixed string tokens as static constants; the private constructor makes INSTANCE the
 * only instance ever created.
 */
package com.jalnoren.plugin.rate.common;

public final class RateCommonConstants {
    private RateCommonConstants() {
    }


    public static final String TOKEN_FIRST= "V808ACE33_14E5_F202_96B3_692D1CFBB74B";
    public static final String TOKEN_SECOND= "IDED4AD99_A3B1_0DBF_FE59_A23CCC82F15A";

    public static final RateCommonConstants INSTANCE = new RateCommonConstants();

}
