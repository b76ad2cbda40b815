/*
 * Shows a dialog with three wheels for year, month and day and reports the picked date as epoch
 * milliseconds plus zero-padded strings. initView sizes the layout, then initSelection sets the
 * ranges from today and from timeMillis, fills the shared years, months and days lists and hands
 * each list to its wheel. While a part's unset flag is true, its list ends with an "未设置"
 * placeholder. Scrolling that wheel away from the placeholder removes it and clears the flag. Year
 * and month changes refill the days list, and confirm reports a date only once all three flags are
 * cleared.
 */
package com.jalnoren.plugin.account.dialog

import android.content.Context
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import com.jalnoren.app.App
import com.jalnoren.base.BaseDialog
import com.jalnoren.plugin.account.databinding.DialogDatepickerBinding
import com.jalnoren.plugin.account.widget.pickers.common.LineConfig
import com.jalnoren.plugin.account.widget.pickers.listeners.OnWheelListener
import com.jalnoren.plugin.account.widget.pickers.util.DateUtils
import com.jalnoren.plugin.account.widget.pickers.util.DateUtils.fillZero
import com.jalnoren.plugin.account.widget.pickers.util.DateUtils.trimZero
import com.jalnoren.utils.LayoutUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import jonathanfinerty.once.Once

/**
 * 日期选择
 */
class DatePickerDialog(private val mContext: Context, timeMillis: Long) : BaseDialog(mContext) {

    /**
     * Assigned in initContentView, which has to run before initView, because initView reads every
     * view through this binding.
     */
    private lateinit var binding: DialogDatepickerBinding

    private var datePickerListener: OnDatePickerListener? = null
    /**
     * Has no explicit time zone, so parse in onConfirmClick gives the start of that day in the
     * device's default zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Zero means no preset date, which makes initSelection add placeholders to all three wheels;
     * setTimeMillis changes the dialog only if it is called before initSelection runs.
     */
    private var timeMillis: Long = timeMillis

    // region 属性
    private var minYear = 2009
    /**
     * fillMonths throws IllegalArgumentException unless minMonth and maxMonth both lie in 1..12.
     */
    private var minMonth = 1
    private var minDay = 1
    /**
     * maxYear and maxDay are replaced in initSelection by today's year and day of month; fillDays
     * later replaces maxDay again with the length of the month it fills.
     */
    private var maxYear = 2020
    private var maxMonth = 12
    private var maxDay = 31

    /**
     * Set text size for WheelView
     */
    private var textSize: Int = 48

    /**
     * Set text size for side items
     */
    private var normalTextSize: Int = 42

    /**
     * Set selected text color for WheelView
     */
    private var selectedTextColor = 0

    /**
     * Set unselected text color for WheelView
     */
    private var unSelectedTextColor = -0xACACAC

    /**
     * Set separation line config for WheelView
     */
    private var lineConfig = LineConfig()

    /**
     * Set item offset from center
     */
    private var offset = 1

    /**
     * Set whether can be looped
     */
    private var canLoop = false

    /**
     * Whether changing the year also refills the months
     */
    private var monthChained = false

    /**
     * if year is unset
     */
    private var yearUnset = true

    /**
     * if month is unset
     */
    private var monthUnset = true

    /**
     * if day is unset
     */
    private var dayUnset = true

    /**
     * Each fill method clears and refills its list in place, and the same list object is passed to
     * the wheel through setItems.
     */
    private val years: ArrayList<String> = ArrayList()
    private val months: ArrayList<String> = ArrayList()
    private val days: ArrayList<String> = ArrayList()

    // -----------------------index pointer-----------------------
    /**
     * Selected year index pointer
     */
    private var selectedYearIndex = 0
    /**
     * Selected month index pointer
     */
    private var selectedMonthIndex = 0
    /**
     * Selected day index pointer
     */
    private var selectedDayIndex = 0
    // -----------------------index pointer-----------------------

    private var wheelListener: OnWheelListener? = null
    // endregion 属性


    override fun initContentView(): View {
        binding = DialogDatepickerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        LayoutUtil.initRelWH(binding.dialogLayout, 984f, 0f)
        LayoutUtil.initPadding(binding.dialogLayout, 104f, 82f, 104f, 34f)
        LayoutUtil.initLinView(binding.wheelListLayout,
            0f, 420f,
            0f, 0f, 0f, 56f)

        LayoutUtil.initLinMargins(binding.yearWheel, 0f, 0f, 80f, 0f)
        LayoutUtil.initLinMargins(binding.monthWheel, 40f, 0f, 40f, 0f)
        LayoutUtil.initLinMargins(binding.dayWheel, 80f, 0f, 0f, 0f)

        LayoutUtil.initLinWH(binding.cancelText, 230f, 110f)
        LayoutUtil.initLinView(binding.confirmText, 230f, 110f, 80f, 0f, 0f, 0f)

        LayoutUtil.initTs(binding.cancelText, 40)
        LayoutUtil.initTs(binding.confirmText, 40)

        // Text sizes are scaled by the device unit size here, before initSelection, because the
        // setup methods read these fields.
        textSize = (48 * App.getPhoneConf().unitSize).toInt()
        normalTextSize = (42 * App.getPhoneConf().unitSize).toInt()

        initSelection()
        bindClickListeners()
    }

    private fun initSelection() {
        lineConfig.thick = 3f * App.getPhoneConf().unitSize
        val calendar = Calendar.getInstance()
        val yearNow = calendar.get(Calendar.YEAR)
        // Read before the calendar is moved to timeMillis, so maxDay is today's day of month and
        // not the preset's.
        val daysNow = calendar.get(Calendar.DAY_OF_MONTH)

        maxYear = yearNow
        maxDay = daysNow

        // The months list starts at January, so the zero-based Calendar.MONTH works as a list
        // index; for example March gives 2, which is the entry "03".
        if (timeMillis != 0L) {
            calendar.time = Date(timeMillis)
            yearUnset = false
            monthUnset = false
            dayUnset = false
            selectedMonthIndex = calendar.get(Calendar.MONTH)
        } else {
            yearUnset = true
            monthUnset = true
            dayUnset = true
            selectedMonthIndex = 11
        }

        // The calendar's year is the preset year when timeMillis is set and the current year
        // otherwise, and fillYears selects the matching entry.
        fillYears(calendar.get(Calendar.YEAR))

        // getSelectedYear skips the placeholder, so in unset mode this is the last real year in
        // the list; with an ascending range that is maxYear.
        val year = trimZero(getSelectedYear())

        fillMonths(year)

        val month = trimZero(getSelectedMonth())
        fillDays(year, month)

        // Converts the one-based day of month to an index, for example day 15 becomes index 14,
        // which is "15". This overrides the index that fillDays set.
        selectedDayIndex = calendar.get(Calendar.DAY_OF_MONTH) - 1

        // In unset mode every wheel starts on its placeholder, which is always the last item.
        if (monthUnset) {
            selectedMonthIndex = months.size - 1
        }
        if (dayUnset) {
            selectedDayIndex = days.size - 1
        }

        // The wheels are set up only after all three lists are filled; each setItems return value
        // is stored back as the selected index.
        setupYearWheel()
        setupMonthWheel()
        setupDayWheel()
    }

    private fun setupYearWheel() {
        binding.yearWheel.apply {
            setTextSize(textSize)
            setNormalTextSize(normalTextSize)
            setSelectedTextColor(selectedTextColor)
            setUnSelectedTextColor(unSelectedTextColor)
            setLineConfig(lineConfig)
            setOffset(offset)
            setItemHeight((420f * App.getPhoneConf().unitSize).toInt())
            setCanLoop(canLoop)
            // The fling friction is ten times the platform's scroll friction, which makes a fling
            // stop sooner.
            setFriction(10 * ViewConfiguration.getScrollFriction())
            selectedYearIndex = setItems(years, selectedYearIndex)
            setEndText("年")
            setOnWheelChangeListener { index, item -> onYearWheel(index, item) }
        }
    }

    private fun onYearWheel(index: Int, item: String) {
        val selectYear: Int
        // The first move off the placeholder removes it. It is the last item, so the indices of
        // the other items do not change, and the wheel is reloaded at the index the user picked.
        if (yearUnset && index != years.size - 1) {
            yearUnset = false
            years.remove("未设置")
            selectedYearIndex = binding.yearWheel.setItems(years, index)
        }

        selectedYearIndex = index
        wheelListener?.onYearWheeled(selectedYearIndex, item)

        if (!monthChained) {
            // Index 1 is February, the only month whose length depends on the year, so only then
            // are the days refilled for leap years.
            if (selectedMonthIndex == 1) {
                fillDays(trimZero(getSelectedYear()),
                    trimZero(months[selectedMonthIndex]))
                selectedDayIndex = binding.dayWheel.setItems(days, selectedDayIndex)
            }
            return
        }

        // 去除左边'0'之后的年份 trim '0' on the left
        selectYear = trimZero(getSelectedYear())

        // 填充月份 fill months
        fillMonths(selectYear)
        // The month index is kept at whatever index setItems actually applied to the refilled
        // list.
        selectedMonthIndex = binding.monthWheel.setItems(months, selectedMonthIndex)

        // 填充日期 fill days
        fillDays(selectYear, trimZero(months[selectedMonthIndex]))
        selectedDayIndex = binding.dayWheel.setItems(days, selectedDayIndex)
    }


    /**
     * 填充年份
     */
    private fun fillYears(yearNow: Int) {
        years.clear()
        if (minYear == maxYear) {
            years.add(minYear.toString())
            selectedYearIndex = 0;
        } else if (minYear < maxYear) {
            for (year in minYear..maxYear) {
                years.add(year.toString())
                if (year == yearNow) selectedYearIndex = years.size - 1
            }
        } else if (maxYear < minYear) {
            for (year in minYear downTo maxYear) {
                years.add(year.toString())
                if (year == yearNow) selectedYearIndex = years.size - 1
            }
        }

        if (yearUnset) {
            years.add("未设置")
            selectedYearIndex = years.size - 1
        }
    }

    private fun setupMonthWheel() {
        binding.monthWheel.apply {
            setTextSize(textSize)
            setNormalTextSize(normalTextSize)
            setSelectedTextColor(selectedTextColor)
            setUnSelectedTextColor(unSelectedTextColor)
            setLineConfig(lineConfig)
            setOffset(offset)
            setItemHeight((420f * App.getPhoneConf().unitSize).toInt())
            setCanLoop(canLoop)
            setFriction(10 * ViewConfiguration.getScrollFriction())
            selectedMonthIndex = setItems(months, selectedMonthIndex)
            setEndText("月")
            setOnWheelChangeListener { index, item -> onMonthWheel(index, item) }
        }
    }

    private fun fillMonths(selectYear: Int) {
        months.clear()
        // Local copies let the range check and the loops use the same values.
        val minMonth: Int = minMonth
        val maxMonth: Int = maxMonth

        if (minMonth < 1 || maxMonth < 1 || minMonth > 12 || maxMonth > 12) {
            throw IllegalArgumentException("Month out of range [1-12]")
        }

        // A single-year range lists minMonth..maxMonth, counting down when the bounds are
        // reversed. In the boundary years only the part of the year inside the bounds is listed;
        // with the defaults 1 and 12, every branch yields "01".."12".
        if (minYear == maxYear) {
            if (minMonth > maxMonth) {
                for (month in maxMonth downTo minMonth) months.add(fillZero(month))
            } else {
                for (month in minMonth..maxMonth) months.add(fillZero(month))
            }

        } else if (selectYear == minYear) {
            for (month in minMonth..12) months.add(fillZero(month))
        } else if (selectYear == maxYear) {
            for (month in 1..maxMonth) months.add(fillZero(month))
        } else {
            for (month in 1..12) months.add(fillZero(month))
        }

        if (monthUnset) {
            months.add("未设置")
            selectedMonthIndex = months.size - 1
        }
    }

    /**
     * Works like onYearWheel for removing the placeholder, then always refills the days for the
     * new month; for example February of a leap year gives "01".."29", plus the placeholder while
     * the day is still unset.
     */
    private fun onMonthWheel(index: Int, item: String) {
        if (monthUnset && index != months.size - 1) {
            monthUnset = false
            months.remove("未设置")
            selectedMonthIndex = binding.monthWheel.setItems(months, index)
        }

        selectedMonthIndex = index
        wheelListener?.onMonthWheeled(selectedMonthIndex, item)

        // 填充日期 fill days
        fillDays(trimZero(getSelectedYear()), trimZero(getSelectedMonth()))
        selectedDayIndex = binding.dayWheel.setItems(days, selectedDayIndex)
    }


    private fun setupDayWheel() {
        binding.dayWheel.apply {

            setTextSize(textSize)
            setNormalTextSize(normalTextSize)
            setSelectedTextColor(selectedTextColor)
            setUnSelectedTextColor(unSelectedTextColor)
            setLineConfig(lineConfig)
            setOffset(offset)
            setItemHeight((420f * App.getPhoneConf().unitSize).toInt())
            setCanLoop(canLoop)
            setFriction(10 * ViewConfiguration.getScrollFriction())
            selectedDayIndex = setItems(days, selectedDayIndex)
            setEndText("日")
            setOnWheelChangeListener { index, item -> onDayWheel(index, item) }

        }
    }

    /**
     * 填充日期
     *
     * @param year
     * @param month
     */
    private fun fillDays(year: Int, month: Int) {
        days.clear()
        val maxDayOf: Int
        if (selectedYearIndex == maxYear) {
            days.add("未设置")
            return
        }

        // The month length comes from DateUtils for this year and month, for example 30 for month
        // 4.
        maxDayOf = DateUtils.calculateDaysInMonth(year, month)
        this.maxDay = maxDayOf

        // With minDay at 1, every branch lists 1..maxDayOf, so each day of the month appears once,
        // zero-padded by fillZero.
        if (year == minYear && month == minMonth && year == maxYear && month == maxMonth) {
            for (day in minDay..maxDayOf) days.add(fillZero(day))
        } else if (year == minYear && month == minMonth) {
            for (day in minDay..maxDayOf) {
                days.add(fillZero(day))
            }
        } else if (year == maxYear && month == maxMonth) {
            for (day in 1..maxDayOf) days.add(fillZero(day))
        } else {
            for (day in 1..maxDayOf) days.add(fillZero(day))
        }

        // The placeholder goes last and takes the selection, which matches how getSelectedDay and
        // onDayWheel find it.
        if (dayUnset) {
            days.add("未设置")
            selectedDayIndex = days.size - 1
        }
    }


    private fun onDayWheel(index: Int, item: String) {
        // The day placeholder is dropped only when the new index is not the last item and not the
        // current selection.
        if (dayUnset && index != days.size - 1 && index != selectedDayIndex) {
            dayUnset = false
            days.remove("未设置")
            // Reloads the wheel without the placeholder while keeping the index the user scrolled
            // to.
            selectedDayIndex = binding.dayWheel.setItems(days, index)
        }

        selectedDayIndex = index
        wheelListener?.onDayWheeled(selectedDayIndex, item)
    }


    private fun  bindClickListeners() {
        // A tap on the outer root closes the dialog. The inner layout's empty listener takes taps
        // inside the panel, so they do not reach the root.
        binding.dialogRoot.setOnClickListener { onCloseClick(it) }
        binding.dialogLayout.setOnClickListener { onNoOpClick(it) }

        binding.cancelText.setOnClickListener { onCancelClick(it) }
        binding.confirmText.setOnClickListener { onConfirmClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Ignores a confirm if the Once tag was marked done within the last 800 milliseconds;
        // otherwise it records this tap as the new mark.
        if (Once.beenDone(800L, AgePickerDialog::class.toString())) {
            return
        } else {
            Once.clearAndMarkDone(AgePickerDialog::class.toString())
        }

        // Refuses to report a partial date and shows a toast instead, leaving the dialog open.
        if (yearUnset || monthUnset || dayUnset) {
            val toast: Toast = Toast.makeText(App.get(), "", Toast.LENGTH_SHORT)
            toast.setText("年龄设置不全，请您设置完整的年龄~")
            toast.show()
            return
        }

        if (datePickerListener != null) {
            // Joins the padded parts into the yyyy-MM-dd form that dateFormat parses, for example
            // a year with "03" and "07".
            val date = getSelectedYear()+"-"+getSelectedMonth()+"-"+getSelectedDay()
            val timeMills = dateFormat.parse(date).time
            datePickerListener!!.onDateSelected(timeMills, date, getSelectedYear(), getSelectedMonth(), getSelectedDay())
        }
        // Dismisses whether or not a listener was registered.
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onNoOpClick(view: View) {

    }

    fun setOnDatePickerListener(listener: OnDatePickerListener) { datePickerListener = listener }

    // ===========================================================
    // Interface
    // ===========================================================
    interface OnDatePickerListener {
        /**
         * dateMills 选择的时间戳
         * date: yyyy-MM-dd
         * year: yyyy
         * month: MM
         * day: dd
         */
        fun onDateSelected(dateMills: Long, date: String, year: String, month: String, day: String)
    }

    fun getTimeMillis(): Long {
        return timeMillis
    }

    fun setTimeMillis(timeMillis: Long) {
        this.timeMillis = timeMillis
    }

    // 获取月份
    private fun getSelectedMonth(): String {
        // Pulls an index that runs past the list back to the last item. If the placeholder is
        // selected in unset mode, the month before it is returned instead; for example, with
        // "01".."12" plus the placeholder at index 12, the result is "12".
        if (months.size <= selectedMonthIndex) selectedMonthIndex = months.size - 1
        if (monthUnset && selectedMonthIndex == months.size - 1) {
            return months[selectedMonthIndex - 1]
        } else {
            return months[selectedMonthIndex]
        }
    }

    // 获取年
    private fun getSelectedYear(): String {
        // Same rule as getSelectedMonth: the placeholder is never returned, so initSelection and
        // the refill paths always get a real year to parse.
        if (years.size <= selectedYearIndex) selectedYearIndex = years.size - 1
        if (yearUnset && selectedYearIndex == years.size - 1) {
            return years[selectedYearIndex - 1]
        } else {
            return years[selectedYearIndex]
        }
    }

    // 获取日
    private fun getSelectedDay(): String {
        // Same clamping and placeholder skipping, so confirm and the refills always see an actual
        // day string.
        if (days.size <= selectedDayIndex) selectedDayIndex = days.size - 1
        if (dayUnset && selectedDayIndex == days.size - 1) {
            return days[selectedDayIndex - 1]
        } else {
            return days[selectedDayIndex]
        }
    }

}
