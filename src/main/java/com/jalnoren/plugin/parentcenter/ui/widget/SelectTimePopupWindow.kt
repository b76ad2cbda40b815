/*
 * A focusable popup listing time strings in a vertical RecyclerView. When the given selection is
 * found in the list, it opens scrolled to that entry. Everything is built in the constructor. Its
 * width is fixed in scaled units, and its height is capped by the space the caller says remains on
 * screen. Selection callbacks reach the caller only through setOnSelectTimeListener, which passes
 * the listener to the adapter.
 */
package com.jalnoren.plugin.parentcenter.ui.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.app.App
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.common.ParentCenterUtils
import com.jalnoren.plugin.parentcenter.ui.adapter.OnTimeSelectListener
import com.jalnoren.plugin.parentcenter.ui.adapter.SelectTimeAdapter

class SelectTimePopupWindow(
    mContext: Context,
    timeList: MutableList<String>?,
    extra_height: Int,
    select_time: String
) : PopupWindow(mContext) {

    /**
     * Created in init before any listener can be set, so setOnSelectTimeListener is valid right
     * after construction.
     */
    private val selectTimeAdapter: SelectTimeAdapter

    fun setOnSelectTimeListener(selectTimeInterface: OnTimeSelectListener) {
        selectTimeAdapter.setOnItemClickListener(selectTimeInterface)
    }

    init {
        val mLayoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = mLayoutInflater.inflate(R.layout.pop_timeselect, null)
        val rvList = contentView.findViewById<RecyclerView>(R.id.rv_list)
        rvList.layoutManager = LinearLayoutManager(mContext)
        selectTimeAdapter = SelectTimeAdapter(mContext, timeList, select_time)
        rvList.adapter = selectTimeAdapter
        // Scrolls to the first entry equal to select_time. A null list, an empty selection or no
        // match leaves the list at the top.
        if (timeList != null && !TextUtils.isEmpty(select_time)) {
            val num = timeList.size
            for (i in 0 until num) {
                if (select_time == timeList[i]) {
                    rvList.scrollToPosition(i)
                    break
                }
            }
        }
        setContentView(contentView)
        width = (260 * App.getPhoneConf().getUnitSize()).toInt()
        // Limit the height to the space left on screen
        val layoutHeight = ParentCenterUtils.getScreenShortSide() - extra_height - 70
        height =
            if (layoutHeight < (363 * App.getPhoneConf().getUnitSize()).toInt())
                layoutHeight
            else
                (363 * App.getPhoneConf().getUnitSize()).toInt()
        isFocusable = true
        isTouchable = true
        // A background drawable is set alongside outside-touchable so taps outside the popup are
        // delivered and dismiss it.
        val dw = ColorDrawable(ContextCompat.getColor(mContext, R.color.black100))
        isOutsideTouchable = true
        setBackgroundDrawable(dw)
    }
}
