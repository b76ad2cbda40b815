// Stand-in for the kotlin-android-extensions synthetic view accessors of layout account_dialog_general_login_qrwechat (the plugin is gone since Kotlin 1.8): each looks its view up by id.
package kotlinx.android.synthetic.main.account_dialog_general_login_qrwechat

import com.ralbetec.jalnoren.account.babybusui.R

val android.app.Dialog.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val android.app.Dialog.ivQrWechat: android.widget.ImageView get() = findViewById(R.id.ivQrWechat)
val android.app.Dialog.layTitle: android.view.View get() = findViewById(R.id.layTitle)
val android.app.Dialog.llLoginMethod: com.superdo.magina.autolayout.widget.AutoLinearLayout get() = findViewById(R.id.llLoginMethod)
val android.app.Dialog.rlQrcode: com.superdo.magina.autolayout.widget.AutoRelativeLayout get() = findViewById(R.id.rlQrcode)
val android.app.Dialog.rlRetry: com.superdo.magina.autolayout.widget.AutoRelativeLayout get() = findViewById(R.id.rlRetry)
val android.app.Dialog.tvPrivacyAgreement: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tvPrivacyAgreement)
val android.app.Dialog.tvQrcodeFailure: com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView get() = findViewById(R.id.tvQrcodeFailure)
val android.app.Dialog.tvUserAgreement: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tvUserAgreement)
val android.app.Dialog.vTitle: com.ralbetec.jalnoren.account.babybusui.login.general.GeneralTitleView get() = findViewById(R.id.vTitle)
