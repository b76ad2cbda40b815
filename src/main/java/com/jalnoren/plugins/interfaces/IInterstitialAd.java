package com.jalnoren.plugins.interfaces;

/**
 * Describe：插屏广告接口
 */
public interface IInterstitialAd extends INative, IInterstitial {

}
