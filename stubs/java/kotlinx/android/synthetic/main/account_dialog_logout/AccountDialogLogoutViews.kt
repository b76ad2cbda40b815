// Stand-in for the kotlin-android-extensions synthetic view accessors of layout account_dialog_logout (the plugin is gone since Kotlin 1.8): each looks its view up by id.
package kotlinx.android.synthetic.main.account_dialog_logout

import com.ralbetec.jalnoren.account.babybusui.R

val android.app.Dialog.tv_cancel: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tv_cancel)
val android.app.Dialog.tv_confirm: com.superdo.magina.autolayout.widget.AutoTextView get() = findViewById(R.id.tv_confirm)
