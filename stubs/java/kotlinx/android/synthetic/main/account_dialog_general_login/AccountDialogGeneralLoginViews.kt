// Stand-in for the kotlin-android-extensions synthetic view accessors of layout account_dialog_general_login (the plugin is gone since Kotlin 1.8): each looks its view up by id.
package kotlinx.android.synthetic.main.account_dialog_general_login

import com.ralbetec.jalnoren.account.babybusui.R

val android.app.Dialog.ivClose: android.widget.ImageView get() = findViewById(R.id.ivClose)
val android.app.Dialog.layTitle: android.view.View get() = findViewById(R.id.layTitle)
val android.app.Dialog.llLoginMethod: com.superdo.magina.autolayout.widget.AutoLinearLayout get() = findViewById(R.id.llLoginMethod)
val android.app.Dialog.tvConfirm: com.ralbetec.jalnoren.autolayout.widget.AutoRoundTextView get() = findViewById(R.id.tvConfirm)
val android.app.Dialog.vAgreement: com.ralbetec.jalnoren.account.babybusui.login.general.AgreementView get() = findViewById(R.id.vAgreement)
val android.app.Dialog.vPhone: com.ralbetec.jalnoren.account.babybusui.login.general.GeneralInputView get() = findViewById(R.id.vPhone)
val android.app.Dialog.vPwd: com.ralbetec.jalnoren.account.babybusui.login.general.GeneralInputView get() = findViewById(R.id.vPwd)
val android.app.Dialog.vTitle: com.ralbetec.jalnoren.account.babybusui.login.general.GeneralTitleView get() = findViewById(R.id.vTitle)
