/*
 * Supplies the subscription library with host services: parent verification, image loading, game
 * callbacks and a video web page. Verification opens a VerifyManager dialog on the app's current
 * activity and turns its success or fail listener into a SubscribeVerifyStatus for the caller's
 * callback. Image loading and game callbacks forward to BBImageLoader and GameCallbackManager. The
 * sized image variant builds its own ImageLoadConfig first.
 */
package com.jalnoren.plugin.subscribe.impl

import android.widget.ImageView
import com.jalnoren.activity.CommonVideoWebViewActivity
import com.jalnoren.app.App
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.managers.GameCallbackManager
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.verify.base.VerifyManager

class SubscribeBusinessImpl : ISubscribeBusiness {

    /**
     * Every builder option is set before show(), which targets whichever activity App reports as
     * current at call time. The result callback runs once per listener call, with SUCCESS from the
     * success path and CANCEL or FAIL from the fail path.
     */
    override fun onParentVerify(result: (SubscribeVerifyStatus) -> Unit) {
        VerifyManager.verify()
            .setTitleKind(8)
            .setPlace("订阅")
            .setRequestVoice(false)
            .setRequestCode(275)
            .addSuccessListener { isUserCancel ->
                onVerifySuccess(result,isUserCancel)
            }
            .addFailListener { isUserCancel ->
                onVerifyResult(result,isUserCancel)
            }
            .show(App.get().curAct)
    }

    private fun onVerifyResult(
        result: (SubscribeVerifyStatus) -> Unit,
        isUserCancel: Boolean
    ) {
        // The user-cancel flag alone picks the status: a fail callback with true gives CANCEL, and
        // one with false gives FAIL.
        if (isUserCancel) {
            //用户主动取消
            result.invoke(SubscribeVerifyStatus.CANCEL)
        } else {
            //校验失败
            result.invoke(SubscribeVerifyStatus.FAIL)
        }
    }

    /**
     * Reports SUCCESS whatever value the flag carries.
     */
    private fun onVerifySuccess(
        result: (SubscribeVerifyStatus) -> Unit,
        isUserCancel: Boolean
    ) {
        //校验成功
        result.invoke(SubscribeVerifyStatus.SUCCESS)
    }

    override fun loadImage(
        view: ImageView?,
        url: String?,
        config: ImageLoadConfig?,
        listener: ImageLoaderListener?
    ) {
        BBImageLoader.loadImage(view, url, config, listener)
    }

    override fun loadImage(view: ImageView?, url: String?, placeholder: Int) {
        BBImageLoader.loadImage(view, url, placeholder)
    }

    /**
     * One placeholder id serves as both the loading and the error image, and the size is
     * overridden with the given width and height. For example, 200 and 100 request a 200 by 100
     * image. No listener is attached, so the caller gets no load callback.
     */
    override fun loadImage(
        view: ImageView?,
        url: String?,
        placeholder: Int,
        width: Int,
        height: Int
    ) {
        BBImageLoader.loadImage(
            view,
            url,
            ImageLoadConfig.Builder()
                .setErrorResId(placeholder)
                .setPlaceHolderResId(placeholder)
                .setSize(ImageLoadConfig.OverrideSize(width, height))
                .build(),
            null
        )
    }

    override fun gameCallback(gameName: String?, resourceName: String?) {
        GameCallbackManager.gameCallbackByOld(gameName, resourceName)
    }

    /**
     * Same forwarding as the two-argument form, with the extra string passed through as well.
     */
    override fun gameCallback(gameName: String?, resourceName: String?, extra: String?) {
        GameCallbackManager.gameCallbackByOld(gameName, resourceName, extra)
    }

    override fun openVideoWebView(url: String) {
        // When App has no current activity, the page is not opened and nothing is reported back.
        val curAct = App.get().curAct
        if (curAct != null){
            CommonVideoWebViewActivity.toActivity(curAct,false,url)
        }
    }
}
