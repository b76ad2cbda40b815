/*
 * Builds Observable requests for course purchases on the payment service: create a course order,
 * load course pay channels, look up a course order by trade number, and check whether a course
 * package was already bought. Every call goes through BaseModel.postPay with a path, a response
 * type, and key/value pairs.
 */
package com.ralbetec.android.account.ordercenter.mvp.model;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.ordercenter.bean.HaveBuyCoursePackage;
import com.ralbetec.android.account.ordercenter.bean.OrderStatusBean;
import com.ralbetec.android.account.ordercenter.bean.PayChannelBean;
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean;
import com.ralbetec.jalnoren.network.BaseResponse;
import io.reactivex.Observable;

/**
 * 订单中心接口（支付服务）：下单、支付渠道、套餐与订单查询
 */
public class CourseModel extends BaseModel {
    /**
     * EnlightenCourseModel posts to this same path with four extra fields.
     */
    public Observable<BaseResponse<OrderBean>> createCourseOrder(int courseId, int payType) {
        return postPay("PayApi/CreateCourseOrder", OrderBean.class, "courseId", courseId, "payType", payType);
    }

    public Observable<BaseResponse<PayChannelBean>> getCoursePayChannel() {
        return postPay("PayApi/GetCoursePayChannel", PayChannelBean.class);
    }

    public Observable<BaseResponse<OrderStatusBean>> searchCourseOrder(String tradeNo) {
        return postPay("PayApi/SearchCourseOrder", OrderStatusBean.class, "tradeNo", tradeNo);
    }

    /**
     * Keyed by a string courseNo, unlike the integer courseId used when ordering.
     */
    public Observable<BaseResponse<HaveBuyCoursePackage>> haveBuyCoursePackage(String courseNo) {
        return postPay("PayApi/HaveBuyCoursePackage", HaveBuyCoursePackage.class, "courseNo", courseNo);
    }
}
