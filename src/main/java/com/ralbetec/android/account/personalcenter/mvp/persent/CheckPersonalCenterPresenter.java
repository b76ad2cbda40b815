/*
 * Sends a keyword to the server through CheckModel to check it, and reports the outcome to an
 * ICheckCallBack. A null or empty keyword never reaches the network and produces error 3001
 * through onErrorProcess. Otherwise loading is shown, the raw-typed observer calls checkSuccess
 * only for a successful response, and onAfterCallBack runs on completion.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.ICheck;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.ICheckCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.CheckModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * Description: 对信息的检查
 */

public class CheckPersonalCenterPresenter extends BasePersonalCenterPresenter implements ICheck {

    private CheckModel mCheckModel;

    public CheckPersonalCenterPresenter(LifecycleOwner owner) {
        super(owner);
        mCheckModel = new CheckModel();
    }

    @Override
    public void checkKeyWordRight(String keyword, final ICheckCallBack iCheckCallBack) {
        // TextUtils.isEmpty treats null and "" alike, so both go to the 3001 branch below; a
        // keyword of spaces only passes.
        if (!TextUtils.isEmpty(keyword)) {
            onShowLoadingDialogCallBack(iCheckCallBack);
            subscribe(mCheckModel.checkKeyWordRight(keyword), new AccountCenterBaseObserver() {
                @Override
                public void onAfter() {
                    onAfterCallBack(iCheckCallBack);
                }

                @Override
                public void onData(BaseResponse response) {
                    // The response body is ignored; only the success flag matters. The callback
                    // may be null here, in which case the check runs without notifying anyone.
                    if (response.isSuccess() && iCheckCallBack != null) {
                        iCheckCallBack.checkSuccess();
                    }
                }

                @Override
                public void onError(ErrorEntity error) {
                    onErrorProcess(error, iCheckCallBack);
                }
            });
        } else {
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), iCheckCallBack);
        }
    }
}
