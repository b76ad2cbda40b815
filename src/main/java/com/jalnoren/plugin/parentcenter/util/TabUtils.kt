/*
 * Builds custom tab views: a frame holding a centred text and a small hidden red oval. The setters
 * find those children again by their string tags to restyle the text or toggle the oval. It also
 * adjusts tab margins after layout and formats the last-use time. On tabs that createTabView did
 * not build, setTabTextSelected and setRedPointVisible do nothing.
 */
package com.jalnoren.plugin.parentcenter.util

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.jalnoren.plugin.parentcenter.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Tabs of the parent centre pages (a text with an optional red point) and the "last used" text.
 */
object TabUtils {

    /**
     * These tags are the only link between createTabView and the setters, which look the children
     * up with findViewWithTag.
     */
    private const val TAG_TEXT = "tab_text"
    private const val TAG_RED_POINT = "tab_red_point"
    private val COLOR_SELECTED = Color.parseColor("#FF6F3B")
    private val COLOR_NORMAL = Color.parseColor("#999999")

    @JvmStatic
    fun createTabView(context: Context, text: String, selected: Boolean): View {
        val layout = FrameLayout(context)
        val textView = TextView(context)
        textView.tag = TAG_TEXT
        textView.text = text
        textView.gravity = Gravity.CENTER
        layout.addView(textView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val point = View(context)
        point.tag = TAG_RED_POINT
        point.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        point.visibility = View.GONE
        // The point is sixteen by sixteen pixels, pinned to the top end corner, and stays GONE
        // until setRedPointVisible shows it.
        layout.addView(point, FrameLayout.LayoutParams(16, 16, Gravity.TOP or Gravity.END))
        applySelected(textView, selected)
        return layout
    }

    private fun applySelected(textView: TextView, selected: Boolean) {
        textView.setTextColor(if (selected) COLOR_SELECTED else COLOR_NORMAL)
        textView.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    @JvmStatic
    fun setTabTextSelected(tab: TabLayout.Tab?, selected: Boolean) {
        // A null tab, a tab without a custom view, or one lacking the tagged text returns without
        // change.
        val textView = tab?.customView?.findViewWithTag<TextView>(TAG_TEXT) ?: return
        applySelected(textView, selected)
    }

    @JvmStatic
    fun setRedPointVisible(tab: TabLayout.Tab?, visible: Boolean) {
        tab?.customView?.findViewWithTag<View>(TAG_RED_POINT)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Insets the tab indicator by the given left and right padding of each tab.
     */
    @JvmStatic
    fun setTabIndicatorPadding(tabLayout: TabLayout, left: Int, right: Int) {
        // Posted so it runs after the layout pass. It treats the TabLayout's first child as the
        // strip of tab views, clears each tab's padding, then sets its left and right margins.
        // Views whose params carry no margins are skipped.
        tabLayout.post {
            val strip = tabLayout.getChildAt(0) as? ViewGroup ?: return@post
            for (i in 0 until strip.childCount) {
                val tabView = strip.getChildAt(i)
                tabView.setPadding(0, 0, 0, 0)
                val params = tabView.layoutParams as? ViewGroup.MarginLayoutParams ?: continue
                params.leftMargin = left
                params.rightMargin = right
                tabView.layoutParams = params
            }
            tabLayout.requestLayout()
        }
    }

    /**
     * @param time the last use in epoch milliseconds, 0 when never used
     */
    @JvmStatic
    fun formatLastUsed(time: Long): String {
        val context = com.jalnoren.app.App.get()
        // Zero or any negative time counts as never used.
        if (time <= 0) {
            return context.getString(R.string.pc_never_used)
        }
        // Uses a new formatter on each call, in the default locale and time zone, giving
        // year-month-day.
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(time))
        return context.getString(R.string.pc_last_used, date)
    }
}
