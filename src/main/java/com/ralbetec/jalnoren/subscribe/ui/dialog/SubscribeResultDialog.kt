/*
 * Shows the outcome of a purchase or a restore as a dialog, chosen by an integer result code and
 * an optional detail message given to the constructor. onCreate inflates the binding and hands the
 * code to renderState, which picks icon, title, button text and which rows are visible, then wires
 * the click handlers. show and every click report an analytics event through
 * SubscribeEventAnalysis, but only codes 0, 1, 3 and 4 produce events. The main button dismisses
 * the dialog first and then forwards the click to the listener set through
 * setOnButtonClickListener.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.extensions.spannablestring.BBSpannableStringHelp
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeEventAnalysis
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutDialogSubscribeResultBinding
import com.ralbetec.jalnoren.subscribe.util.FormatUtil
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.superdo.magina.autolayout.widget.AutoRelativeLayout

/**
 * Desc: 恢复购买、购买结果对话框
 */
class SubscribeResultDialog constructor(
    mContext: Context,
    private var message: String?,
    @ResultCode private var resultCode: Int?
) :
    BaseDialog(mContext, R.style.Common_Animation_Dialog) {
    /**
     * Assigned only in onCreate, so getDialogMainView and renderState throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var binding: SubsLayoutDialogSubscribeResultBinding
    /**
     * Kept so resources can be read and the feedback dialog can be built after this dialog has
     * been dismissed.
     */
    private val hostContext: Context = mContext
    /**
     * Read only when the main button is tapped, so null just means that tap dismisses without a
     * callback.
     */
    private var clickListener: View.OnClickListener? = null

    /**
     * May be called before or after show, because the button handler reads the field at click
     * time, not when it is wired.
     */
    fun setOnButtonClickListener(clickListener: View.OnClickListener?) {
        this.clickListener = clickListener
    }

    override fun getDialogMainView(): AutoRelativeLayout {
        return binding.rlContent
    }

    override fun isEnablePendingTransition(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and renderState, which both dereference it.
        binding = SubsLayoutDialogSubscribeResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //加载界面
        renderState(resultCode)
    }

    /**
     * Every branch sets ivTop, ivTopSuccess, tvTitle, tvBtn and ivClose. Codes 4 and 5 leave tvDes
     * at its layout visibility when message is empty, and the fallback branch never sets
     * tvFeedback.
     */
    private fun renderState(code: Int?) {
        ShapeBuilder.create()
            .radius(50f)
            .solid(R.color.subs_white)
            .build(binding.vTop)

        // Two colors run left to right behind the main button, with corner radius 20 against 50 on
        // the top view.
        ShapeBuilder.create()
            .gradient(
                GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                    Color.parseColor("#333AE1FF"),
                    Color.parseColor("#330078FF")
                ), null
            )
            .radius(20f)
            .build(binding.tvBtn)

        // The span arguments 0 and 3 bound the clickable, recolored range of the feedback string.
        // The text is built for every code, but only code 4 makes tvFeedback visible.
        BBSpannableStringHelp.create(binding.tvFeedback)
            .append(hostContext.resources.getString(R.string.subs_user_feedback))
            .setClickSpan({
                // With tvFeedback only shown for code 4, this records recordActionResult(false,
                // CLICK, FEEDBACK).
                reportAction(SubscribeActionType.FEEDBACK)
                BBSoundUtil.get().playClickSound()
                dismiss()
                // Uses hostContext rather than this dialog, which has just been dismissed, to open
                // the follow-up dialog.
                SubscribeFeedbackDialog(hostContext).show()
            }, true, R.color.subs_text_feedback, 0, 3)
            .build(true)

        // The codes are companion vars, not constants, so each branch is an equality test. A null
        // or unknown code, for example 9, falls through to the purchase-success fallback.
        when (code) {
            ResultCode.CODES.codeZero -> {
                //购买成功
                binding.ivTop.setImageResource(R.drawable.subs_ic_dialog_success)
                binding.ivTopSuccess.visibility = View.VISIBLE
                binding.tvTitle.setText(R.string.subs_purchase_successfully)
                binding.tvBtn.text = context.resources.getString(R.string.subs_dialog_confirm)
                binding.tvDes.visibility = View.GONE
                binding.tvFeedback.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
            }

            ResultCode.CODES.codeOne -> {
                //购买失败
                binding.ivTop.setImageResource(R.drawable.subs_ic_dialog_fail)
                binding.ivTopSuccess.visibility = View.GONE
                binding.tvTitle.setText(R.string.subs_purchase_failed)
                binding.tvBtn.text = context.resources.getString(R.string.subs_retry)
                binding.tvDes.visibility = View.GONE
                binding.tvFeedback.visibility = View.GONE
                binding.ivClose.visibility = View.VISIBLE
                // TextUtils.isEmpty is true for both null and "", so the description stays hidden
                // unless a non-empty message was passed.
                if (!TextUtils.isEmpty(message)) {
                    binding.tvDes.text = message
                    binding.tvDes.visibility = View.VISIBLE
                }
            }

            // Same layout as code 1 except the title. For example, code 2 with message "x" shows
            // the Google error title, the retry text, the close icon and "x".
            ResultCode.CODES.codeTwo -> {
                //购买失败，Google 服务错误
                binding.ivTop.setImageResource(R.drawable.subs_ic_dialog_fail)
                binding.ivTopSuccess.visibility = View.GONE
                binding.tvTitle.setText(R.string.subs_google_error)
                binding.tvBtn.text = context.resources.getString(R.string.subs_retry)
                binding.tvDes.visibility = View.GONE
                binding.tvFeedback.visibility = View.GONE
                binding.ivClose.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(message)) {
                    binding.tvDes.text = message
                    binding.tvDes.visibility = View.VISIBLE
                }
            }

            ResultCode.CODES.codeThree -> {
                //恢复购买成功
                binding.ivTop.setImageResource(R.drawable.subs_ic_dialog_success)
                binding.ivTopSuccess.visibility = View.VISIBLE
                binding.tvTitle.setText(R.string.subs_restored_success)
                binding.tvBtn.text = context.resources.getString(R.string.subs_dialog_confirm)
                binding.tvDes.visibility = View.GONE
                binding.tvFeedback.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
            }

            ResultCode.CODES.codeFour -> {
                //恢复购买失败
                binding.ivTop.setImageResource(R.drawable.subs_ic_dialog_restore_fail)
                binding.ivTopSuccess.visibility = View.GONE
                binding.tvTitle.setText(R.string.subs_restored_fail)
                binding.tvBtn.text = context.resources.getString(R.string.subs_dialog_confirm)
                // Only this branch exposes the feedback link, which opens SubscribeFeedbackDialog.
                binding.tvFeedback.visibility = View.VISIBLE
                binding.ivClose.visibility = View.GONE
                if (!TextUtils.isEmpty(message)) {
                    binding.tvDes.text = message
                    binding.tvDes.visibility = View.VISIBLE
                }
            }

            ResultCode.CODES.codeFive -> {
                //恢复购买失败，Google 服务错误
                binding.ivTop.setImageResource(R.drawable.subs_ic_dialog_restore_fail)
                binding.ivTopSuccess.visibility = View.GONE
                binding.tvTitle.setText(R.string.subs_google_error)
                binding.tvBtn.text = context.resources.getString(R.string.subs_dialog_confirm)
                binding.tvFeedback.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
                if (!TextUtils.isEmpty(message)) {
                    binding.tvDes.text = message
                    binding.tvDes.visibility = View.VISIBLE
                }
            }
            // Shares the failure title with code 1 but offers a confirm button, no close icon, and
            // its tap reports OK rather than RETRY.
            ResultCode.CODES.codeSix -> {
                //购买失败
                binding.ivTop.setImageResource(R.drawable.subs_ic_dialog_fail)
                binding.ivTopSuccess.visibility = View.GONE
                binding.tvTitle.setText(R.string.subs_purchase_failed)
                binding.tvBtn.text = context.resources.getString(R.string.subs_dialog_confirm)
                binding.tvDes.visibility = View.GONE
                binding.tvFeedback.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
                if (!TextUtils.isEmpty(message)) {
                    binding.tvDes.text = message
                    binding.tvDes.visibility = View.VISIBLE
                }
            }
            else -> {
                //购买成功
                binding.ivTop.setImageResource(R.drawable.subs_ic_dialog_success)
                // Also reached for a null resultCode, so a dialog built without a code looks like
                // a purchase success.
                binding.ivTopSuccess.visibility = View.VISIBLE
                binding.tvTitle.setText(R.string.subs_purchase_successfully)
                binding.tvBtn.text = context.resources.getString(R.string.subs_dialog_confirm)
                binding.tvDes.visibility = View.GONE
                binding.ivClose.visibility = View.GONE
            }
        }
        // A tap on the outer mask counts as BLANK and dismisses. FormatUtil.isDebounced drops taps
        // that it treats as repeats.
        binding.markLayout.setOnClickListener {
            if (FormatUtil.isDebounced()){
                return@setOnClickListener
            }
            reportAction(SubscribeActionType.BLANK)
            dismiss()
        }
        // Consumes taps on the content so they do not reach markLayout and dismiss the dialog.
        binding.svContent.setOnClickListener {
            //屏蔽外层点击事件
        }

        // Visible only for codes 1 and 2, so CLOSE is only ever reported for the purchase-failure
        // result.
        binding.ivClose.setOnClickListener {
            if (FormatUtil.isDebounced()){
                return@setOnClickListener
            }
            reportAction(SubscribeActionType.CLOSE)
            BBSoundUtil.get().playClickSound()
            dismiss()
        }
        // Adds the press scale and sound. The plain click handler below is still needed for the
        // action itself.
        BBAnimatorUtil.setClickScaleAndSound(binding.rlBtn)
        binding.rlBtn.setOnClickListener {
            if (FormatUtil.isDebounced()){
                return@setOnClickListener
            }
            val actionType =
                if (code == ResultCode.CODES.codeOne || code == ResultCode.CODES.codeTwo) {
                    SubscribeActionType.RETRY
                } else {
                    SubscribeActionType.OK
                }
            reportAction(actionType)
            // Dismisses before the callback runs, so the listener never sees this dialog showing.
            // It receives the tapped rlBtn view.
            dismiss()
            clickListener?.onClick(it)
        }
    }

    /**
     * 上报事件
     */
    private fun reportAction(actionType: SubscribeActionType) {
        // Purchase codes 0 and 1 go to recordShowResult, and restore codes 3 and 4 go to
        // recordActionResult, with true for success. Codes 2, 5 and 6, and null, record nothing.
        when (resultCode) {
            ResultCode.CODES.codeZero -> {
                SubscribeEventAnalysis.instance.recordShowResult(
                    true,
                    SubscribeEventType.CLICK,
                    actionType
                )
            }
            ResultCode.CODES.codeOne -> {
                SubscribeEventAnalysis.instance.recordShowResult(
                    false,
                    SubscribeEventType.CLICK,
                    actionType
                )
            }
            ResultCode.CODES.codeThree -> {
                SubscribeEventAnalysis.instance.recordActionResult(
                    true,
                    SubscribeEventType.CLICK,
                    actionType
                )
            }
            ResultCode.CODES.codeFour -> {
                SubscribeEventAnalysis.instance.recordActionResult(
                    false,
                    SubscribeEventType.CLICK,
                    actionType
                )
            }
            else -> {
            }
        }
    }

    /**
     * The exposure is reported after super.show returns, and again on every later call to show.
     */
    override fun show() {
        super.show()
        //上报事件
        reportExposure()
    }

    /**
     * 上报事件
     */
    private fun reportExposure() {
        // Uses the same code-to-event mapping as reportAction, but with EXPOSURE and no action
        // type.
        when (resultCode) {
            ResultCode.CODES.codeZero -> {
                SubscribeEventAnalysis.instance.recordShowResult(true, SubscribeEventType.EXPOSURE)
            }
            ResultCode.CODES.codeOne -> {
                SubscribeEventAnalysis.instance.recordShowResult(false, SubscribeEventType.EXPOSURE)
            }
            ResultCode.CODES.codeThree -> {
                SubscribeEventAnalysis.instance.recordActionResult(true, SubscribeEventType.EXPOSURE)
            }
            ResultCode.CODES.codeFour -> {
                SubscribeEventAnalysis.instance.recordActionResult(false, SubscribeEventType.EXPOSURE)
            }
            else -> {
            }
        }

    }


    /**
     * 数据回调结果
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ResultCode {
        /**
         * The private setters mean nothing outside this companion can reassign the codes. Because
         * they are vars rather than const vals, they cannot appear where a compile-time constant
         * is required.
         */
        companion object CODES {
            var codeZero: Int = 0//购买成功
                private set
            var codeOne: Int = 1//购买失败
                private set
            /**
             * renderState shows this as a purchase failure with a Google service error title.
             */
            var codeTwo: Int = 2//购买失败
                private set
            var codeThree: Int = 3//恢复购买成功
                private set
            var codeFour: Int = 4//恢复购买失败
                private set
            /**
             * renderState shows this as a restore failure with a Google service error title. It
             * has no analytics event.
             */
            var codeFive: Int = 5//恢复购买失败
                private set
            /**
             * A purchase failure that offers confirm instead of retry and reports no analytics
             * event.
             */
            var codeSix: Int = 6//购买失败
                private set
        }
    }

}
