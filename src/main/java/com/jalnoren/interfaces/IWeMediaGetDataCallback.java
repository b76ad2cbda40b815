/*
 * Receives the loaded media data list, or a failure code and message.
 */
package com.jalnoren.interfaces;

import com.jalnoren.bean.WeMediaData;

import java.util.List;

/**
 * 自媒体数据加载结果
 */
public interface IWeMediaGetDataCallback {

    void success(List<WeMediaData> datas);

    void fail(int code, String msg);
}
