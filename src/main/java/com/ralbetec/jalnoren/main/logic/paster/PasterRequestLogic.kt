/*
 * Sends sticker requests to the pack API service and turns each response into optional success or
 * failure callbacks. Both methods run the call on the IO scheduler and deliver results on the
 * Android main thread through a BBResponseObserver. A reply counts as success only when its body
 * exists and isSuccess is true; the sticker list then goes to success. A failed body or an onFail
 * call instead gives failure a fixed message and records an analytics event with the server or
 * exception message.
 */
package com.ralbetec.jalnoren.main.logic.paster

import com.jalnoren.plugin.packmanager.data.Paster
import com.jalnoren.plugin.packmanager.data.PlatformApiManager
import com.jalnoren.plugin.packmanager.net.NetAllPasterWrap
import com.jalnoren.plugin.packmanager.net.PackApiService
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.NetUtil
import com.google.gson.annotations.SerializedName
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.bbnetwork.BBResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class PasterRequestLogic {

    private val logTag = "PasterRequestLogic"

    /**
     * Output appears only in debug builds, so release builds do no logging work here.
     */
    private fun log(logs: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d(logTag, logs)
        }
    }

    /**
     * Gson writes pasterID under the key "stickerID" and getTime under "getTime", and a null
     * pasterID is allowed.
     */
    class PostPasterBean(
        @SerializedName("stickerID")
        var pasterID: String?,
        getTime: Long
    ) {
        @SerializedName("getTime")
        var getTime: Long? = getTime
    }

    /**
     * 增加用户获取的贴纸
     */
    fun addPasterForUser(
        list: List<PostPasterBean>,
        success: ((List<Paster>) -> Unit)? = null,
        failure: ((String) -> Unit)? = null,
    ) {
        // The whole list goes under "stickers" with no size check, so an empty list still produces
        // a request.
        val requestBody = NetUtil.createRequestBody()
            .addParameter("stickers", list)
            .build()

        // Observing on the main thread lets callers update UI directly inside success or failure.
        PlatformApiManager.createService(PackApiService::class.java)
            .addPasterForUser(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBResponse<NetAllPasterWrap>>() {
                override fun onSuccess(response: Response<BBResponse<NetAllPasterWrap>>) {
                    super.onSuccess(response)
                    log("addPasterForUser, onSuccess")
                    val body = response.body()
                    // A response that reaches onSuccess can still be a failure: a null body or
                    // isSuccess == false goes to the failure branch.
                    if (body != null && body.isSuccess) {
                        // If data or its pasterList is null, success gets an empty list, so
                        // callers never receive null.
                        success?.invoke(body.data?.pasterList ?: arrayListOf())
                    } else {
                        failure?.invoke("addPasterForUser,请求失败")
                        // When body is null, the template inserts the text "null" as the message.
                        AiolosAnalysisManager.getInstance()
                            .recordEvent(
                                "E9CD89E4B_C2EB_629D_82A5_A6DB4D21375F",
                                "贴纸上传失败， msg: ${body?.resultMessage}"
                            )
                    }
                }

                // This path covers errors where no usable response was produced, so the logged
                // message comes from the exception and may also read "null".
                override fun onFail(response: Response<BBResponse<NetAllPasterWrap>>?, e: Throwable) {
                    super.onFail(response, e)
                    failure?.invoke("addPasterForUser,请求失败")
                    AiolosAnalysisManager.getInstance()
                        .recordEvent(
                            "E9CD89E4B_C2EB_629D_82A5_A6DB4D21375F",
                            "贴纸上传失败， msg: ${e.message}"
                        )
                }
            })
    }

    /**
     * 请求用户获取的所有贴纸
     */
    fun requestUserObtainPaster(
        success: ((List<Paster>) -> Unit)? = null,
        failure: ((String) -> Unit)? = null,
    ) {
        // This uses the same scheduler setup and result handling as addPasterForUser, but sends no
        // request body.
        PlatformApiManager.createService(PackApiService::class.java)
            .getUserObtainPaster()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BBResponse<NetAllPasterWrap>>() {
                override fun onSuccess(response: Response<BBResponse<NetAllPasterWrap>>) {
                    super.onSuccess(response)
                    log("requestUserObtainPaster, onSuccess")
                    val body = response.body()
                    if (body != null && body.isSuccess) {
                        success?.invoke(body.data?.pasterList ?: arrayListOf())
                    } else {
                        failure?.invoke("requestUserObtainPaster,请求失败")
                        AiolosAnalysisManager.getInstance()
                            .recordEvent(
                                "E9CD89E4B_C2EB_629D_82A5_A6DB4D21375F",
                                "用户贴纸接口获取失败， msg: ${body?.resultMessage}"
                            )
                    }
                }

                override fun onFail(response: Response<BBResponse<NetAllPasterWrap>>?, e: Throwable) {
                    super.onFail(response, e)
                    failure?.invoke("requestUserObtainPaster,请求失败")
                    AiolosAnalysisManager.getInstance()
                        .recordEvent(
                            "E9CD89E4B_C2EB_629D_82A5_A6DB4D21375F",
                            "用户贴纸接口获取失败， msg: ${e.message}"
                        )
                }
            })
    }
}
