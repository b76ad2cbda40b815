package com.ralbetec.jalnoren.verify.base.callback;

/**
 * Settings the gate asks the app for while it runs.
 */
public interface VerifyConfigCallback {
    /**
     * @return true when downloads over mobile data are limited (the traffic gate's title then says so)
     */
    boolean limitTraffic();
}
