/*
 * Hosts the customer service chat in a WebView that CustomServiceWebViewLogic creates and that is
 * then added to parentLayout. A global in-service flag is set in onCreate and cleared in
 * onDestroyView, and the helper receives the fragment's pause, resume and destroy calls. A
 * soft-keyboard listener sets parentLayout's bottom margin to the reported height, and the
 * helper's finish callback asks the host activity to hide this fragment.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.jalnoren.base.net.ApiManager
import com.jalnoren.customerservice.CustomServiceLogic
import com.jalnoren.customerservice.CustomServiceWebViewLogic
import com.jalnoren.plugin.parentcenter.databinding.PcFragmentCustomerServiceBinding
import com.jalnoren.plugin.parentcenter.interfaces.FragmentCallback
import com.jalnoren.plugin.parentcenter.util.SoftInputHelper
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.template.BaseFragment

/**
 * 描述：客服聊天，使用WebView实现
 */
class CustomerServiceFragment : BaseFragment() {

    companion object {
        const val TAG = "CustomerServiceFragment_TAG"
    }

    private lateinit var binding: PcFragmentCustomerServiceBinding
    /**
     * Null until onViewCreated runs, so each lifecycle method checks it before forwarding the
     * call.
     */
    private var webViewLogic: CustomServiceWebViewLogic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /**
         * 设置当前在客服界面
         */
        CustomServiceLogic.setInCustomService(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PcFragmentCustomerServiceBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun onDestroyView() {

        /**
         * 设置当前不在客服界面
         */
        CustomServiceLogic.setInCustomService(false)

        // Destroys the WebView helper and removes the keyboard listener added in onViewCreated,
        // both before super.onDestroyView runs.
        if (webViewLogic != null)
            webViewLogic!!.onDestroy()
        SoftInputHelper.removeListener(activity)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (webViewLogic != null)
            webViewLogic!!.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (webViewLogic != null)
            webViewLogic!!.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        webViewLogic = CustomServiceWebViewLogic()
        webViewLogic!!.setFinishFunction {
            finishFragment()
        }
        // The helper loads the customer service domain URL from ApiManager and returns the
        // WebView, which is then attached to parentLayout.
        val webView = webViewLogic!!.init(context, ApiManager.getCustomerServiceDomainUrl())
        binding.parentLayout.addView(webView)

        // The listener is registered on the activity, so it must be removed in onDestroyView to
        // stop callbacks into this fragment's binding.
        SoftInputHelper.addListener(activity, object : SoftInputHelper.OnKeyboardListener {
            override fun keyboardHeightChanged(bottomMargin: Int) {
                onKeyboardHeightChanged(bottomMargin)
            }
        })
    }

    private fun onKeyboardHeightChanged(bottomMargin: Int) {
        LogUtil.d(TAG, "软键盘高度：$bottomMargin")
        // The cast requires parentLayout's parent to be a FrameLayout. Setting layoutParams again
        // triggers a relayout with the new margin; for example, a 600 px keyboard gives a 600 px
        // bottom margin, and 0 removes the margin.
        val params = binding.parentLayout.layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = bottomMargin
        binding.parentLayout.layoutParams = params
    }


    /**
     * Called through the helper's finish function; the fragment is hidden only when the host
     * implements FragmentCallback.
     */
    private fun finishFragment() {

        if (activity is FragmentCallback) {
            val callback: FragmentCallback = activity as FragmentCallback
            callback.onHidden(this)
        }
    }
}
