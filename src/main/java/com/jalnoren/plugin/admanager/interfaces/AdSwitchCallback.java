/*
 * Reports the ad switch request result, with a message when it fails.
 */
package com.jalnoren.plugin.admanager.interfaces;

/**
 * Describe: 广告的switch回调接口
 */
public interface AdSwitchCallback {

    void onSuccess();

    void onFail(String msg);

}
