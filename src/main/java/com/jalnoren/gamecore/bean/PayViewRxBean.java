/*
 * Carries the outcome of a payment page back to listeners: the result code, the error and retry
 * kinds, the payment data, the product key, whether a third party completed the payment, and the
 * payment type, which defaults to 1.
 */
package com.jalnoren.gamecore.bean;

/**
 * Describe:支付页面回调
 */
public class PayViewRxBean {

    public static final String TAG = "PayViewRxBean";

    public @interface Action {
        int PayFailed = 0;//支付失败
        int PaySuccessed = 1;//支付成功
        int PayCancel = 2;//支付取消
    }

    public String msg;
    public int errorCode; //100:网络错误；101:本地错误
    public int retryType;//0重试下单；1重试支付
    public int action;//0支付失败；1支付成功；2支付取消
    public String payData;//支付数据
    public String payPlansId;//商品编号
    public boolean isThirdPay = false; //是否第三方支付成功，用于价格点加购，金额页面流程差异，第三方支付成功，直接可进行加购操作，其他方式支付需重开APP再去获取解锁数据或者下单回调
    public int payType = 1; //当前支付类型 1=微信支付，2=支付宝支付，3=华为支付，4=苹果支付

}
