/*
 * Shows a full-frame loading overlay whose text cycles one to three dots, with an optional close
 * button offset below the notch. showLoading makes it visible and starts the dot loop, and
 * onVisibilityChanged also starts it whenever the view becomes VISIBLE. hideLoading hides it and
 * cancels the pending runnable. The isStarted flag keeps one tick pending at a time; the runnable
 * clears it before calling startCountDown again.
 */
package com.jalnoren.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.R
import com.jalnoren.utils.BBLogUtil
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.utils.NotchScreenUtil
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoFrameLayout

class BBLoadingLayout @JvmOverloads constructor(
    mContext: Context, mAttrs: AttributeSet? = null, mDefStyleAttr: Int = 0
) : AutoFrameLayout(mContext, mAttrs, mDefStyleAttr), BaseLoading {


    companion object {
        const val TAG = "BBLoadingLayout_TAG"
        fun showLog(onAnimationEnd: String) {
            BBLogUtil.d("$TAG, $onAnimationEnd")
        }
    }


    var index = 0
    private val dotTextRunner: Runnable
    private lateinit var textView: TextView
    private lateinit var ivClose: ImageView
    private var isStarted = false


    init {
        dotTextRunner = Runnable {
            // Clears the flag so the guard in startCountDown lets the next tick run.
            isStarted = false
            startCountDown()
        }
        val view = View.inflate(context, R.layout.bb_loading_layout, this)
        textView = view.findViewById(R.id.loading_text_point)
        ivClose = view.findViewById(R.id.ivClose)
        ivClose.visibility = View.GONE
        //默认GONE
        visibility = View.GONE


        // Offset the close button by the notch size; fall back to 20 when there is no notch
        val notchHeight = NotchScreenUtil.getNotchSize(BBHelper.getAppContext()).toFloat()
        val unit = AutoLayout.getUnitSize()
        val hPercent = if (notchHeight / unit == 0f) 20f else notchHeight / unit
        LayoutUtil.adapterView4RL(ivClose, 0f, 0f, hPercent, 15f, 0f, 0f)
    }


    /**
     * The close button stays hidden until a listener is set here.
     */
    fun setOnCloseListener(listener: View.OnClickListener) {
        ivClose.setOnClickListener(listener)
        ivClose.visibility = View.VISIBLE
    }


    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // showLoading also reaches this path, and the isStarted guard stops a second loop from
        // starting.
        if (visibility == View.VISIBLE) {
            startCountDown()
        }
    }


    override fun showLoading() {
        if (visibility == View.VISIBLE) {
            return
        }
        visibility = View.VISIBLE
        startCountDown()
    }


    override fun hideLoading() {
        if (View.GONE == visibility) {
            return
        }
        visibility = View.GONE
        // Removing the pending tick and resetting isStarted lets a later showLoading restart the
        // loop.
        removeCallbacks(dotTextRunner)
        isStarted = false
    }

    // Cycles the text through one to three dots every 200 ms
    private fun startCountDown(){
        if (isStarted){
            return
        }

        // index wraps to 0..2, so the text goes ".", "..", "...", then "." again; for example,
        // index 3 becomes 0, giving one dot.
        index %= 3
        var str = ""
        for (i in 0..index) {
            str += "."
        }
        textView.text = str
        index++

        isStarted=true
        postDelayed(dotTextRunner, 200)

    }


}
