/*
 * Callback contract for ad configuration requests. onStart and onFail bracket the request, while
 * each remaining method delivers AdConfigItemBean lists for one stage, with onUpdated splitting
 * icon items from the other items.
 */
package com.jalnoren.plugin.admanager.interfaces;

import com.jalnoren.bean.AdConfigItemBean;

import java.util.List;

/**
 * Describe: 广告配置信息请求回调
 */
public interface AdConfigCallback {
    void onStart();

    void onFail(String msg);

    void onLoaded(List<AdConfigItemBean> items);

    void onUpdated(List<AdConfigItemBean> iconItems, List<AdConfigItemBean> oItems);

    void onRefresh(List<AdConfigItemBean> oItems);

    void onCache(List<AdConfigItemBean> items);

    void onRemove(List<AdConfigItemBean> items);

    void onShow(List<AdConfigItemBean> items);

    void onClear(List<AdConfigItemBean> items);
}
