/*
 * Shows a three-column grid of feedback categories, lets the user pick one, optionally type a
 * description and phone number, and submits them through FeedbackSubmitter, swapping the form for
 * a success layout when submission succeeds. It also loads a contact QR code image and routes taps
 * on it to ContactQrcodeManager. onViewCreated must run initViews before initListeners, because
 * initViews creates the adapter that initListeners hooks into. showContactEntry is written by the
 * QR loading callback and read later by the click handler, and every close or back action hands
 * control to the host activity.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.jalnoren.config.ParentCenterConfig
import com.jalnoren.config.bean.FeedbackBean
import com.jalnoren.plugin.parentcenter.bean.ContactQrcodeBean
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.commonproblem.business.FeedbackSubmitter
import com.jalnoren.plugin.parentcenter.commonproblem.ui.adapter.FeedBackAdapter
import com.jalnoren.plugin.parentcenter.databinding.PcAccountFragmentFeedbackBinding
import com.jalnoren.plugin.parentcenter.interfaces.FragmentCallback
import com.jalnoren.plugin.parentcenter.manager.ContactQrcodeManager
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.NotchScreenProxy
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.baseservice.template.BaseFragment
import android.view.View.GONE
import android.view.View.VISIBLE

class FeedbackFragment : BaseFragment() {

    /**
     * Stays null until an item is tapped, and is passed to the submitter as is, so submitting
     * before choosing passes null.
     */
    private var currentFeedback: FeedbackBean? = null
    private lateinit var mBind: PcAccountFragmentFeedbackBinding
    /**
     * Starts as true and is replaced by whatever the QR image loader reports, then read on each
     * contact tap as the useDefaultLink flag.
     */
    private var showContactEntry = true

    private fun initListeners() {
        // Both inputs are shown or hidden together based on the selected item's isShowDes flag.
        adapter.itemListener = { data ->
            currentFeedback = data
            //如果需要描述，则显示输入框
            if (data.isShowDes) {
                mBind.suggestInput.visibility = VISIBLE
                mBind.phoneInput.visibility = VISIBLE
            } else {
                mBind.suggestInput.visibility = GONE
                mBind.phoneInput.visibility = GONE
            }
        }
        //关闭当前页
        mBind.closePageIcon.setOnClickListener {
            notifyHostActivity()
        }
        //关闭成功页
        mBind.closeSuccessIcon.setOnClickListener {
            notifyHostActivity()
        }
        //提交成功后点击回到页
        mBind.backButton.setOnClickListener {
            notifyHostActivity()
        }
        //空点击事件，防止点击穿透
        mBind.successLayout.setOnClickListener {

        }
        //提交反馈信息
        mBind.confirmButton?.setOnClickListener {
            submitFeedback()
        }
    }

    private fun getContactQrcode(): ContactQrcodeBean {
        return ContactQrcodeManager.findContactQrcode("qq")
            ?: ContactQrcodeManager.createQqContact()
    }

    private fun submitFeedback() {
        if (ParentCenterUtils.isFastClick()) {
            return
        }
        // The logged-in account's phone goes out as tel, falling back to an empty string when it
        // is null, while the number typed into the form is sent separately as contact.
        val parentsId = AccountManager.getUserData().phone ?: ""
        val phone = mBind.phoneInput.editableText.toString().trim()
        val content = mBind.suggestInput.editableText.toString().trim()

        // Both callbacks re-enable the button, so it stays disabled while a request is pending,
        // which blocks repeat submissions on top of the fast-click check.
        mBind.confirmButton.isEnabled = false

        FeedbackSubmitter.submitFeedback(
            context = requireContext(),
            bean = currentFeedback,
            tel = parentsId,
            contact = phone,
            suggestDiscrib = content,
            funSuccess = { msg ->
                ToastUtil.showToastShort(msg)
                mBind.confirmButton.isEnabled = true
                //提交反馈后显示成功提交页
                mBind.successLayout.visibility = VISIBLE
                //隐藏表单页
                mBind.formLayout.visibility = GONE
            },
            funFail = { msg ->
                ToastUtil.showToastShort(msg)
                //启用提交按钮
                mBind.confirmButton.isEnabled = true
            }
        )
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // 设置边距，避免被刘海遮挡
        val hasNotch = NotchScreenProxy.hasNotch(context)
        // Only the right padding is set, to the notch size, and the other sides are set to zero.
        if (hasNotch) {
            mBind.closePageLayout.setPadding(
                0,
                0,
                NotchScreenProxy.getNotchUnitSize(context),
                0
            )
        }

        //初始化列表
        initRecyclerView()
        //设置联系二维码图片
        val contactQrcode = getContactQrcode()
        // No description view is passed, so only the image is filled.
        ContactQrcodeManager.loadQrcodeImage(
            contactQrcode,
            mBind.qqGroupIcon,
            tvQrDesc = null,
            isUseDefaultListener = { showEntry ->
                showContactEntry = showEntry
            }
        )
        mBind.qqGroupIcon.setOnClickListener {
            // The bean captured here is the one chosen during initViews, not looked up again on
            // each tap.
            onContactClick(it, contactQrcode)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the inflater and
        // container arguments.
        mBind = PcAccountFragmentFeedbackBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        initListeners()
    }

    private fun onContactClick(view: View, qrCodeBean: ContactQrcodeBean) {
        // Guards each tap per view, dropping a second tap that lands too soon.
        if (ClickUtils.isFastDoubleClick(view)) {
            return
        }
        ContactQrcodeManager.handleContactClick(
            context,
            pageType = "myAccount",
            qrCodeBean,
            useDefaultLink = showContactEntry
        )
    }

    /**
     * If the host activity doesn't implement FragmentCallback, the cast yields null and the tap
     * does nothing.
     */
    private fun notifyHostActivity() {
        (activity as? FragmentCallback)?.onHidden(this)
    }

    private lateinit var adapter: FeedBackAdapter
    private fun initRecyclerView() {
        val feedbacks = ParentCenterConfig.getDefaultFeedbackList()
        // With three columns and a span size of 1 for every position, each row holds three items,
        // so seven categories fill rows of 3, 3 and 1.
        val layoutManager = GridLayoutManager(activity, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        mBind.listView.layoutManager = layoutManager
        // 创建自定义适配器
        adapter = FeedBackAdapter(requireActivity(), feedbacks)
        mBind.listView.adapter = adapter
    }


}
