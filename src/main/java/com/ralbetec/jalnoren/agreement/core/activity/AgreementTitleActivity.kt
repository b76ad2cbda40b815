package com.ralbetec.jalnoren.agreement.core.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ralbetec.jalnoren.agreement.core.R
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.ralbetec.jalnoren.agreement.core.common.LocalHtmlLoader
import rx.Observer

/**
 * 协议页面：标题栏与协议内容（下载的新版本优先，否则为内置页面）
 */
class AgreementTitleActivity : AppCompatActivity() {
    private var config: AgreementConfig2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bean = pending
        pending = null
        config = bean
        if (bean == null) {
            finish()
            return
        }
        applyOrientation(this, bean)
        setContentView(R.layout.agreement_activity_title)
        val titleView = findViewById<TextView>(R.id.tv_title)
        titleView.text = bean.title ?: ""
        if (bean.titleColor != 0) {
            titleView.setTextColor(bean.titleColor)
        }
        if (bean.titleBarColor != 0) {
            findViewById<android.view.View>(R.id.lay_title_bar).setBackgroundColor(bean.titleBarColor)
        }
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val webView = findViewById<WebView>(R.id.web_agreement)
        webView.setBackgroundColor(Color.WHITE)
        webView.settings.useWideViewPort = bean.useWideViewPort
        if (bean.agreementType == 0 && !TextUtils.isEmpty(bean.url) && TextUtils.isEmpty(bean.path)) {
            webView.loadUrl(bean.url!!)
            return
        }
        LocalHtmlLoader.load(bean, object : Observer<String> {
            override fun onCompleted() {}

            override fun onError(e: Throwable?) {
                if (!TextUtils.isEmpty(bean.url)) {
                    webView.loadUrl(bean.url!!)
                }
            }

            override fun onNext(html: String?) {
                webView.loadDataWithBaseURL("file:///android_asset/web/", html ?: "", "text/html", "utf-8", null)
            }
        })
    }

    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    companion object {
        /** The page to show next; an AgreementConfig2 cannot travel in an Intent. */
        private var pending: AgreementConfig2? = null

        @JvmStatic
        fun open(activity: Activity, bean: AgreementConfig2) {
            pending = bean
            activity.startActivityForResult(Intent(activity, AgreementTitleActivity::class.java), bean.requestCode)
        }

        internal fun applyOrientation(activity: Activity, bean: AgreementConfig2) {
            activity.requestedOrientation = when (bean.orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }
        }
    }
}
