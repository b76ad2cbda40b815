package com.jalnoren.plugins.interfaces;

import com.ralbetec.jalnoren.baseservice.impl.AgreementManager;

import rx.Observer;

/**
 * Describe：控制用户协议的管理类
 */
public interface IAgreement {

    /**
     * 解析协议内容
     *
     * @param builder 返回内容
     * @param subscriber 监听
     */
    void parsingAgreementContent(AgreementManager.Builder builder, Observer<String> subscriber);

}
