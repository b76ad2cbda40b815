/*
 * Fetches one member-center text entry by its code from ParentApiService. The request runs on the
 * RxJava io scheduler, and the result is delivered on the Android main thread. The caller gets the
 * first item of the list response through funSuccess. When the response is unsuccessful or the
 * request fails, funFail receives a message instead.
 */
package com.jalnoren.managers

import com.jalnoren.bean.MemberCenterTextBean
import com.jalnoren.net.ParentApiService
import com.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

object MemberCenterTextManager {

    /**
     * 标题文案
     */
    var MemberCenterTitleCode = "member_center_title"

    /**
     * 购买须知文案
     */
    var MemberCenterPurchaseNotesCode = "member_center_purchase_notes"

    /**
     * 入口文案
     */
    var MemberCenterEntranceCode = "member_center_entrance"

    fun loadMemberCenterText(
        code: String,
        funSuccess: (MemberCenterTextBean) -> Unit,
        funFail: (String?) -> Unit,
    ) {
        // The single code is sent as a one-element list under "code".
        val params = NetUtil.createRequestBody()
            .addParameter("code", mutableListOf(code))
            .build()
        ParentApiService.Build.getService()
            .getMemberCenterText(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBListResponse<MemberCenterTextBean>>() {
                override fun onSuccess(response: BBListResponse<MemberCenterTextBean>) {
                    super.onSuccess(response)
                    // A response that is not a success, or one with no first item, counts as a
                    // failure and passes the server's resultMessage, which may be null.
                    if (response.isSuccess && response.firstData != null) {
                        funSuccess(response.firstData)
                    } else {
                        funFail(response.resultMessage)
                    }
                }

                override fun onFail(
                    t: Response<BBListResponse<MemberCenterTextBean>>?,
                    e: Throwable,
                ) {
                    super.onFail(t, e)
                    // Transport or parsing errors report the throwable's message, which may be
                    // null.
                    funFail(e.message)
                }
            })
    }
}
