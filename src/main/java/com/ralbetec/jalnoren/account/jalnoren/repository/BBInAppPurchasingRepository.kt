/*
 * Fetches the VIP goods list from PurchasingService and mirrors each outcome into
 * InAppPurchasingRepository's stored list, serving as one backend for that repository.
 * updateVipGoodsList folds loadVipGoodsList's two callbacks into one Boolean, and skips the
 * network when isLogin() is false. The request runs on the io scheduler, while callbacks and store
 * writes run on the Android main thread.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.repository.request.PurchasingService
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

internal object BBInAppPurchasingRepository : InAppPurchasingRepository.IInAppPurchasingRepository {


    override fun updateVipGoodsList(funUpdateEd: ((Boolean) -> Unit)?) {

        if (JalnorenUserData.isLogin()) {
            loadVipGoodsList(funSuccess = {
                funUpdateEd?.invoke(true)
            }, funFail = {
                funUpdateEd?.invoke(false)
            })

        } else {
            // When logged out, clearing the stored list counts as a finished update, so true is
            // reported.
            InAppPurchasingRepository.saveVipGoodsList(null)
            funUpdateEd?.invoke(true)
        }

    }


    override fun loadVipGoodsList(
        funSuccess: ((List<InAppOrderBean>) -> Unit)?,
        funFail: (() -> Unit)?
    ) {
        val observer = object : BBResponseObserver<BBListResponse<InAppOrderBean>>() {
            override fun onSuccess(response: BBListResponse<InAppOrderBean>) {
                // A successful response without a first element is treated as a failure; each
                // failure path clears the stored list before funFail, so old prices are not kept.
                if (response.isSuccess && response.firstData != null) {
                    InAppPurchasingRepository.saveVipGoodsList(response.data)
                    funSuccess?.invoke(response.data)
                } else {
                    InAppPurchasingRepository.saveVipGoodsList(null)
                    funFail?.invoke()
                }

            }

            override fun onFail(t: Response<BBListResponse<InAppOrderBean>>?, e: Throwable) {
                InAppPurchasingRepository.saveVipGoodsList(null)
                funFail?.invoke()
            }
        }
        PurchasingService.Build.getService()
            .vipGoodsList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)

    }

}
