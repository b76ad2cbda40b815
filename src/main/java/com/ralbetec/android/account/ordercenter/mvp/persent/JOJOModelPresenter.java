/*
 * Creates app orders, lists pay channels and searches order status, entirely through inherited
 * BaseOrderCenterPresenter helpers, each fed an Observable from JOJOModel. No response is handled
 * in this class. A search resets the shared retryTime counter and opens the loading dialog before
 * doSearchOrder runs.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IJOJOModel;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.JOJOModel;

public class JOJOModelPresenter extends BaseOrderCenterPresenter implements IJOJOModel {

    private JOJOModel jojoModel = new JOJOModel();

    public JOJOModelPresenter(LifecycleOwner lifecycleOwner){
        super(lifecycleOwner);
    }

    @Override
    public void createAppOrder(int appId, int idValue, int payType, ICreateOrderCallBack iCreateOrderCallBack) {
        createOrder(jojoModel.createAppOrder(appId, idValue, payType), iCreateOrderCallBack);
    }

    @Override
    public void getPayChannelList(IPayChannelCallback iPayChannelCallback) {
        getPayChannelList(jojoModel.getPayChannelList(), iPayChannelCallback);
    }

    @Override
    public void searchOrder(String tradeNo, ISearchOrderStatusCallback iSearchOrderStatusCallback) {
        // Zeroed so a retry count left from an earlier search does not carry over.
        retryTime = 0;
        onShowLoadingDialogCallBack(iSearchOrderStatusCallback);
        doSearchOrder(tradeNo, "", jojoModel.searchOrder(tradeNo), iSearchOrderStatusCallback);
    }
}
