// Stand-in for the kotlin-android-extensions synthetic view accessors of layout account_dialog_one_key_login (the plugin is gone since Kotlin 1.8): each looks its view up by id.
package kotlinx.android.synthetic.main.account_dialog_one_key_login

import com.ralbetec.jalnoren.account.babybusui.R

val android.app.Dialog.ivAgreed: android.widget.ImageView get() = findViewById(R.id.ivAgreed)
val android.app.Dialog.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val android.app.Dialog.layTitle: android.view.View get() = findViewById(R.id.layTitle)
val android.app.Dialog.rlGuide: com.superdo.magina.autolayout.widget.AutoRelativeLayout get() = findViewById(R.id.rlGuide)
val android.app.Dialog.rlPb: com.superdo.magina.autolayout.widget.AutoRelativeLayout get() = findViewById(R.id.rlPb)
val android.app.Dialog.tvAgreement: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tvAgreement)
val android.app.Dialog.tvConfirm: com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView get() = findViewById(R.id.tvConfirm)
val android.app.Dialog.tvOperators: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tvOperators)
val android.app.Dialog.tvPhone: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tvPhone)
val android.app.Dialog.tvPrivacyAgreement: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tvPrivacyAgreement)
val android.app.Dialog.tvSwitch: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tvSwitch)
val android.app.Dialog.tvUserAgreement: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tvUserAgreement)
val android.app.Dialog.vAgreed: android.view.View get() = findViewById(R.id.vAgreed)
val android.app.Dialog.vTitle: com.ralbetec.jalnoren.account.babybusui.login.general.GeneralTitleView get() = findViewById(R.id.vTitle)
