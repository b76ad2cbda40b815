/*
 * Plugin contract that takes a list of ad config items and later hands a list back.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

public interface IInterstitial {

    void initInterstitialAd(List<AdConfigItemBean> adConfigBeanList);

    List<AdConfigItemBean> getAdList();

}
