/*
 * A text button that counts down before a code can be requested again. start creates a countdown
 * helper for countTime, shows the remaining seconds on each tick and restores the title when the
 * countdown finishes. mIsFinish guards against overlapping runs, and detaching the view stops the
 * helper.
 */
package com.ralbetec.jalnoren.account.babybusui.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity

import com.ralbetec.jalnoren.autolayout.extensions.utils.CountTimeHelp
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoTextView

/**
 * 验证码倒计时控件
 */
class VerificationCodeView : AutoTextView {

    private val mContext: Context
    private val mAttrs: AttributeSet?
    private val mDefStyleAttr: Int

    private var countTimeHelp: CountTimeHelp? = null
    /**
     * Read only when start creates the helper, so setCountTime affects the next run, not one
     * already in progress.
     */
    private var countTime = 60
    private var title = "获取验证码"
    /**
     * True while idle. start sets it to false, and inside this class only onFinish sets it back,
     * so repeated taps during a countdown are ignored.
     */
    public var mIsFinish = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        mContext = context
        mAttrs = attrs
        mDefStyleAttr = defStyleAttr
        init()
    }

    private fun init() {
        // Text from XML wins: if the inflater supplied text, it becomes the title restored after
        // each countdown; otherwise the default title is shown.
        if (TextUtils.isEmpty(text)) {
            text = title
        } else {
            title = text.toString()
        }

        gravity = Gravity.CENTER
        LayoutUtil.adapterTextSize(this, 36)
    }

    fun setTitle(titleTemp: String): VerificationCodeView {
        text = titleTemp
        title = titleTemp
        return this
    }

    fun start() {
        if (!mIsFinish) {
            return
        }

        mIsFinish = false

        // A new helper is created on every start, replacing the reference to the previous one.
        countTimeHelp = CountTimeHelp.newCountDownHelp(countTime)
            ?.apply {
                setOnCountListener(object : CountTimeHelp.OnCountListener {
                    override fun onCount(time: Int, hour: Int, minute: Int, second: Int) {
                        // Posting runs the text update on the UI thread whatever thread calls
                        // onCount; for example, time 42 shows "42 s".
                        this@VerificationCodeView.post {
                            this@VerificationCodeView.text = "${time} s"
                        }
                    }

                    override fun onFinish() {
                        // The flag flips immediately, before the posted title restore runs, so
                        // start may be called again right away.
                        mIsFinish = true
                        this@VerificationCodeView.post { this@VerificationCodeView.text = title }
                    }
                })
            }

        countTimeHelp?.start()
    }


    fun stop() {
        // Only halts the helper; mIsFinish and the text change only through onFinish, if the
        // helper calls it.
        countTimeHelp?.stop()
    }

    /**
     * 设置倒计时时长
     */
    fun setCountTime(countTimeTemp: Int) {
        this.countTime = countTimeTemp
    }

    override fun onDetachedFromWindow() {
        //销毁计时
        countTimeHelp?.stop()
        super.onDetachedFromWindow()
    }


}
