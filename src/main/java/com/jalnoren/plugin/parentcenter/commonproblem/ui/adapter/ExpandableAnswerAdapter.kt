/*
 * Feeds an expandable list with question groups, each made of a title and a list of answer lines.
 * Group rows show the title with an arrow that is rotated and recolored while the group is
 * expanded, and each child row shows one answer line. Answer lines ending with the logout or
 * refund phrase get their last four characters turned into a tappable link by applyLogoutLink or
 * applyRefundLink, which attach AccountLogoutSpan or RefundLinkSpan. Group and child rows both
 * reuse recycled views through holder objects stored in each view's tag.
 */
package com.jalnoren.plugin.parentcenter.commonproblem.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.utils.LayoutUtil
import com.jalnoren.utils.UIUtil

/**
 * answers is indexed directly by group and child position on every call, so its contents decide
 * the counts, ids and row text.
 */
class ExpandableAnswerAdapter(val context: Context, var answers: MutableList<Answer>) : BaseExpandableListAdapter() {
    /**
     * One group: title is the group row text, and answer holds its child rows in display order.
     */
    data class Answer(var title: String, var answer: MutableList<String>)

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return answers[groupPosition].answer[childPosition]
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Ids are plain positions, so a child id only identifies a row within its own group.
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, recycledView: View?, parent: ViewGroup?): View {
        val holder: ChildViewHolder
        // 先定义使用的view，避免产生重复的view
        val view: View?
        var convertView: View? = recycledView
        // Only a freshly inflated row gets a new holder. A recycled row brings its holder in the
        // tag, so findViewById runs once per row view.
        if (convertView == null) {
            holder = ChildViewHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child, parent, false)
            holder.textView = convertView.findViewById(R.id.tv_context)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ChildViewHolder
        }
        view = convertView

        // Margins and text size are reapplied on every bind, whether the row is new or recycled.
        LayoutUtil.initRelMargins(holder.textView, 110f, 30f, 30f, 30f)
        LayoutUtil.initTs(holder.textView, 40, 34)


        val ans = answers[groupPosition].answer[childPosition]

        // Checks run in order. A line ending with the logout phrase gets the logout link, one
        // ending with the refund phrase gets the refund link, and any other line is shown as plain
        // text.
        when {
            ans.endsWith("注销账号") -> {
                // 设置注销
                applyLogoutLink(holder.textView, ans)
            }
            ans.endsWith("申请退款") -> {
                // 申请退款
                applyRefundLink(holder.textView, ans)
            }
            else -> {
                holder.textView?.text = answers[groupPosition].answer[childPosition]
            }
        }

        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return answers[groupPosition].answer.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return answers[groupPosition]
    }

    override fun getGroupCount(): Int {
        return answers.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, recycledView: View?, parent: ViewGroup): View {
        var convertView: View? = recycledView
        var holder: GroupViewHolder
        // Layout sizing is applied only when the row is inflated, because a recycled row keeps the
        // sizes it already has.
        if (convertView == null) {
            holder = GroupViewHolder()
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group, parent,false)
            holder.titleView = convertView.findViewById(R.id.tv_title)
            holder.arrowImage = convertView.findViewById(R.id.iv_arrow)
            holder.itemLayout = convertView.findViewById(R.id.rl_item)
            holder.expandLayout = convertView.findViewById(R.id.lin_ex_group)
            LayoutUtil.initRelView(holder.expandLayout, 0f, 110f, 0f, 30f, 0f, 0f)
            LayoutUtil.initLinView(holder.arrowImage, 80f,80f, 26f, 0f, 6f, 0f)
            LayoutUtil.initTs(holder.titleView, 46)
            convertView.tag = holder
        } else {
            holder = convertView.tag as GroupViewHolder
        }
       holder.titleView?.text = answers[groupPosition].title

        // While expanded, the arrow bitmap is rebuilt and rotated 90 degrees on every bind, and
        // the cast requires the arrow resource to be a bitmap drawable. While collapsed, the
        // unrotated resource is used directly.
        if (isExpanded) {
            var matrix = Matrix()
            val drawable = UIUtil.getResources().getDrawable(R.mipmap.iv_answer_arrow)
            val bitmap = ((drawable) as BitmapDrawable).bitmap
            matrix.setRotate(90f)
            val newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            holder.arrowImage?.setBackgroundDrawable(BitmapDrawable(newBitmap))
            holder.titleView?.setTextColor(context.resources.getColor(R.color.pc_text_color))
            holder.expandLayout?.setBackgroundResource(R.drawable.bg_group_open)
        } else {
            holder.arrowImage?.setBackgroundResource(R.mipmap.iv_answer_arrow)
            holder.titleView?.setTextColor(context.resources.getColor(R.color.pc_black_color))
            holder.expandLayout?.setBackgroundResource(R.drawable.bg_group_ont_open)
        }
        // convertView cannot be null here, since both branches above assign it.
        return convertView!!
    }

    private fun applyRefundLink(view: TextView?, txt: String) {
        val sb = SpannableStringBuilder()
        // A space is appended so the span can stop one character before the end. For a
        // 10-character line, tempTxt has length 11 and the span runs from 6 to 10 exclusive, which
        // is the last four characters of the line: the four-character phrase the caller matched
        // on.
        val tempTxt = "$txt "
        sb.append(tempTxt)

        val myClickableSpan: ClickableSpan = RefundLinkSpan()
        // The same range is painted opaque white so the link stands apart from the rest of the
        // line.
        val colorSpan = ForegroundColorSpan(Color.parseColor("#ffffffff"))
        sb.setSpan(myClickableSpan, tempTxt.length - 5, tempTxt.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(colorSpan, tempTxt.length - 5, tempTxt.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod lets the TextView pass taps on to the ClickableSpan; without it the
        // range would only be colored.
        view?.movementMethod = LinkMovementMethod.getInstance()
        view?.text = sb
    }

    /**
     * Builds the same layout as applyRefundLink, but a tap on the range runs AccountLogoutSpan.
     */
    private fun applyLogoutLink(view: TextView?, txt: String) {
        val sb = SpannableStringBuilder()
        val tempTxt = "$txt "
        sb.append(tempTxt)

        val myClickableSpan: ClickableSpan = AccountLogoutSpan()
        val colorSpan = ForegroundColorSpan(Color.parseColor("#ffffffff"))
        sb.setSpan(myClickableSpan, tempTxt.length - 5, tempTxt.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb.setSpan(colorSpan, tempTxt.length - 5, tempTxt.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view?.movementMethod = LinkMovementMethod.getInstance()
        view?.text = sb
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Cached views of one group row, kept in the row's tag.
     */
    private inner class GroupViewHolder {
        var titleView: TextView? = null
        var arrowImage: ImageView? = null
        var itemLayout: RelativeLayout? = null
        var  expandLayout: LinearLayout? = null
    }


    /**
     * Cached text view of one answer row, kept in the row's tag.
     */
    private inner class ChildViewHolder {
        var textView: TextView? = null
    }
}
