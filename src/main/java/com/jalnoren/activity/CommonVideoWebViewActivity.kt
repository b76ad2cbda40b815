/*
 * Shows web content in a portrait video page. It extends the common web view activity, replaces
 * the action bar with a video bar whose back button is pushed clear of the notch, and uses a
 * loading layout whose close button ends the page. Page scripts call into a JavaScript bridge to
 * hide or show the loading page, and the bridge holds the activity only weakly. The companion
 * launcher picks the portrait or landscape activity from a flag and passes the URL under the
 * "URL_KEY" extra.
 */
package com.jalnoren.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.ImageView
import com.jalnoren.R
import com.jalnoren.base.BaseWebViewActivity
import com.jalnoren.widget.loading.BBLoadingLayout
import com.jalnoren.widget.loading.BaseLoading
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import java.lang.ref.WeakReference

open class CommonVideoWebViewActivity : CommonWebViewActivity() {

    private var backIv: ImageView? = null

    override fun initView() {
        super.initView()
        //页面JS通过"activity"回调视频组件加载完成、显示加载页
        mIBaseWebView.addJsInterface(YoutubeJsOperation(this), "activity")
    }

    override fun createBackLayout(): View {
        val layout = View.inflate(this, R.layout.view_video_actionbar, null)
        val backIv = layout.findViewById<ImageView>(R.id.iv_back)
        // The value in this slot is the larger of 12 and the notch size, so a notch of 30 gives 30
        // and no notch gives 12.
        LayoutUtil.adapterView4RL(
            backIv, 0f, 0f,
            12.coerceAtLeast(NotchScreenUtil.getNotchSize(this)).toFloat(), 8f, 0f, 0f
        )
        backIv.setOnClickListener {
            goBackAction()
        }
        // Kept so onNotchUpdate can move the same button later; until this runs, onNotchUpdate
        // does nothing.
        this.backIv = backIv
        return layout
    }

    override fun createLoadingLayout(): BaseLoading? {
        return BBLoadingLayout(this).apply {
            // Closing the loading layout finishes the whole activity, not just the overlay.
            setOnCloseListener {
                finish()
            }
        }
    }

    /**
     * Divides the left inset by AutoLayout's unit size, converts it with float2Int and keeps at
     * least 12, e.g. left 90 with unit size 3 gives 30.
     */
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        val backIv = backIv ?: return
        val unitSize = AutoLayout.getUnitSize()
        val leftUnits = left / unitSize
        LayoutUtil.adapterView4RL(
            backIv, 0f, 0f,
            12.coerceAtLeast(LayoutUtil.float2Int(leftUnits)).toFloat(), 8f, 0f, 0f
        )
    }

    /**
     * Holds the activity through a WeakReference so the web view's bridge does not keep a finished
     * activity alive, and each callback returns silently once it is gone.
     */
    private inner class YoutubeJsOperation(activity: BaseWebViewActivity) : JsOperation(activity) {

        private val activityReference: WeakReference<BaseWebViewActivity> =
            WeakReference(activity)

        @JavascriptInterface
        fun onVideoComponentLoadSuccess() {
            LogUtil.e("webview", "onVideoComponentLoadSuccess")
            val activity = activityReference.get() ?: return
            activity.hideLoadingPage()
        }

        @JavascriptInterface
        fun showLoading() {
            LogUtil.e("webview", "showLoading")
            val activity = activityReference.get() ?: return
            activity.showLoadingPage()
        }
    }

    companion object {
        /**
         * Returns without starting anything when the activity is null or the URL is null or empty.
         * Otherwise isVertical true opens this activity and false opens the landscape one.
         */
        fun toActivity(activity: Activity?, isVertical: Boolean, url: String) {
            if (null == activity) {
                return
            }
            if (TextUtils.isEmpty(url)) {
                return
            }
            val intent: Intent
            if (isVertical) {
                //竖版
                intent = Intent(activity, CommonVideoWebViewActivity::class.java)
            } else {
                //横版
                intent = Intent(activity, CommonVideoLandscapeWebViewActivity::class.java)
            }
            intent.putExtra("URL_KEY", url)
            activity.startActivity(intent)
        }
    }
}
