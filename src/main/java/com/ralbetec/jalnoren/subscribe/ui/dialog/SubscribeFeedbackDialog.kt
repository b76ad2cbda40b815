/*
 * Shows a feedback form with a contact field and a description field, and posts both to the
 * subscribe service. Listeners set up from onCreate restyle each field's frame on focus, keep a
 * character counter and recolor the submit button whenever either field changes. Submitting checks
 * the contact (non-empty, containing '@') and the description (non-empty, at most 999 characters).
 * It then shows a LoadingDialog2 while the request runs on the IO scheduler, and the result is
 * handled on the main thread. binding is set only in onCreate, so every view-based member needs
 * onCreate to have run first.
 */
package com.ralbetec.jalnoren.subscribe.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundRelativeLayout
import com.ralbetec.jalnoren.baseservice.template.BaseDialog
import com.ralbetec.jalnoren.bbnetwork.BBListResponse
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeEventAnalysis
import com.ralbetec.jalnoren.subscribe.api.SubscribeService
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.databinding.SubsLayoutDialogFeedbackBinding
import com.ralbetec.jalnoren.subscribe.helper.SubscribeApiManager
import com.ralbetec.jalnoren.subscribe.util.FormatUtil
import com.ralbetec.jalnoren.subscribe.util.RequestBodyFactory
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.ToastUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Response

/**
 * 意见反馈
 */
class SubscribeFeedbackDialog(context: Context) : BaseDialog(context, R.style.Common_Animation_Dialog), View.OnClickListener {
    /**
     * Assigned only in onCreate; getDialogMainView and all listeners read it, so touching them
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SubsLayoutDialogFeedbackBinding
    /**
     * A new LoadingDialog2 is created on every valid submit and replaces this reference; both
     * network callbacks dismiss it through this field.
     */
    private var loadingDialog: LoadingDialog2? = null

    /**
     * Hands BaseDialog the rounded content container from the inflated binding.
     */
    override fun getDialogMainView(): AutoRoundRelativeLayout {
        return binding.rlContent
    }

    override fun isEnablePendingTransition(): Boolean {
        return true
    }

    override fun onClick(view: View) {
        // When FormatUtil.isDebounced() returns true, the click is ignored entirely, for close and
        // submit alike.
        if (FormatUtil.isDebounced()) {
            return
        } else {
            // Compares the clicked view against the two bound buttons; any other view falls
            // through and does nothing.
            when (view) {
                binding.btnClose -> {//关闭
                    BBSoundUtil.get().playClickSound()
                    SubscribeEventAnalysis.instance.recordEventWithParam(SubscribeActionType.CLOSE.des)
                    dismiss()
                }
                binding.btnSubmit -> {//提交
                    submitFeedback()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before setupViews, because setupViews and the listeners it installs
        // all read binding.
        binding = SubsLayoutDialogFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
    }

    /**
     * 初始化View
     */
    private fun setupViews() {
        // A tap outside does not close the form, so typed text survives a stray touch.
        setCanceledOnTouchOutside(false)
        // Both input frames start in the unfocused look (1F border, 20F radius), matching the
        // unfocused branch of the focus listeners below.
        ShapeBuilder.create()
            .solid(R.color.subs_feedback_bg)
            .stroke(1F, R.color.subs_feedback_border)
            .radius(20F)
            .build(binding.rlContact)
        ShapeBuilder.create()
            .solid(R.color.subs_feedback_bg)
            .stroke(1F, R.color.subs_feedback_border)
            .radius(20F)
            .build(binding.rlDes)
        initListeners()
    }

    /**
     * 初始化监听器
     */
    private fun initListeners() {
        binding.btnClose.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        // The submit button gets the shared click listener and also the scale-and-sound effect.
        BBAnimatorUtil.setClickScaleAndSound(binding.btnSubmit)
        // Contact edits only affect the submit button's look; the contact field has no counter.
        binding.etContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSubmitButton()
            }
        })
        // Rebuilds the whole frame on each focus change: a 4F stroke in the input color when
        // focused, and back to a 1F border otherwise, keeping the 20F radius.
        binding.etContact.setOnFocusChangeListener { view, hasFocus ->
            ShapeBuilder.create()
                .solid(R.color.subs_feedback_bg)
                .stroke(if (hasFocus) 4F else 1F, if (hasFocus) R.color.subs_dialog_feedback_input else R.color.subs_feedback_border)
                .radius(20F)
                .build(binding.rlContact)
        }
        binding.etDes.setOnFocusChangeListener { view, hasFocus ->
            ShapeBuilder.create()
                .solid(R.color.subs_feedback_bg)
                .stroke(if (hasFocus) 4F else 1F, if (hasFocus) R.color.subs_dialog_feedback_input else R.color.subs_feedback_border)
                .radius(20F)
                .build(binding.rlDes)
        }
        binding.etDes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The counter is refreshed from the Editable's length, so pasted text is counted too;
            // if s is null, only the button is updated.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    setWordCount(it.length)
                }
                updateSubmitButton()
            }
        })
        // On the IME Done action with more than 999 characters, a toast is shown and true consumes
        // the action; every other case returns false so default handling continues.
        binding.etDes.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.etDes.text.length > 999) {
                    ToastUtil.showToastShort(
                        binding.etDes.context.resources.getString(
                            R.string.subs_feedback_words_most
                        )
                    )
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        // The counter shows "0/999" before any typing.
        setWordCount(0)
    }

    /**
     * 设置文字数量
     */
    private fun setWordCount(wordCount: Int) {
        // No clamping: 42 characters show "42/999", and 1005 characters show "1005/999".
        binding.tvCount.text = "$wordCount/999"
    }

    /**
     * 提交反馈
     */
    private fun submitFeedback() {
        // Checks run in order (contact, empty description, length); the first failure shows a
        // toast and nothing is sent.
        val strEmail = binding.etContact.text.toString()
        // Only the presence of '@' is checked, so input such as "a@" passes.
        if (TextUtils.isEmpty(strEmail) || !strEmail.contains("@")) {//邮箱为空或者格式不对
            ToastUtil.showToastShort(context.resources.getString(R.string.subs_feedback_enter_email))
            SubscribeEventAnalysis.instance.recordEventWithParam("", "")
        } else {
            val strSug = binding.etDes.text.toString()
            if (TextUtils.isEmpty(strSug)) {//意见为空
                ToastUtil.showToastShort(
                    context.resources.getString(
                        R.string.subs_feedback_enter_sug
                    )
                )
                SubscribeEventAnalysis.instance.recordEventWithParam("", "反馈文本错误")
            } else {
                // The same 999 limit as the counter and the Done check: 999 characters are sent,
                // 1000 are rejected.
                if (strSug.length > 999) {//最多输入999字
                    ToastUtil.showToastShort(
                        context.resources.getString(
                            R.string.subs_feedback_words_most
                        )
                    )
                    SubscribeEventAnalysis.instance.recordEventWithParam("", "反馈文本错误")
                } else {
                    // Shown before the request starts and dismissed in both onSuccess and onFail.
                    loadingDialog = LoadingDialog2.Builder().create(context)
                    loadingDialog?.show()
                    // The contact goes under the key "contract" and the description under
                    // "content".
                    val requestBody = RequestBodyFactory.newBuilder()
                        .put("contract", strEmail)//联系方式
                        .put("content", strSug)//反馈内容
                        .toRequestBody()
                    // The request runs on Schedulers.io(), and results are observed on the main
                    // thread, because the callbacks touch dialogs and toasts.
                    SubscribeApiManager.getOrCreateService(SubscribeService::class.java)
                        .postFeedback(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : BBResponseObserver<BBListResponse<Any>>() {
                            override fun onSuccess(response: BBListResponse<Any>) {
                                super.onSuccess(response)
                                loadingDialog?.dismiss()
                                var toast: String
                                // Only a successful response closes the feedback dialog; on
                                // failure the form stays open with its text so the user can retry.
                                if (response.isSuccess) {
                                    SubscribeEventAnalysis.instance.recordEventWithParam("")
                                    dismiss()
                                    toast =
                                        context.resources.getString(R.string.subs_feedback_submit_success)
                                } else {
                                    // A server-provided resultMessage is preferred as the toast;
                                    // an empty one falls back to the generic failure string.
                                    if (!TextUtils.isEmpty(response.resultMessage)) {
                                        SubscribeEventAnalysis.instance.recordEventWithParam(
                                            "",
                                            response.resultMessage
                                        )
                                        toast = response.resultMessage
                                    } else {
                                        SubscribeEventAnalysis.instance.recordEventWithParam("")
                                        toast =
                                            context.resources.getString(R.string.subs_feedback_submit_fail)
                                    }
                                }
                                // Exactly one toast is shown per response, whichever branch set
                                // it.
                                ToastUtil.showToastShort(toast)
                            }

                            // Receives a possibly null Response along with the Throwable; the form
                            // stays open and a generic failure toast is shown.
                            override fun onFail(
                                response: Response<BBListResponse<Any>>?,
                                t: Throwable
                            ) {
                                super.onFail(response, t)
                                loadingDialog?.dismiss()
                                SubscribeEventAnalysis.instance.recordEventWithParam("")
                                ToastUtil.showToastShort(
                                    context.resources.getString(
                                        R.string.subs_feedback_submit_fail
                                    )
                                )
                            }
                        })
                }
            }
        }
    }

    /**
     * 更新提交按钮的显示状态
     */
    private fun updateSubmitButton() {
        // Only checks that both fields are non-empty, not the '@' or 999 rules, so an
        // active-looking button can still fail validation in submitFeedback.
        val isActive = binding.etContact.text.isNotEmpty() && binding.etDes.text.isNotEmpty()
        ShapeBuilder.create()
            .solid(if (isActive) R.color.subs_dialog_submit_bg else R.color.subs_dialog_un_submit_bg)
            .radius(20F)
            .build(binding.btnSubmit)
        // When active, a left-to-right gradient is drawn on viewSubmitBg; when inactive, it gets a
        // radius-only shape with no fill.
        if (isActive)
            ShapeBuilder.create()
                .gradient(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    arrayOf(Color.parseColor(""), Color.parseColor("")).toIntArray(),
                    null
                )
                .radius(20F)
                .build(binding.viewSubmitBg)
        else
            ShapeBuilder.create()
                .radius(20F)
                .build(binding.viewSubmitBg)
    }

    /**
     * Exposure is recorded after super.show(), once for each time the dialog is shown.
     */
    override fun show() {
        super.show()
        SubscribeEventAnalysis.instance.recordExposure()
    }
}
