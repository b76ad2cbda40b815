/*
 * Asks the account service to grant a coupon and reports on the main thread: funSuccess on
 * success, funFull with the error message otherwise.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.ralbetec.jalnoren.account.jalnoren.repository.request.ApiManager
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object GainCouponRepository {


    fun gainCoupon(funSuccess: (() -> Unit)?, funFull: ((String) -> Unit)?) {


        ApiManager.getAccountService().gainCoupon()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBResponse<*>>() {
                override fun onSuccess(t: BBResponse<*>) {
                    funSuccess?.invoke()
                }

                override fun onFail(t: Response<BBResponse<*>>?, e: Throwable) {
                    // A throwable without a message passes an empty string, so funFull never
                    // receives null.
                    funFull?.invoke(e.message.orEmpty())
                }

            })

    }
}
