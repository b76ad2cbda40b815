/*
 * Course purchases go through the shared order-center presenter. Order creation, pay channel
 * lookup and order search are handed to inherited helpers, each with an Observable from
 * CourseModel. The check of whether a course package was bought is handled here, turning two
 * numeric flags into booleans. Each path opens the loading dialog before its request, and order
 * searches reset the inherited retryTime counter first.
 */
package com.ralbetec.android.account.ordercenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.ordercenter.bean.HaveBuyCoursePackage;
import com.ralbetec.android.account.ordercenter.mvp.BaseOrderCenterPresenter;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.ICourseModel;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICoursePayCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.android.account.ordercenter.mvp.model.CourseModel;
import com.ralbetec.jalnoren.network.BaseObserver;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 课程
 */
public class CourseModelPresenter extends BaseOrderCenterPresenter implements ICourseModel {
    /**
     * Only builds request Observables and keeps no result state.
     */
    private CourseModel courseModel = new CourseModel();
    public CourseModelPresenter(LifecycleOwner lifecycleOwner){
        super(lifecycleOwner);
    }

    @Override
    public void createCourseOrder(int courseId, int payType, ICreateOrderCallBack createOrderCallBack) {
        createOrder(courseModel.createCourseOrder(courseId, payType), createOrderCallBack);
    }

    @Override
    public void getCoursePayChannel(IPayChannelCallback payChannelCallback) {
        getPayChannelList(courseModel.getCoursePayChannel(), payChannelCallback);
    }

    @Override
    public void searchCourseOrder(String tradeNo, ISearchOrderStatusCallback searchOrderStatusCallback) {
        // Reset so retries counted by an earlier search on this presenter do not carry into the
        // new one.
        retryTime = 0;
        onShowLoadingDialogCallBack(searchOrderStatusCallback);
        doSearchOrder(tradeNo, "", courseModel.searchCourseOrder(tradeNo), searchOrderStatusCallback);
    }

    @Override
    public void haveBuyCoursePackage(String courseNo, ICoursePayCallBack haveBuyCoursePackageCallback) {
        onShowLoadingDialogCallBack(haveBuyCoursePackageCallback);
        // Subscribes with the network layer's BaseObserver, while the other direct requests in
        // this package use AccountCenterBaseObserver.
        subscribe(courseModel.haveBuyCoursePackage(courseNo), new BaseObserver<HaveBuyCoursePackage>() {
            @Override
            public void onAfter() {
                // Runs after the request ends, with or without an error, and pairs with the dialog
                // opened before subscribing.
                onAfterCallBack(haveBuyCoursePackageCallback);
            }

            @Override
            public void onData(BaseResponse<HaveBuyCoursePackage> data) {
                if(data.isSuccess()){
                    HaveBuyCoursePackage result = data.getData();
                    if(result != null){
                        // Each flag counts only when it equals 1. For example, isBuy 1 and needBuy
                        // 0 give onResult(true, false), and a value such as 2 counts as false.
                        if(haveBuyCoursePackageCallback != null)
                            haveBuyCoursePackageCallback.onResult(result.getIsBuy() == 1, result.getNeedBuy() == 1);
                    } else {
                        // With no data, the course is reported as not bought and as needing a
                        // purchase.
                        if(haveBuyCoursePackageCallback != null)
                            haveBuyCoursePackageCallback.onResult(false, true);
                    }
                } else {
                    // A non-success status is wrapped in an ErrorEntity with code "1001" and the
                    // server message. It then takes the same onErrorProcess path as a network
                    // failure.
                    onErrorProcess(new ErrorEntity("1001", data.getMsg(), "状态码返回异常"), haveBuyCoursePackageCallback);
                }
            }

            @Override
            public void onError(ErrorEntity errorEntity) {
                onErrorProcess(errorEntity, haveBuyCoursePackageCallback);
            }
        });
    }
}
