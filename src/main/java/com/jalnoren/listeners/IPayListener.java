package com.jalnoren.listeners;

/**
 * 类描述：支付
 */
public interface IPayListener {

    /**
     * 页面关闭
     */
    void payClose();

    /**
     * 支付成功
     */
    void paySuccess();

    /**
     * 支付失败
     */
    void payFailure(String msg);

    /**
     * 支付取消
     */
    void payCancel();
}
