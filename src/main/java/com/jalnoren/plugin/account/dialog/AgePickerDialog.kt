/*
 * Shows a dialog with three linked wheels for picking a date by year, month and day, with years
 * running from minYear up to the current year. initView sizes the layout and then calls initData,
 * which fills the year, month and day lists in that order, since each depends on the one before,
 * and then sets up the wheels. When timestamp is 0, each list ends in a "未设置" placeholder that
 * stays selected until the user scrolls that wheel to a real value, and the placeholder is then
 * removed. Scrolling the year or month wheel refills the day list. Confirm is debounced, is
 * refused while any placeholder remains, and hands the chosen date to OnDatePickedListener before
 * dismissing.
 */
package com.jalnoren.plugin.account.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.widget.Toast
import com.jalnoren.app.App
import com.jalnoren.base.BaseDialog
import com.jalnoren.plugin.account.databinding.DialogDatepickerBinding
import com.jalnoren.plugin.account.widget.pickers.common.LineConfig
import com.jalnoren.plugin.account.widget.pickers.listeners.OnWheelListener
import com.jalnoren.plugin.account.widget.pickers.util.DateUtils
import com.jalnoren.utils.LayoutUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import jonathanfinerty.once.Once

/** 年龄选择Dialog  */
class AgePickerDialog(mContext: Context, timestamp: Long) : BaseDialog(mContext) {

    /**
     * Receives the confirmed date; when it is null, confirm only closes the dialog.
     */
    private var listener: OnDatePickedListener? = null
    private val mContext: Context = mContext
    /**
     * Turns the "year-month-day" string built in onConfirmClick into milliseconds, using the
     * default time zone, so the result is local midnight of that day.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Lowest year offered; fillYears lists from here up to maxYear, so 2009..2024 gives 16 entries
     * before any placeholder.
     */
    private var minYear = 2009
    private var minMonth = 1
    private var minDay = 1
    /**
     * Replaced by the current calendar year in initData before any list is filled.
     */
    private var maxYear = 2020
    private var maxMonth = 12
    /**
     * Set by fillDays to the length of the month being shown, which is where the day list ends.
     */
    private var daysInMonth = 31
    /**
     * Backing lists handed to the wheels; each may end with the "未设置" placeholder, so while the
     * matching unset flag is true, an index of size - 1 means nothing has been chosen yet.
     */
    private val years = ArrayList<String>()
    private val months = ArrayList<String>()
    private val days = ArrayList<String>()
    /**
     * Indices into the three lists; they are replaced by the value each setItems call returns, and
     * the getSelected methods clamp them to the list size.
     */
    private var selectedYearIndex = 0
    private var selectedMonthIndex = 0
    private var selectedDayIndex = 0

    /**
     * Preset date in milliseconds since the epoch; 0 means no date, which starts every wheel on
     * the placeholder.
     */
    var timestamp: Long = 0

    private var selectedTextColor: Int = 0
    /**
     * Starting values only; initView rescales both sizes by the phone's unit size before initData
     * passes them to the wheels.
     */
    private var textSize = 48
    private var normalTextSize = 42

    private var unselectedTextColor = -0xACACAC
    private var lineConfig = LineConfig()

    private var offset = 1
    private var canLoop = false
    /**
     * When true, a year change rebuilds both the month and day lists; otherwise only a February
     * selection is refreshed.
     */
    private var autoSyncDays = false
    /**
     * Each flag stays true while its wheel still carries "未设置"; initData sets them from timestamp,
     * the wheel handlers clear them on the first real choice, and confirm is refused while any is
     * true.
     */
    private var yearUnset = true
    private var monthUnset = true
    private var dayUnset = true

    private var wheelListener: OnWheelListener? = null

    /**
     * Called on confirm with the parsed milliseconds, the "year-month-day" string, and the three
     * parts as shown on the wheels.
     */
    interface OnDatePickedListener {
        fun onDatePicked(timestamp: Long, date: String, year: String, month: String, day: String)
    }

    init {
        this.timestamp = timestamp
    }



    fun setOnDatePickedListener(onDatePickerListeners: OnDatePickedListener) {
        listener = onDatePickerListeners
    }

    /**
     * Styles the year wheel and loads the years. The item height uses the same 420 design units as
     * the wheel list height in initView, and friction is ten times the platform default, so flings
     * travel less far. The index returned by setItems replaces selectedYearIndex.
     */
    private fun setupYearWheel() {
        binding.yearWheel.textSize = textSize
        binding.yearWheel.normalTextSize = normalTextSize
        binding.yearWheel.selectedTextColor = selectedTextColor
        binding.yearWheel.unSelectedTextColor = unselectedTextColor
        binding.yearWheel.setLineConfig(lineConfig)
        binding.yearWheel.offset = offset
        binding.yearWheel.itemHeight = (App.getPhoneConf().unitSize * 420).toInt()
        binding.yearWheel.setCanLoop(canLoop)
        binding.yearWheel.setFriction(10 * ViewConfiguration.getScrollFriction())
        selectedYearIndex = binding.yearWheel.setItems(years, selectedYearIndex)
        binding.yearWheel.setEndText("年")
        binding.yearWheel.setOnWheelChangeListener { index, value ->
            onYearWheel(
                index,
                value
            )
        }
    }

    /**
     * Same styling for the month wheel, with "月" appended to each label and onMonthWheel as the
     * change callback.
     */
    private fun setupMonthWheel() {
        binding.monthWheel.textSize = textSize
        binding.monthWheel.normalTextSize = normalTextSize
        binding.monthWheel.selectedTextColor = selectedTextColor
        binding.monthWheel.unSelectedTextColor = unselectedTextColor
        binding.monthWheel.setLineConfig(lineConfig)
        binding.monthWheel.offset = offset
        binding.monthWheel.itemHeight = (App.getPhoneConf().unitSize * 420).toInt()
        binding.monthWheel.setCanLoop(canLoop)
        binding.monthWheel.setFriction(10 * ViewConfiguration.getScrollFriction())
        selectedMonthIndex = binding.monthWheel.setItems(months, selectedMonthIndex)
        binding.monthWheel.setEndText("月")
        binding.monthWheel.setOnWheelChangeListener { index, value ->
            onMonthWheel(
                index,
                value
            )
        }
    }

    /**
     * Same styling for the day wheel, with "日" appended and onDayWheel as the change callback.
     */
    private fun setupDayWheel() {
        binding.dayWheel.textSize = textSize
        binding.dayWheel.normalTextSize = normalTextSize
        binding.dayWheel.selectedTextColor = selectedTextColor
        binding.dayWheel.unSelectedTextColor = unselectedTextColor
        binding.dayWheel.setLineConfig(lineConfig)
        binding.dayWheel.offset = offset
        binding.dayWheel.itemHeight = (App.getPhoneConf().unitSize * 420).toInt()
        binding.dayWheel.setCanLoop(canLoop)
        binding.dayWheel.setFriction(10 * ViewConfiguration.getScrollFriction())
        selectedDayIndex = binding.dayWheel.setItems(days, selectedDayIndex)
        binding.dayWheel.setEndText("日")
        binding.dayWheel.setOnWheelChangeListener { index, value -> onDayWheel(index, value) }
    }


    /**
     * The first move off the trailing placeholder removes it and reloads the wheel at the new
     * index; because yearUnset is then false, the placeholder is never added again.
     */
    private fun onYearWheel(index: Int, year: String) {
        if (yearUnset && index != years.size - 1) {
            yearUnset = false
            years.remove("未设置")
            selectedYearIndex = binding.yearWheel.setItems(years, index)
        }
        selectedYearIndex = index
        if (wheelListener != null) {
            wheelListener!!.onYearWheeled(selectedYearIndex, year)
        }

        // Without auto sync, only February needs its days refilled, because its length depends on
        // the year: 29 days in 2020, 28 in 2021.
        if (autoSyncDays) {
            val selectedYear = DateUtils.trimZero(getSelectedYear())
            fillMonths(selectedYear)
            selectedMonthIndex = binding.monthWheel.setItems(months, selectedMonthIndex)
            fillDays(
                selectedYear,
                DateUtils.trimZero(months[selectedMonthIndex])
            )
            selectedDayIndex = binding.dayWheel.setItems(days, selectedDayIndex)
        } else if (selectedMonthIndex == 1) { // February
            val selectedYear = DateUtils.trimZero(getSelectedYear())
            fillDays(selectedYear, DateUtils.trimZero(months[selectedMonthIndex]))
            selectedDayIndex = binding.dayWheel.setItems(days, selectedDayIndex)
        }
    }

    /**
     * Removes the month placeholder on the first real choice and then refills the days for the new
     * month; moving from "01" to "04" shrinks the list from 31 to 30 entries. While dayUnset is
     * still true, fillDays appends the day placeholder again and points selectedDayIndex at it, so
     * the day wheel stays on "未设置".
     */
    private fun onMonthWheel(index: Int, month: String) {
        if (monthUnset && index != months.size - 1) {
            monthUnset = false
            months.remove("未设置")
            selectedMonthIndex = binding.monthWheel.setItems(months, index)
        }
        selectedMonthIndex = index
        if (wheelListener != null) {
            wheelListener!!.onMonthWheeled(selectedMonthIndex, month)
        }

        val selectedYear = DateUtils.trimZero(getSelectedYear())
        val selectedMonth = DateUtils.trimZero(getSelectedMonth())
        fillDays(selectedYear, selectedMonth)
        selectedDayIndex = binding.dayWheel.setItems(days, selectedDayIndex)
    }

    private fun onDayWheel(index: Int, day: String) {
        // Unlike year and month, the day wheel also ignores the index already selected, so the
        // placeholder is kept while that position is reported.
        if (dayUnset && index != days.size - 1 && index != selectedDayIndex) {
            dayUnset = false
            days.remove("未设置")
            selectedDayIndex = binding.dayWheel.setItems(days, index)
        }
        selectedDayIndex = index
        if (wheelListener != null) {
            wheelListener!!.onDayWheeled(selectedDayIndex, day)
        }
    }

    /** 填充年数据  */
    private fun fillYears(year: Int) {
        // Lists the years in ascending order when minYear < maxYear and in descending order when
        // minYear > maxYear, and stores the position of year as selectedYearIndex; a year outside
        // the range leaves the old index in place.
        years.clear()
        val startYear: Int
        val endYear: Int
        if (minYear == maxYear) {
            years.add(minYear.toString())
            selectedYearIndex = 0
        } else if (minYear < maxYear) {
            startYear = minYear
            endYear = maxYear
            var i = startYear
            var j = 0
            while (i <= endYear) {
                years.add(i.toString())
                if (i == year) {
                    selectedYearIndex = j
                }
                i++
                j++
            }
        } else {
            startYear = minYear
            endYear = maxYear
            var i = startYear
            var j = 0
            while (i >= endYear) {
                years.add(i.toString())
                if (i == year) {
                    selectedYearIndex = j
                }
                i--
                j++
            }
        }
        // With no preset date, the placeholder follows the last year and is selected, so
        // 2009..2024 gives 17 items with index 16 selected.
        if (yearUnset) {
            years.add("未设置")
            selectedYearIndex = years!!.size - 1
        }
    }

    /** 填充对应的月数据  */
    private fun fillMonths(year: Int) {
        months.clear()
        val startMonth: Int
        val endMonth: Int
        // Rejects month bounds outside 1..12 before any list is built.
        if (minMonth < 1 || maxMonth < 1 || minMonth > 12 || maxMonth > 12) {
            throw IllegalArgumentException("Month out of range [1-12]")
        }
        // When the minimum and maximum year are equal, only the months between minMonth and
        // maxMonth are offered. Otherwise the minimum year starts at minMonth, the maximum year
        // ends at maxMonth, and every other year gets all twelve.
        if (minYear == maxYear) {
            if (minMonth > maxMonth) {
                startMonth = maxMonth
                endMonth = minMonth
                var i = startMonth
                while (i >= endMonth) {
                    months.add(DateUtils.fillZero(i))
                    i--
                }
            } else {
                startMonth = minMonth
                endMonth = maxMonth
                var i = startMonth
                while (i <= endMonth) {
                    months.add(DateUtils.fillZero(i))
                    i++
                }
            }
        } else if (year == minYear) {
            for (i in minMonth..12) {
                months.add(DateUtils.fillZero(i))
            }
        } else if (year == maxYear) {
            for (i in 1..maxMonth) {
                months.add(DateUtils.fillZero(i))
            }
        } else {
            for (i in 1..12) {
                months.add(DateUtils.fillZero(i))
            }
        }
        if (monthUnset) {
            months.add("未设置")
            selectedMonthIndex = months!!.size - 1
        }
    }

    /** 根据年月填充天  */
    private fun fillDays(year: Int, month: Int) {
        days.clear()
        if (selectedYearIndex == maxYear) {
            days.add("未设置")
            return
        }
        // Each branch runs from a start day to the month length from DateUtils; the branches for
        // the minimum year and month start at minDay, the others at 1. With minDay at 1, April
        // gives 30 entries.
        var startDay: Int
        var endDay: Int
        daysInMonth = DateUtils.calculateDaysInMonth(year, month)
        if (year == minYear && month == minMonth && year == maxYear && month == maxMonth) {
            startDay = minDay
            endDay = daysInMonth
            var i = startDay
            while (i <= endDay) {
                days.add(DateUtils.fillZero(i))
                i++
            }
        } else if (year == minYear && month == minMonth) {
            startDay = minDay
            endDay = daysInMonth
            var i = startDay
            while (i <= endDay) {
                days.add(DateUtils.fillZero(i))
                i++
            }
        } else if (year == maxYear && month == maxMonth) {
            startDay = 1
            endDay = daysInMonth
            var i = startDay
            while (i <= endDay) {
                days.add(DateUtils.fillZero(i))
                i++
            }
        } else {
            startDay = 1
            endDay = daysInMonth
            var i = startDay
            while (i <= endDay) {
                days.add(DateUtils.fillZero(i))
                i++
            }
        }
        // Because selectedDayIndex is forced onto the placeholder here, every refill made while
        // dayUnset is true returns the day wheel to "未设置".
        if (dayUnset) {
            days.add("未设置")
            selectedDayIndex = days.size - 1
        }
    }

    /**
     * Clamps the index into range first. When the placeholder is selected, it returns the entry
     * just before it, so callers always get a parseable year: index 16 of 2009..2024 plus the
     * placeholder returns "2024".
     */
    private fun getSelectedYear(): String {
        if (years.size <= selectedYearIndex) {
            selectedYearIndex = years.size - 1
        }
        if (yearUnset && selectedYearIndex == years.size - 1) {
            return years[selectedYearIndex - 1]
        }
        return years[selectedYearIndex]
    }

    /**
     * Same rule for months: with the placeholder after "12" the result is "12", which is why
     * initData's first day fill covers 31 days.
     */
    private fun getSelectedMonth(): String {
        if (months.size <= selectedMonthIndex) {
            selectedMonthIndex = months.size - 1
        }
        if (monthUnset && selectedMonthIndex == months.size - 1) {
            return months[selectedMonthIndex - 1]
        }
        return months[selectedMonthIndex]
    }

    private fun getSelectedDay(): String {
        if (days.size <= selectedDayIndex) {
            selectedDayIndex = days.size - 1
        }
        if (dayUnset && selectedDayIndex == days.size - 1) {
            return days[selectedDayIndex - 1]
        }
        return days[selectedDayIndex]
    }

    /**
     * Creates the binding; binding is lateinit, so any read of it before this runs throws.
     */
    override fun initContentView(): View {
        binding = DialogDatepickerBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    private lateinit var binding: DialogDatepickerBinding
    override fun initView() {
        LayoutUtil.initRelWH(binding.dialogLayout, 984f, 0f)

        LayoutUtil.initPadding(binding.dialogLayout,104f, 82f, 104f, 34f, )

        //中间的列表布局
        LayoutUtil.initLinView(binding.wheelListLayout, 0f, 420f, 0f, 0f, 0f, 56f)
        LayoutUtil.initLinMargins(binding.yearWheel, 0f, 0f, 80f, 0f)
        LayoutUtil.initLinMargins(binding.monthWheel, 40f, 0f, 40f, 0f)
        LayoutUtil.initLinMargins(binding.dayWheel, 80f, 0f, 0f, 0f)

        //底部两个按钮
        LayoutUtil.initLinWH(binding.cancelText, 230f, 110f)
        LayoutUtil.initLinView(binding.confirmText, 230f, 110f, 80f, 0f, 0f, 0f)
        LayoutUtil.initTs(binding.cancelText, 40)
        LayoutUtil.initTs(binding.confirmText, 40)



        // Set before initData, because the wheel setup methods read textSize and normalTextSize.
        textSize = (App.getPhoneConf().unitSize * 48).toInt()
        normalTextSize = (App.getPhoneConf().unitSize * 42).toInt()

        initData()

        bindClickListeners()
    }

    /**
     * A tap on the outer root dismisses the dialog; the empty listener on dialogLayout takes taps
     * on the panel itself, so they never reach the root.
     */
    private fun bindClickListeners() {
        binding.dialogRoot.setOnClickListener { v: View -> onCloseClick(v) }
        binding.dialogLayout.setOnClickListener { v: View -> onNoOpClick(v) }
        binding.cancelText.setOnClickListener { v: View -> onCancelClick(v) }
        binding.confirmText.setOnClickListener { v: View -> onConfirmClick(v) }
    }

    //只负责关闭Dialog...
    private fun onCloseClick(clickedView: View?) {
        this@AgePickerDialog.dismiss()
    }

    private fun onNoOpClick(clickedView: View?) {}

    private fun onCancelClick(clickedView: View?) {
        this@AgePickerDialog.dismiss()
    }

    //先判断是否快速联点了，再判断年龄是否设置完整
    private fun onConfirmClick(clickedView: View?) {
        // Ignores a confirm that comes within 800 ms of the previous accepted one; each accepted
        // click marks the tag again.
        if (Once.beenDone(800L, AgePickerDialog::class.toString())) {
            return
        }
        Once.clearAndMarkDone(AgePickerDialog::class.toString())
        // While any wheel is still on "未设置", confirm only shows a toast and leaves the dialog
        // open.
        if (yearUnset || monthUnset || dayUnset) {
            val toast = Toast.makeText(App.get(), "", Toast.LENGTH_SHORT)
            toast.setText("年龄设置不全，请您设置完整的年龄~")
            toast.show()
            return
        }
        if (listener != null) {
            // The wheel values are joined into a string such as "2015-03-07", which dateFormat
            // then parses into milliseconds.
            val date = "${getSelectedYear()}-${getSelectedMonth()}-${getSelectedDay()}"
            listener!!.onDatePicked(
                dateFormat.parse(date).time,
                date,
                getSelectedYear(),
                getSelectedMonth(), getSelectedDay()
            )
        }
        // Closes after a complete selection, whether or not a listener is set.
        dismiss()
    }

    /**
     * 不提供公共方法给别人调用
     *
     */
    private fun initData() {
        lineConfig.thick = App.getPhoneConf().unitSize * 3

        //使用当前日期、填充
        val calendar = Calendar.getInstance()
        // The current year becomes the upper bound, so the year wheel ends at this year.
        maxYear = calendar[Calendar.YEAR]
        daysInMonth = calendar[Calendar.DAY_OF_MONTH]
        // With no preset date, every list gets a trailing placeholder and the calendar stays on
        // today.
        if (timestamp == 0L) {//默认显示-未设置的时间
            yearUnset = true
            monthUnset = true
            dayUnset = true
            selectedMonthIndex = 11
        } else {
            calendar.time = Date(timestamp)
            yearUnset = false
            monthUnset = false
            dayUnset = false
            // Calendar.MONTH counts from 0 and the month list starts at "01", so this value is
            // also the list index: March gives 2, which points at "03".
            selectedMonthIndex = calendar[Calendar.MONTH]
        }

        //先填充年
        fillYears(calendar[Calendar.YEAR])
        //这里拿到的selectedYear一定是没有最后一个的...
        val selectedYear = DateUtils.trimZero(getSelectedYear())
        //再填充月
        fillMonths(selectedYear)
        //最后填充天
        fillDays(selectedYear, DateUtils.trimZero(getSelectedMonth()))
        // Day of month counts from 1 while the list starts at "01", so the 7th becomes index 6.
        selectedDayIndex = calendar[Calendar.DAY_OF_MONTH] - 1

        // The line above overwrote the day index, so wheels that are still unset are pointed back
        // at their trailing placeholder.
        if (monthUnset) {
            selectedMonthIndex = months.size - 1
        }
        if (dayUnset) {
            selectedDayIndex = days.size - 1
        }

        // The wheels are set up only after all three lists exist, because each setup passes its
        // list and index to setItems.
        setupYearWheel()
        setupMonthWheel()
        setupDayWheel()
    }

}
