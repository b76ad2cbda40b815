/*
 * Shows a searchable list of help questions whose items lead to feedback, customer service,
 * account cancellation and refund screens, plus a button to rate the app. onViewCreated builds the
 * adapter on the still-empty questions list, wires up search and listeners, and then starts an
 * asynchronous load whose result replaces questions and is handed to the adapter. Each search
 * rebuilds the shared filteredQuestions list from questions, so the adapter holds either the full
 * list or the filtered one. An RxBus subscription pushes unread counts to the adapter's badge
 * until onDestroy unregisters it. Other screens open by passing new fragments to the host activity
 * when it implements FragmentCallback.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.ui.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.jalnoren.app.App
import com.jalnoren.config.bean.QuestionBean
import com.jalnoren.customerservice.CustomServiceLogic
import com.jalnoren.managers.LoginAnalyticsManager
import com.jalnoren.plugin.parentcenter.analysis.ParentAnalysisEvents
import com.jalnoren.plugin.parentcenter.commonproblem.business.CommonProblemLoader
import com.jalnoren.plugin.parentcenter.commonproblem.ui.adapter.CommonProblemAdapter
import com.jalnoren.plugin.parentcenter.databinding.FragmentCommonProblemHqyBinding
import com.jalnoren.plugin.parentcenter.interfaces.FragmentCallback
import com.jalnoren.utils.BusinessMarketUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.interfaces.ILoginListener
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.template.BaseFragment
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout
import rx.Observable

/**
 * 描述：常见问题界面，包含搜索，帮助内容，吐槽建议等
 */
class CommonProblemFragment : BaseFragment() {

    companion object {
        const val TAG = "CommonProblemFragment_TAG"
    }

    private lateinit var binding: FragmentCommonProblemHqyBinding

    /**
     * Full question set. It starts empty and is replaced when loading finishes, and search always
     * filters from it, so a query typed before loading completes matches nothing.
     */
    var questions: List<QuestionBean> = ArrayList()
    /**
     * Reused buffer for search results, cleared and refilled on each non-blank query. The adapter
     * may hold this same list instance.
     */
    var filteredQuestions: MutableList<QuestionBean> = ArrayList()
    lateinit var adapter: CommonProblemAdapter
    /**
     * Kept so that onDestroy can pass the same observable back to RxBus when unregistering.
     */
    private var unreadSubscription: Observable<Int>? =
        null//rxbus监听客服未读数量，给联系客服按钮显示角标使用的

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a container, so the root is not attached here; the
        // fragment attaches the returned view itself.
        binding = FragmentCommonProblemHqyBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * 打开客服页面
     */
    private fun openCustomerService() {
        AnalysisManager.recordEvent("U08F05C4B_A8E5_DFF1_D3F2_B28D74F07742")
        // Navigation happens only when the host activity implements FragmentCallback; otherwise
        // the click does nothing.
        if (activity is FragmentCallback) {
            val callback: FragmentCallback = activity as FragmentCallback
            callback.onShown(CustomerServiceFragment())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The adapter must exist before loadQuestions runs, because the load callback writes into
        // it.
        initViews()
        loadQuestions()
    }

    private fun initViews() {
        adapter = CommonProblemAdapter(questions)
        // A staggered grid with one vertical span lays the rows out as a plain vertical list.
        binding.contentList.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
        binding.contentList.adapter = adapter

        setupSearch()
        bindListeners()
    }

    private fun loadQuestions() {
        CommonProblemLoader.loadCommonQuestions { questionBeans ->
            binding.contentList.post {
                if (adapter != null) {
                    // Handing the adapter the full list also replaces any filtered results, so a
                    // query typed earlier no longer filters the list until the text changes again.
                    questions = questionBeans // update the questions in CommonProblemFragment when questions loaded
                    adapter.questions = questions
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 联系客服点击逻辑
     */
    private fun startCustomerService() {
        //走登录逻辑,成功的话打开客服界面，不成功不打开
        if (AccountManager.getUserData().isLogin) { //已经登录了，直接进入客服页面
            CustomServiceLogic.setUserUnreadCount(0)//并将按钮的未读清零
            openCustomerService()
            return
        } else {
            // When the user is not logged in, the customer service screen opens only after a
            // successful login, and the unread count is left as it is on this path.
            AccountManager.login()
                .setAnalytics(LoginAnalyticsManager.createLoginAnalytics("帮助反馈-联系客服"))
                .setListener(object : ILoginListener() {
                    override fun success() {
                        openCustomerService()
                    }
                }).start(requireActivity())
        }
    }

    /**
     * 注册rxbus事件，更新客服未读标识
     */
    private fun bindListeners() {

        // The returned observable is stored so that onDestroy can unregister this exact
        // registration under the same tag.
        unreadSubscription = RxBus.get().register(
            "PC_CUSTOMER_SERVICE_UNREAD_NUMBER",
            Int::class.java
        ) as Observable<Int>
        if (unreadSubscription != null)
            // Each Int posted under the tag is forwarded through updateUnreadCount to the
            // adapter's badge.
            unreadSubscription!!.subscribe { updateUnreadCount(it) }

        adapter.feedbackCallback = {
            if (activity is FragmentCallback) {
                val callback: FragmentCallback = activity as FragmentCallback
                callback.onShown(FeedbackFragment())
            }
        }
        adapter.customerServiceCallback = { startCustomerService() }
        // Account cancellation and refund use shared top-level lambdas that act on the current
        // activity rather than on this fragment.
        adapter.cancelAccountCallback = LogoutClickAction
        adapter.refundCallback = RefundClickAction
        binding.scoreImage.setOnClickListener{
            onPraiseClick(it)
        }
    }

    private fun setupSearch() {
        binding.searchEdit.setOnTouchListener { view, event -> onSearchTouch(view, event) }
        // The text size is 36 layout units scaled by AutoLayout's unit size and applied in raw
        // pixels; for example, a unit size of 2 gives 72 px.
        binding.searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, (36 * AutoLayout.getUnitSize()).toFloat())

        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's trimmed text, not s. Whitespace-only input counts
                // as empty and shows the full list.
                val key = binding.searchEdit.getText().toString().trim()
                if (TextUtils.isEmpty(key)) {
                    adapter?.questions = questions
                } else {
                    // Matching is a case-sensitive substring test. The name is checked first and
                    // the answer only when the name misses, so each question is added at most once
                    // and in its original order. For example, the key "pay" keeps a question whose
                    // answer contains "pay" even when its name does not.
                    filteredQuestions.clear()
                    for (question in questions) {
                        if (question.name.indexOf(key) != -1) {
                            //先做问题的模糊查找
                            filteredQuestions.add(question)
                        } else if (question.answer
                                .indexOf(key) != -1
                        ) //在进去搜索答案的模糊查找
                            filteredQuestions.add(question)
                    }
                    adapter?.questions = filteredQuestions
                    // Reported on every non-blank text change, so typing a word reports this event
                    // once per keystroke.
                    ParentAnalysisEvents.reportSimpleEvent("完成搜索")
                }

                // Both branches replace the adapter's list wholesale, so a full refresh is used.
                adapter?.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
    }

    /**
     * 搜索感应器
     */
    private fun onSearchTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            ParentAnalysisEvents.reportSimpleEvent("点击搜索")
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally
        // and takes focus.
        return false
    }

    /**
     * 更新未读数量（回调）
     */
    private fun updateUnreadCount(unreadNumber: Int) {
        adapter?.updateUnreadCount(unreadNumber)
    }


    /**
     * 撤销rxbus事件注册
     */
    override fun onDestroy() {
        // Unregistering with the stored observable stops later unread posts from reaching this
        // fragment's adapter.
        if (unreadSubscription != null) {
            RxBus.get()
                .unregister("PC_CUSTOMER_SERVICE_UNREAD_NUMBER", unreadSubscription!!)
        }
        super.onDestroy()
    }


    //给app好评的按钮点击
    private fun onPraiseClick(view: View) {
        // Without an active network only a toast is shown, and the rating call is skipped.
        if (!NetUtil.isNetActive()){
            ToastUtil.toastShort("网络不给力！请检查网络设置")
            return
        }
        BusinessMarketUtil.giveMePraise(App.get().packageName)
    }
}
