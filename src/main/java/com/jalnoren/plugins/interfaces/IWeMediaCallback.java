/*
 * One callback per stage: request, load with an ADMediaBean or fail with a message, then show,
 * click and close.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.ADMediaBean;

/**
 * 自媒体广告各阶段回调
 */
public interface IWeMediaCallback {

    void onRequest();

    void onLoad(ADMediaBean bean);

    void onFail(String msg);

    void onShow(ADMediaBean bean);

    void onClick(ADMediaBean bean);

    void onClose(ADMediaBean bean);
}
