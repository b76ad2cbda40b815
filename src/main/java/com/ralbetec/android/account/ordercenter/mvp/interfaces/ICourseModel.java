/*
 * Order operations for courses: create an order, list the pay channels, query an order, and check
 * a purchased course package. Each one reports only through its callback.
 */
package com.ralbetec.android.account.ordercenter.mvp.interfaces;

import com.ralbetec.android.account.ordercenter.bean.HaveBuyCoursePackage;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICoursePayCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPayChannelCallback;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ISearchOrderStatusCallback;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * 订单中心：Course 的下单与查询
 */
public interface ICourseModel {
    void createCourseOrder(int courseId, int payType, ICreateOrderCallBack createOrderCallBack);

    void getCoursePayChannel(IPayChannelCallback payChannelCallback);

    void searchCourseOrder(String tradeNo, ISearchOrderStatusCallback searchOrderStatusCallback);

    /**
     * Identifies the course by a String number here, while createCourseOrder takes an int
     * courseId.
     */
    void haveBuyCoursePackage(String courseNo, ICoursePayCallBack haveBuyCoursePackageCallback);
}
