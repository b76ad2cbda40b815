/*
 * Drives the VIP package and order presenters against the backend. The package list needs no
 * login. Creating an order fails with a Login error until signIn, after which package 1 gets a
 * Nativepay order and package 9 is not found. The order list then holds no paid orders, so
 * creating the order did not pay it.
 */
package com.jalnoren.jobs.account;

import com.ralbetec.android.account.base.bean.pay.OrderBean;
import com.ralbetec.android.account.ordercenter.bean.OrderInfoList;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.ICreateOrderCallBack;
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IOrderInfoListCallBack;
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter;
import com.ralbetec.jalnoren.account.jalnoren.BBAccountManager;
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.CommonCallback;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import org.junit.Test;

import java.util.List;

/** Job A5: the VIP package and order presenters get their answers from the stand-in; orders stay unpaid. */
public class A5VipOrderPresentersTest extends AccountJobTestBase {

    @Test
    public void packagesThenOrdersNeedALoginAndStayUnpaid() throws Exception {
        startAndAgree();
        BBAccountManager.INSTANCE.getVipSuperPackage(bean -> note(bean.getPackageInfoList().size() + " packages, "
                + bean.getPackageInfoList().get(0).getName()), msg -> note(msg));
        waitFor("2 packages, 月度会员");

        // Built with a null view; only the callbacks passed in get the results.
        VipModelPresenter presenter = new VipModelPresenter(null);
        presenter.createVipPackageOrder(1, 1, new OrderCallback());
        // Before signing in, the order call fails through CommonCallback.fail with error type
        // Login.
        waitFor("error Login");

        signIn("13700000002");
        presenter.createVipPackageOrder(1, 1, new OrderCallback());
        // The order bean's provider code is noted, here Nativepay.
        waitFor("order Nativepay");
        presenter.createVipPackageOrder(9, 1, new OrderCallback());
        waitFor("error PackageNotFound");
        presenter.getAppVipOrderList(new OrdersCallback());
        waitFor("0 paid orders");
    }

    /**
     * Notes each outcome under its own prefix, order, fail, already paid or error, so a wait can
     * tell which path the presenter took.
     */
    private class OrderCallback extends CommonCallback implements ICreateOrderCallBack {
        @Override
        public void createOrderSuccess(OrderBean orderBean) {
            note("order " + orderBean.getProviderCode());
        }

        @Override
        public void createOrderFail(String msg, String errType) {
            note("fail " + errType);
        }

        @Override
        public void alreadyPay(String msg) {
            note("already paid");
        }

        @Override
        public void fail(ErrorEntity error) {
            note("error " + error.errType);
        }
    }

    /**
     * Notes only the size of the list it receives.
     */
    private class OrdersCallback extends CommonCallback implements IOrderInfoListCallBack {
        @Override
        public void orderInfoCallBack(List<OrderInfoList.OrderInfo> orderList) {
            note(orderList.size() + " paid orders");
        }
    }
}
