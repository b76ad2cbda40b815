// Stand-in for the kotlin-android-extensions synthetic view accessors of layout account_view_private_guide (the plugin is gone since Kotlin 1.8): each looks its view up by id.
package kotlinx.android.synthetic.main.account_view_private_guide.view

import com.ralbetec.jalnoren.account.core.R

val android.view.View.bgIv: android.widget.ImageView get() = findViewById(R.id.bgIv)
val android.view.View.parentRl: android.widget.RelativeLayout get() = findViewById(R.id.parentRl)
val android.view.View.titleTv: android.widget.TextView get() = findViewById(R.id.titleTv)
