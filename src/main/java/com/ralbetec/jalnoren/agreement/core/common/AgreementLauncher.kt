/*
 * Routes agreement display requests to the right screen and owns the Retrofit clients used to
 * fetch agreement data. showAgreement first adjusts the orientation on the builder, then either
 * opens a local screen through openAgreement, chosen by viewType, or hands the builder to
 * AgreementController. init fills AgreementSettings from the config and then starts the
 * controller's update info. Two lazily created AgreementApi instances are kept: one from an
 * injected Retrofit or the shared NetworkManager, and a separate one with its own OkHttp client
 * and fixed base URL.
 */
package com.ralbetec.jalnoren.agreement.core.common

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.text.TextUtils
import com.ralbetec.jalnoren.agreement.core.AgreementConfig
import com.ralbetec.jalnoren.agreement.core.activity.AgreementConfirmationActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementPermissionConfirmationActivity
import com.ralbetec.jalnoren.agreement.core.activity.AgreementTitleActivity
import com.ralbetec.jalnoren.agreement.core.activity.WebAgreementLauncher
import com.ralbetec.jalnoren.agreement.core.api.AgreementApi
import com.ralbetec.jalnoren.agreement.core.bean.AgreementConfig2
import com.ralbetec.jalnoren.agreement.core.manager.AgreementController
import com.ralbetec.jalnoren.baseservice.impl.AgreementManager
import com.ralbetec.jalnoren.bbnetwork.NetworkManager
import com.ralbetec.jalnoren.network.util.SSLUtils
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object AgreementLauncher {
    /**
     * Key under which NetworkManager builds this component's client.
     */
    private const val COMPONENT_NAME = "component_agreement"

    private var retrofitApi: AgreementApi? = null
    /**
     * Builds the NetworkManager-backed client on first use when initApi has not already stored
     * one.
     */
    fun getApi(): AgreementApi? {
        if (retrofitApi == null) {
            initApi(null)
        }
        return retrofitApi
    }

    /**
     * viewType 0 opens the title screen, 2 the web page, 3 the permission confirmation, and any
     * other value the plain confirmation screen. For type 3 with no required permissions no screen
     * opens and RESULT_OK is set on the calling activity; otherwise the permission list travels in
     * extraArgs, which changes the bean passed in.
     */
    fun openAgreement(activity: Activity, bean: AgreementConfig2) {
        when (bean.viewType) {
            0 -> {
                AgreementTitleActivity.open(activity, bean)
            }
            2 -> {
                WebAgreementLauncher.open(activity, bean)
            }
            3 -> {
                val permissions = PermissionHelper.getRequiredPermissions()
                if (permissions.isNullOrEmpty()) {
                    activity.setResult(Activity.RESULT_OK)
                } else {
                    bean.extraArgs = permissions
                    AgreementPermissionConfirmationActivity.open(activity, bean)
                }
            }
            else -> {
                AgreementConfirmationActivity.open(activity, bean)
            }
        }
    }

    /**
     * Case order matters: viewType 2 forces portrait even when an orientation is already set; any
     * other non-zero orientation is left alone; only 0 copies the activity's current
     * configuration, so a landscape activity gets setScreenLandscape and anything else, including
     * undefined, gets portrait.
     */
    fun adjustOrientation(activity: Activity, builder: AgreementManager.Builder) {
        when {
            builder.getViewType() == 2 -> {
                builder.setScreenPortrait()
            }
            builder.getOrientation() != 0 -> {
                return
            }
            else -> {
                val orientation = activity.resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    builder.setScreenLandscape()
                } else {
                    builder.setScreenPortrait()
                }
            }
        }
    }

    /**
     * Does nothing for a null or empty url. With the default requestCode of -1,
     * startActivityForResult starts the activity without delivering a result back.
     */
    fun openUrl(activity: Activity, url: String?, requestCode: Int = -1) {
        if (!TextUtils.isEmpty(url)) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse(url)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * AgreementSettings is filled first, so its app name and permission list are already set when
     * initUpdateInfo runs.
     */
    fun init(config: AgreementConfig) {
        AgreementSettings.init(config)
        AgreementController.initUpdateInfo()
    }

    /**
     * A non-null retrofit is used as given; null falls back to the NetworkManager client with
     * RxJava2 and Gson support and a connect timeout of 8 in NetworkManager's unit. Calling again
     * replaces the cached api, including one built earlier by getApi.
     */
    fun initApi(retrofit: Retrofit?) {
        retrofitApi = retrofit?.create(AgreementApi::class.java)
                ?: NetworkManager.getInstance(COMPONENT_NAME)
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .useDefaultConfig()
                        .setConnectTimeout(8)
                        .create(AgreementApi::class.java)
    }

    private var httpApi: AgreementApi? = null
    /**
     * Synchronized so concurrent first calls build only one client; later calls return the cached
     * instance. It takes the socket factory and trust manager from SSLUtils and a 15-second
     * connect timeout, independent of initApi.
     */
    @Synchronized
    fun getHttpApi(): AgreementApi? {
        if (httpApi == null) {
            val factory = SSLUtils.getSslSocketFactory()

            val client = OkHttpClient.Builder()
                    .hostnameVerifier(DefaultHostnameVerifier)
                    .sslSocketFactory(factory.sslSocketFactory, factory.trustManager)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .build()

            httpApi = Retrofit.Builder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl("https://appmanage.example")
                    .client(client)
                    .build()
                    .create(AgreementApi::class.java)
        }
        return httpApi
    }

    /**
     * Delegates every check to the platform's default HTTPS hostname verifier.
     */
    private object DefaultHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    /**
     * Returns true after opening a local screen when the agreement type is 0; any other type
     * returns whatever AgreementController.showAgreement reports. Orientation is adjusted first so
     * the AgreementConfig2 built from the builder sees the result.
     */
    fun showAgreement(activity: Activity, builder: AgreementManager.Builder): Boolean {
        adjustOrientation(activity, builder)
        return if (builder.getAgreementType() == 0) {
            openAgreement(activity, AgreementConfig2(builder))
            true
        } else {
            AgreementController.showAgreement(activity, builder)
        }
    }
}
