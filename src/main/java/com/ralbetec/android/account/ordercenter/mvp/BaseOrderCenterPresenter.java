/*
 * Base presenter for the order center that runs three server flows through the inherited
 * subscribe: creating an order, loading pay channels, and polling an order's payment status. Order
 * creation turns the server's untyped payData into a pay-data bean chosen by providerCode before
 * reporting success. Polling subscribes to the same status observable again after a delay.
 * doSearchOrderWithPayChannel does this on a failed request, and searchOrderDisposeProcess does it
 * while the trade status is not 1. Polling stops on success, when retries run out, or on
 * cancellation. The retry count and the cancel flag are instance fields shared by every poll this
 * presenter runs.
 */
package com.ralbetec.android.account.ordercenter.mvp;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.pay.AliGeniePayDataBean;
import com.ralbetec.android.account.base.bean.pay.AliPayDataBean;
import com.ralbetec.android.account.base.bean.pay.BankUnionPayDataBean;
import com.ralbetec.android.account.base.bean.pay.HuaWeiPay5DataBean;
import com.ralbetec.android.account.base.bean.pay.HuaWeiPayDataBean;
import com.ralbetec.android.account.base.bean.pay.LenovoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.MergeQrCodePayDataBean;
import com.ralbetec.android.account.base.bean.pay.MiPayDataBean;
import com.ralbetec.android.account.base.bean.pay.OppoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.bean.pay.QrCodePayDataBean;
import com.ralbetec.android.account.base.bean.pay.VivoPayDataBean;
import com.ralbetec.android.account.base.bean.pay.WXPayDataBean;
import com.ralbetec.android.account.base.interfaces.IOrderPayData;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.ordercenter.R;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.base.BBModuleManager;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import io.reactivex.Observable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * 支付中心BasePresenter
 */
public class BaseOrderCenterPresenter extends BasePresenter {
    /**
     * 重复购买的错误提示
     */
    private static final String HAVE_TO_BUY = "已购买过";
    /**
     * Checked at the start of each poll. It is volatile so that a cancel set on one thread is seen
     * by poll callbacks running on another. Nothing in this class sets it back to false.
     */
    protected volatile boolean cancelSearchOrder = false;
    /**
     * Upper bound on retryTime. The first poll runs at 0 and each retry adds one before polling
     * again, so one search makes at most 31 status requests.
     */
    protected static final int MAX_RETRY = 30;
    /**
     * Counts retries and also sets the delay before each poll. It is only ever increased in this
     * class, and its final value is passed to paySuccess or payFail.
     */
    protected int retryTime;

    public BaseOrderCenterPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Does nothing when either argument is null, not even the base handling. The six listed error
     * types go to createOrderFail with errMsg, or else message, or else an empty string. An errMsg
     * containing HAVE_TO_BUY goes to alreadyPay, and anything else goes to the base handler. The
     * type list is checked first, so a CreateFail error whose text contains HAVE_TO_BUY still
     * reports createOrderFail.
     */
    protected void onErrorProcess(ErrorEntity errorEntity, ICreateOrderCallBack iCallBack) {
        if (iCallBack != null && errorEntity != null) {
            String errType = errorEntity.errType;
            if ("Join_Activity".equals(errType) ||
                    "Activity_Use".equals(errType) ||
                    "Help_Low".equals(errType) ||
                    "CreateFail".equals(errType) ||
                    "PlatFormError".equals(errType) ||
                    "OverlayError".equals(errType)
            ) {
                iCallBack.createOrderFail(!TextUtils.isEmpty(errorEntity.errMsg) ? errorEntity.errMsg : (!TextUtils.isEmpty(errorEntity.message) ? errorEntity.message : ""), errType);
            } else if (errorEntity.errMsg != null && errorEntity.errMsg.contains(HAVE_TO_BUY)) {
                iCallBack.alreadyPay(errorEntity.errMsg);
            } else {
                super.onErrorProcess(errorEntity, iCallBack);
            }
        }
    }

    /**
     * 创建订单并根据不同结果回调
     *
     * @param observable          观察者
     * @param createOrderCallBack OrderCenterCallBack
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void createOrder(Observable observable, ICreateOrderCallBack createOrderCallBack) {
        // Shows the loading state before subscribing. onAfter later passes the same callback to
        // onAfterCallBack to end it.
        onShowLoadingDialogCallBack(createOrderCallBack);
        subscribe(observable, new AccountCenterBaseObserver<OrderBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(createOrderCallBack);
            }

            @Override
            public void onData(BaseResponse<OrderBean> response) {
                // A non-success response gets no callback from onData.
                if (response.isSuccess()) {
                    OrderBean data = response.getData();
                    if (data != null) {
                        Object payData = data.getPayData();
                        if (payData != null) {
                            String providerCode = data.getProviderCode();
                            if (!TextUtils.isEmpty(providerCode)) {
                                IOrderPayData orderPayData = null;
                                // payData is typed Object, so it is written back to JSON and
                                // parsed again into the class the provider needs. For example,
                                // providerCode Weixinpay yields a WXPayDataBean.
                                String oriData = GsonUtils.toJson(payData);
                                switch (providerCode) {
                                    case "Weixinpay"://微信
                                        orderPayData = GsonUtils.fromJson(oriData, WXPayDataBean.class);
                                        break;
                                    case "Alipay"://支付宝
                                        // Only the Alipay parse catches exceptions. A failure
                                        // leaves orderPayData null, so the order is still
                                        // reported, just without attached pay data.
                                        try {
                                            orderPayData = GsonUtils.fromJson(oriData, AliPayDataBean.class);
                                        } catch (Exception ignored) {
                                        }
                                        break;
                                    case "Nativepay"://二维码
                                        orderPayData = GsonUtils.fromJson(oriData, QrCodePayDataBean.class);
                                        break;
                                    case "Hmspay":
                                        orderPayData = GsonUtils.fromJson(oriData, HuaWeiPayDataBean.class);
                                        break;
                                    case "HmsIAPpay":
                                        orderPayData = GsonUtils.fromJson(oriData, HuaWeiPay5DataBean.class);
                                        break;
                                    case "UnionPay":
                                        orderPayData = GsonUtils.fromJson(oriData, BankUnionPayDataBean.class);
                                        break;
                                    case "OPPOpay":
                                        orderPayData = GsonUtils.fromJson(oriData, OppoPayDataBean.class);
                                        break;
                                    case "MIpay":
                                        orderPayData = GsonUtils.fromJson(oriData, MiPayDataBean.class);
                                        break;
                                    case "AggregatePay":
                                        orderPayData = GsonUtils.fromJson(oriData, MergeQrCodePayDataBean.class);
                                        break;
                                    case "AliGeniepay":
                                        orderPayData = GsonUtils.fromJson(oriData, AliGeniePayDataBean.class);
                                        break;
                                    case "LenovoPay":
                                        orderPayData = GsonUtils.fromJson(oriData, LenovoPayDataBean.class);
                                        break;
                                    case "Vivopay":
                                        orderPayData = GsonUtils.fromJson(oriData, VivoPayDataBean.class);
                                        break;
                                    // An unknown provider code also leaves orderPayData null, so
                                    // nothing is attached.
                                    default:
                                        break;
                                }
                                if (orderPayData != null) {
                                    data.setOrderPayData(orderPayData);
                                }
                            }
                        }
                    }
                    // Reached for every successful response, including one whose data, payData or
                    // providerCode is null or empty. The callback must therefore handle null data
                    // and orders with no order pay data attached.
                    if (createOrderCallBack != null) {
                        createOrderCallBack.createOrderSuccess(data);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, createOrderCallBack);
            }
        });
    }

    /**
     * 获取交易需要的网关支付渠道
     *
     * @param observable          观察者
     * @param payChannelCallback 回调
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void getPayChannelList(Observable observable, IPayChannelCallback payChannelCallback) {
        // Uses the same loading pattern as createOrder: shown before subscribing and ended in
        // onAfter.
        onShowLoadingDialogCallBack(payChannelCallback);
        subscribe(observable, new AccountCenterBaseObserver<PayChannelBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(payChannelCallback);
            }

            @Override
            public void onData(BaseResponse<PayChannelBean> response) {
                if (response.isSuccess()) {
                    if (payChannelCallback != null) {
                        // Passes the channel list through unchanged on success. Nothing is
                        // filtered or sorted here.
                        payChannelCallback.payChannel(response.getData().getPayChannelList());
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, payChannelCallback);
            }
        });
    }

    /**
     * 具体进行查询结果流程
     *
     * @param tradeNo     订单号
     * @param merchantNo  交易ID
     * @param observable  被观察对象
     * @param iCallback   查询进度回调工具
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void doSearchOrder(String tradeNo, String merchantNo, Observable observable, ISearchOrderStatusCallback iCallback) {
        // Builds the request bean from just the trade and merchant numbers, so no channel or
        // provider code is available to copy into the results.
        OrderStatusBean bean = new OrderStatusBean();
        bean.setTradeNo(tradeNo);
        bean.setMerchantNo(merchantNo);
        doSearchOrderWithPayChannel(bean, observable, iCallback);
    }

    /**
     * 具体进行查询结果流程
     *
     * @param observable  被观察对象
     * @param statusCallback   查询进度回调工具
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void doSearchOrderWithPayChannel(OrderStatusBean orderStatusBean, Observable observable, ISearchOrderStatusCallback statusCallback) {
        // Cancellation is checked only here, before the next poll is scheduled. A request already
        // in flight still delivers its result and may call back.
        if (cancelSearchOrder) {
            return;
        }
        int delayTime;
        // The first poll waits 1000 ms. Every retry waits 2000, 2500 or 3000 ms, chosen at random
        // below.
        if (retryTime == 0) {
            delayTime = 1000;
        } else {
            // Example: retryTime 3 gives max 10 and a random index from 0 to 9. The Fibonacci
            // numbers for these indexes are 0, 1, 1, 2, 3, 5, 8, 13, 21 and 34, so indexes 0 to 6
            // give 2000 ms, 7 gives 2500 ms, and 8 or 9 give 3000 ms. Above 10 retries the range
            // widens, so 3000 ms becomes more likely. max is never below 10, so nextInt never gets
            // a zero bound.
            int max = (retryTime < 10) ? 10 : retryTime;
            int random = new Random().nextInt(max);
            int i = fibonacci(random);
            delayTime = ((i < 10) ? 2000 : ((i > 20) ? 3000 : 2500));
        }
        // The same observable is subscribed again on every poll, so it must issue a fresh status
        // query for each subscription. delay only postpones that subscription. No loading state is
        // shown here, but onAfter still runs after each poll.
        subscribe(observable.delay(delayTime, TimeUnit.MILLISECONDS), new AccountCenterBaseObserver<OrderStatusBean>() {
            @Override
            public void onAfter() {
                onAfterCallBack(statusCallback);
            }

            @Override
            public void onData(BaseResponse<OrderStatusBean> response) {
                if (response.isSuccess()) {
                    OrderStatusBean data = response.getData();
                    if (data != null) {
                        // The poll result can lack the channel and provider codes, so they are
                        // filled in from the request bean. Later polls carry these codes forward
                        // in the bean they are given.
                        if (TextUtils.isEmpty(data.getChannelCode()) && (!TextUtils.isEmpty(orderStatusBean.getChannelCode()))) {
                            data.setChannelCode(orderStatusBean.getChannelCode());
                        }

                        if (TextUtils.isEmpty(data.getProviderCode()) && (!TextUtils.isEmpty(orderStatusBean.getProviderCode()))) {
                            data.setProviderCode(orderStatusBean.getProviderCode());
                        }
                        searchOrderDisposeProcess(data,
                                data.getTradeStatus(),
                                orderStatusBean.getTradeNo(),
                                orderStatusBean.getMerchantNo(),
                                observable,
                                statusCallback);
                    }

                } else {
                    // Retries with the same request bean, so the channel and provider codes stay
                    // with the search.
                    if (retryTime < MAX_RETRY) {
                        retryTime++;
                        doSearchOrderWithPayChannel(orderStatusBean,
                                observable,
                                statusCallback);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                // Below MAX_RETRY a failed request just polls again. After that, payFail is called
                // instead.
                if (retryTime < MAX_RETRY) {
                    retryTime++;
                    doSearchOrderWithPayChannel(orderStatusBean,
                            observable,
                            statusCallback);
                } else if (statusCallback != null) {
                    // The message is errMsg if present, otherwise message, otherwise the
                    // order_center_search_order_tip string.
                    String msg = BBModuleManager.getContext().getString(R.string.order_center_search_order_tip);
                    if (!TextUtils.isEmpty(errorEntity.errMsg)) {
                        msg = errorEntity.errMsg;
                    } else if (!TextUtils.isEmpty(errorEntity.message)) {
                        msg = errorEntity.message;
                    }
                    statusCallback.payFail(orderStatusBean.getTradeNo(), msg, retryTime);
                }
            }
        });
    }

    /**
     * 主要还是处理不成功的结果给出相关的提示让其操作
     *
     * @param orderStatusBean 订单状态bean
     * @param tradeStatus     查询的结果
     * @param tradeNo         订单号
     * @param merchantNo      支付预订单号
     * @param observable      被观察者
     * @param iCallback       回调
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void searchOrderDisposeProcess(OrderStatusBean orderStatusBean,
                                             int tradeStatus,
                                             String tradeNo,
                                             String merchantNo,
                                             Observable observable,
                                             ISearchOrderStatusCallback iCallback) {
        // A null result ends the search with no callback.
        if (orderStatusBean == null) {
            return;
        }
        // tradeStatus 为 1 表示支付成功，其余状态在重试次数内继续轮询
        if (((tradeStatus != 1) && (retryTime < MAX_RETRY))) {
            // The counter is increased before polling, so the value passed to paySuccess or
            // payFail equals the number of retries made. Example: a pending status at retryTime 29
            // becomes 30 and polls once more. A pending status at 30 then goes to payFail with 30.
            retryTime++;
            // A new bean carries only the identifiers and codes forward, and none of the other
            // fields of the server's result.
            OrderStatusBean nextBean = new OrderStatusBean();
            nextBean.setTradeNo(tradeNo);
            nextBean.setMerchantNo(merchantNo);
            nextBean.setChannelCode(orderStatusBean.getChannelCode());
            nextBean.setProviderCode(orderStatusBean.getProviderCode());
            doSearchOrderWithPayChannel(nextBean, observable, iCallback);
        } else {
            // Reached on success, or when a non-success status arrives after retries are used up.
            if (tradeStatus == 1) {
                if (iCallback != null) {
                    // The request's trade number overwrites the result's. The merchant number is
                    // overwritten only when it is non-empty, so an empty request value keeps the
                    // one from the server.
                    orderStatusBean.setTradeNo(tradeNo);
                    if (!TextUtils.isEmpty(merchantNo)) {
                        orderStatusBean.setMerchantNo(merchantNo);
                    }
                    iCallback.paySuccess(orderStatusBean, retryTime);
                }
            } else {
                if (iCallback != null) {
                    String msg = BBModuleManager.getContext().getString(R.string.order_center_search_order_tip);
                    // A status-based failure has no server error text, so it always uses the
                    // resource message.
                    iCallback.payFail(tradeNo, msg, retryTime);
                }
            }
        }
    }

    /**
     * Fills an int table from the bottom up. It returns -1 for negative n, 0 for 0, 1 for 1 and 2,
     * and arr[n] otherwise; for example, fibonacci(9) is 34. int holds the results up to n = 46,
     * and the delay code above only passes values below 30.
     */
    public int fibonacci(int n) {
        if (n < 0) {
            return -1;
        } else if (n == 0) {
            return 0;
        } else if (n == 1 || n == 2) {
            return 1;
        } else {
            int[] arr = new int[n + 1];
            arr[0] = 0;
            arr[1] = 1;
            arr[2] = 1;
            for (int i = 3; i <= n; i++) {
                arr[i] = arr[i - 1] + arr[i - 2];
            }
            return arr[n];
        }
    }

    /**
     * 取消轮询查询订单是否成功
     */
    public void cancelSearchOrder() {
        // Sets the shared flag checked at the start of each poll. It stays set for the life of
        // this presenter, so any later search started on it also returns at once.
        this.cancelSearchOrder = true;
    }

}
