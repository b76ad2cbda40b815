package com.jalnoren.plugin.parentcenter.commonproblem.ui.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.app.App
import com.jalnoren.config.bean.QuestionBean
import com.jalnoren.customerservice.CustomServiceLogic
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.databinding.AdapterCommonProblemBinding
import com.jalnoren.plugin.parentcenter.databinding.AdapterCommonProblemBottomViewBinding
import com.jalnoren.plugin.parentcenter.ui.activity.AdPersonalizedRecommendationActivity
import com.jalnoren.plugin.parentcenter.widget.UnReadNumberTextView
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.superdo.magina.autolayout.util.LayoutUtil
import jonathanfinerty.once.Once

/**
 * The list holds question rows followed by exactly one footer row, so positions
 * 0..questions.size-1 map straight to the list.
 */
class CommonProblemAdapter(
    var questions: List<QuestionBean>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    //footer 缓存
    private var footerViewHolder: FooterViewHolder? = null

    /**
     * The callbacks are read at click time, not at bind time, so setting them after binding still
     * works.
     */
    var refundCallback: (() -> Unit)? = null
    var feedbackCallback: (() -> Unit)? = null
    var customerServiceCallback: (() -> Unit)? = null
    var cancelAccountCallback: (() -> Unit)? = null

    /**
     * Never zero: with an empty list the footer alone sits at position 0.
     */
    override fun getItemCount(): Int {
        //问题列表 + 底部 footer
        return questions.size + 1
    }

    /**
     * -1 作为 footer 的 ViewType
     * 0 作为问题项的 ViewType
     */
    override fun getItemViewType(position: Int) = if (position == itemCount - 1) {
        -1
    } else {
        // The footer is always the last position; the view type depends on position, not on the
        // data.
        0
    }

    /**
     * One expanded item at most; -1 means none is expanded. It is an adapter position, so it is
     * not adjusted when the list changes.
     */
    var expandedPosition: Int = -1 // 初始时所有项都折叠


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        if (holder is QuestionViewHolder) {
            // Safe to index here because the footer position never holds a QuestionViewHolder.
            holder.bind(questions[position])
        } else if (holder is FooterViewHolder) {
            holder.bindFooter()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return if (viewType == -1) {
            FooterViewHolder(
                AdapterCommonProblemBottomViewBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
                .apply {
                    // Only the latest footer holder is kept, so updateUnreadCount reaches
                    // whichever footer was created last.
                    footerViewHolder = this
                }
        } else {
            // Inflated without a parent, so the root's layout params from the XML are not applied.
            val binding= AdapterCommonProblemBinding.inflate(LayoutInflater.from(parent.context))
            QuestionViewHolder(binding)
        }
    }

    /**
     * Update the list of questions and notify the adapter.
     */
    fun updateQuestions(questions: List<QuestionBean>) {
        this.questions = questions
        // A full refresh also rebinds the footer, which resets the unread badge from
        // CustomServiceLogic.
        notifyDataSetChanged()
    }

    /**
     * 更新未读消息数
     * @param count
     */
    fun updateUnreadCount(count: Int) {
        //更新未读数量
        footerViewHolder?.setUnreadCount(count)

    }

    /**
     * Footer(底部) ViewHolder
     */
    inner class FooterViewHolder(private val binding: AdapterCommonProblemBottomViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindFooter() {
            // Display version number and channel
            binding.tvVersion.text = "版本号${
                ParentCenterUtils.getAppVersionName(
                    App.get().packageName
                )
            } ${App.get().channel}"
            // 客服等按钮
            binding.btnFeedbackAbout?.apply {
                // Evaluated at bind time for the label, but again at click time, so the click
                // follows the current state even if the label is stale.
                if (CustomServiceLogic.isCustomServiceOpen()) {
                    //使用客服
                    text = "联系客服"
                    // This event is recorded on every bind while customer service is open, not
                    // once per screen.
                    AnalysisManager.recordEvent("ZC6C334F3_200E_0D8C_A06E_D96458C2F3F9")
                } else {
                    //反馈
                    text = "提交问题反馈"
                }
                // 客服等按钮 单击事件
                setOnClickListener {
                    // Fast repeated taps are dropped before either path runs.
                    if (ParentCenterUtils.isFastClick().not()) {
                        if (CustomServiceLogic.isCustomServiceOpen()) {
                            customerServiceCallback?.invoke()
                        } else {
                            feedbackCallback?.invoke()
                        }
                    }
                }
            }
            // 客服未读数 背景图
            ShapeBuilder.create()
                .radius(23f)
                .solid(R.color.pc_customer_service_unread_bg)
                .build(binding.unReadNumberTv)

            // 设置初始未读数
            setUnreadCount(CustomServiceLogic.getUserUnreadCount())
        }


        /**
         * 设置未读数，并在布局完成后重新定位未读数
         * @param count
         */
        fun setUnreadCount(count: Int) {
            val unReadTv = binding.unReadNumberTv
            unReadTv.setUnReadNumber(count)
            // Posted so that width and height are measured before the offset is computed; read
            // directly, they could still be zero.
            unReadTv.post {
                adjustBadgePosition(unReadTv)
            }
        }

        /**
         * 重新定位未读数
         */
        private fun adjustBadgePosition(unReadTv: UnReadNumberTextView) {
            //按自身宽高的一半偏移，使中心落在定位点上
            LayoutUtil.adapterView4RL(
                unReadTv,
                0f,
                0f,
                0f,
                -(unReadTv.height / 2f),
                -(unReadTv.width / 2f),
                0f
            )

        }
    }


    inner class QuestionViewHolder(private val binding: AdapterCommonProblemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(question: QuestionBean) {
            binding.tvName.text = question.name

            // Use TextView to display answer with custom span
            question.answer?.let {
                when {
                    // Suffix matching on the answer text chooses the link; the three checks are
                    // tested in order and the first match wins.
                    it.endsWith("注销账号") -> {
                        applyCancelAccountLink(binding.tvAnswer, it)
                    }

                    it.endsWith("申请退款") -> {
                        applyRefundLink(binding.tvAnswer, it)
                    }

                    it.endsWith("广告个性化设置>>") -> {
                        applyCustomizeLink(binding.tvAnswer, it)
                    }

                    else -> binding.tvAnswer.text = it
                }
            }

            // Every bind sets both states, so recycled holders never keep the look of another row.
            if (layoutPosition == expandedPosition) {
                binding.ivArrow.rotation = 90f
                binding.tvName.setTextColor(itemView.context.resources.getColor(R.color.pc_text_color))
                binding.llName.setBackgroundResource(R.drawable.bg_group_open)
                binding.tvAnswer.visibility = View.VISIBLE
            } else {
                binding.ivArrow.rotation = 0f
                binding.tvName.setTextColor(itemView.context.resources.getColor(R.color.pc_black_color))
                binding.llName.setBackgroundResource(R.drawable.bg_group_ont_open)
                binding.tvAnswer.visibility = View.GONE
            }

            itemView.setOnClickListener {
                // Collapse the previously expanded item, if any
                expandedPosition = if (expandedPosition == layoutPosition) {
                    -1 // Collapse the current item
                } else {
                    // Taking a new position replaces the old one, so opening one item closes the
                    // previous one.
                    layoutPosition // Expand the current item
                }
                // A full refresh is needed because both the old and the new expanded rows must
                // rebind.
                notifyDataSetChanged() // Notify adapter to update views
            }

        }

        private fun applyCancelAccountLink(
            tvAnswer: TextView?,
            answer: String,
        ) {
            val builder = SpannableStringBuilder()
            // A trailing space is added so the span can end one character before the text's end,
            // which keeps taps past the last character from hitting the link.
            val fullText = "$answer " // Add a space at the end of the text
            builder.append(fullText)

            // Define start and end for the clickable span
            val cancelAccountSpan = CancelAccountSpan(this@CommonProblemAdapter)
            // Only its length is used: seven characters. For an answer ending in "注销账号", fullText
            // ends "…注销账号 ", so the span covers fullText.length-7 to length-1, the last six
            // characters before the space, "账号" plus four earlier characters.
            val cancelAccountText = "注销   "
            // The link color is opaque white, which overrides ClickableSpan's default link color.
            val colorSpan = ForegroundColorSpan(Color.parseColor("#ffffffff"))

            // Apply the clickable span
            builder.setSpan(
                cancelAccountSpan,
                fullText.length - cancelAccountText.length,
                fullText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(
                colorSpan,
                fullText.length - cancelAccountText.length,
                fullText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Set the text and enable click handling
            tvAnswer?.movementMethod = LinkMovementMethod.getInstance()
            // The movement method must be set, or the ClickableSpan receives no taps.
            tvAnswer?.text = builder
        }

        private fun applyRefundLink(
            tvAnswer: TextView?,
            answer: String,
        ) {
            val builder = SpannableStringBuilder()
            val fullText = "$answer " // Add a space at the end of the text
            builder.append(fullText)

            // Define start and end for the clickable span
            val refundSpan = RefundSpan(this@CommonProblemAdapter)
            // Same seven-character length, so the span covers the last six characters before the
            // added space.
            val refundText = "退款   "
            val colorSpan = ForegroundColorSpan(Color.parseColor("#ffffffff"))

            // Apply the clickable span
            builder.setSpan(
                refundSpan,
                fullText.length - refundText.length,
                fullText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(
                colorSpan,
                fullText.length - refundText.length,
                fullText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Set the text and enable click handling
            tvAnswer?.movementMethod = LinkMovementMethod.getInstance()
            tvAnswer?.text = builder
        }

        private fun applyCustomizeLink(
            tvAnswer: TextView?,
            answer: String,
        ) {
            val builder = SpannableStringBuilder()
            val fullText = "$answer " // Add a space at the end of the text
            builder.append(fullText)

            // Define start and end for the clickable span
            val customizeSpan = PersonalizedRecommendationSpan()
            // Length 12 matches the "广告个性化设置>>" suffix (11) plus the space, so the span covers
            // exactly that suffix.
            val customizeText = "广告个性化设置>> "
            val colorSpan = ForegroundColorSpan(Color.parseColor("#ffffffff"))

            // Apply the clickable span
            builder.setSpan(
                customizeSpan,
                fullText.length - customizeText.length,
                fullText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            builder.setSpan(
                colorSpan,
                fullText.length - customizeText.length,
                fullText.length - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Set the text and enable click handling
            tvAnswer?.movementMethod = LinkMovementMethod.getInstance()
            tvAnswer?.text = builder
        }
    }

    /**
     * Holds the adapter so the click reads whichever callback is current.
     */
    class RefundSpan(private val adapter: CommonProblemAdapter) : ClickableSpan() {
        override fun onClick(widget: View) {
            adapter.refundCallback?.invoke()
        }
    }

    class CancelAccountSpan(private val adapter: CommonProblemAdapter) : ClickableSpan() {
        override fun onClick(widget: View) {
            adapter.cancelAccountCallback?.invoke()
        }
    }
    /**
     * Once keys on the view id, so taps within 800 ms on views with the same id count as one;
     * views without an id share one key.
     */
    class PersonalizedRecommendationSpan( ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Debounce taps with Once
            if (Once.beenDone(
                    800L,
                    widget.id.toString()
                )
            ) return
            // Starts from the app's current activity, not from the widget's context.
            val curAct = App.get().curAct
            AdPersonalizedRecommendationActivity.start(curAct)
        }
    }


}
