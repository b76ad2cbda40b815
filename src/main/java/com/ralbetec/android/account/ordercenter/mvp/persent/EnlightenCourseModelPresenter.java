/*
 * Enlighten course purchases hand every call to inherited order-center helpers, each fed an
 * Observable from EnlightenCourseModel. App orders and course orders both go through createOrder
 * with the same callback type. The course order adds a course id, openId and useCoins. Order
 * search resets the shared retryTime counter and opens the loading dialog before doSearchOrder
 * runs.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.IEnlightenCourseModel;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.EnlightenCourseModel;

public class EnlightenCourseModelPresenter extends BaseOrderCenterPresenter implements IEnlightenCourseModel {
    private EnlightenCourseModel enlightenCourseModel = new EnlightenCourseModel();

    public EnlightenCourseModelPresenter(LifecycleOwner lifecycleOwner){
        super(lifecycleOwner);
    }

    @Override
    public void createAppOrder(int appId, int idValue, int payType, ICreateOrderCallBack iCreateOrderCallBack) {
        createOrder(enlightenCourseModel.createAppOrder(appId, idValue, payType), iCreateOrderCallBack);
    }

    @Override
    public void createCourseOrder(int appId, int idValue, int courseId, int payType, String openId, int useCoins, ICreateOrderCallBack iCreateOrderCallBack) {
        // All six values go to the model unchanged, and the model decides how openId and useCoins
        // are used.
        createOrder(enlightenCourseModel.createCourseOrder(appId, idValue, courseId, payType, openId, useCoins), iCreateOrderCallBack);
    }

    @Override
    public void getPayChannelList(IPayChannelCallback iPayChannelCallback) {
        getPayChannelList(enlightenCourseModel.getPayChannelList(), iPayChannelCallback);
    }

    @Override
    public void searchOrder(String tradeNo, ISearchOrderStatusCallback iSearchOrderStatusCallback) {
        // Zeroed so a retry count from an earlier search on this presenter does not carry over.
        retryTime = 0;
        onShowLoadingDialogCallBack(iSearchOrderStatusCallback);
        doSearchOrder(tradeNo, "", enlightenCourseModel.searchOrder(tradeNo), iSearchOrderStatusCallback);
    }
}
