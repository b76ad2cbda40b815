/*
 * Shows and edits a baby's name, gender and birthday, keeping a local BabyInfoBean copy of what
 * AccountManager holds and writing every accepted change back through saveBabyInfo.
 * fillBabyInfoViews loads the stored data into the views and must run before initStyles, because
 * the gender wheel and the year, month and day wheels take their starting indices from babyInfo.
 * The name is committed when the soft keyboard closes. Gender and birthday are chosen on wheels
 * inside editor panels that slide up from the container's bottom edge and back down. The year list
 * drives the month list, which drives the day list, so a wheel change rebuilds the lists below it
 * and reapplies the stored indices.
 */
package com.jalnoren.plugin.parentcenter.account.ui.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.jalnoren.app.App
import com.jalnoren.plugin.account.widget.pickers.common.LineConfig
import com.jalnoren.plugin.account.widget.pickers.util.DateUtils
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.base.MaxLengthTextWatcher
import com.jalnoren.plugin.parentcenter.databinding.PcAccountFragmentBabyinfoBinding
import com.jalnoren.umeng.UmengAnalytics
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UserUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.core.utils.KeyboardUtils
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.template.BaseFragment
import com.ralbetec.jalnoren.utils.RxBus
import com.superdo.magina.autolayout.AutoLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import rx.Observable

class BabyInfoFragment : BaseFragment() {

    private lateinit var binding: PcAccountFragmentBabyinfoBinding
    /**
     * Observable registered on RxBus under "LOGIN", kept so onDestroy can unregister the same
     * instance.
     */
    private var loginSubscription: Observable<Boolean>? = null

    /**
     * Working copy edited by the views; fillBabyInfoViews overwrites its fields from
     * AccountManager, and this same object is passed to updateBabyInfo.
     */
    private var babyInfo: BabyInfoBean = BabyInfoBean()

    /**
     * Positions in yearItems, monthItems, dayItems and genderNames; they can outlive a list
     * rebuild, so the getSelected methods clamp them before indexing.
     */
    private var selectedYearIndex = 0
    private var selectedMonthIndex = 0
    private var selectedDayIndex = 0
    private var selectedGenderIndex = 0

    /**
     * Defaults only; initStyles replaces the sizes from the phone unit size, and replaces the
     * colors from resources when a context is attached.
     */
    private var pickerTextSize = 48
    private var pickerNormalTextSize = 42
    private var pickerSelectedColor = -5948146
    private var pickerUnselectedColor = -12632256

    private var lineConfig = LineConfig()
    private var pickerOffset = 2
    private var pickerCanLoop = true

    private val genderNames = listOf("男宝宝", "女宝宝")

    /**
     * Selectable date range: the start stays fixed, initDefaultDate moves the end to today, and
     * buildDayList later reuses endDay for the length of the chosen month.
     */
    private var startYear = 2009
    private var startMonth = 1
    private var startDay = 1
    private var endYear = 2020
    private var endMonth = 12
    private var endDay = 31

    /**
     * Wheel labels; years are plain numbers, while months and days come from DateUtils.fillZero,
     * so initSelectedDate compares against the same form.
     */
    private val yearItems = ArrayList<String>()
    private val monthItems = ArrayList<String>()
    private val dayItems = ArrayList<String>()

    /**
     * Parses the year-month-day string built from the wheel labels, in the default time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * False until all three date wheels are set up; while false, a year change only records its
     * index instead of rebuilding the month and day wheels.
     */
    private var monthListReady = false

    /*** view ***/

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = PcAccountFragmentBabyinfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters: the stored baby data must be in babyInfo before initStyles builds the
        // wheels, since their starting positions come from it.
        fillBabyInfoViews()
        initStyles()
        bindListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.get().unregister("LOGIN", loginSubscription)
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the keyboard callback only runs while the
        // fragment is resumed.
        KeyboardUtils.unregisterSoftInputChangedListener(activity)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from AccountManager on each resume and re-selects the wheels, so changes made
        // elsewhere show up.
        fillBabyInfoViews()
        refreshWheels()
        KeyboardUtils.registerSoftInputChangedListener(activity, ::onSoftInputChanged)
    }

    /*** func ***/

    private fun fillBabyInfoViews() {
        // Copies field by field into the existing babyInfo rather than replacing it; with no
        // stored info the fields reset to an empty name, sex 0 and birthday 0.
        val savedInfo = AccountManager.getBabyData().getBabyInfo()
        if (savedInfo != null) {
            babyInfo.name = savedInfo.name
            babyInfo.sex = savedInfo.sex
            babyInfo.birthday = savedInfo.birthday
        } else {
            babyInfo.name = ""
            babyInfo.sex = 0
            babyInfo.birthday = 0L
        }

        if (!TextUtils.isEmpty(babyInfo.name)) {
            binding.nameInput.setText(babyInfo.name)
        } else {
            binding.nameInput.setText("")
        }

        // A birthday of 0 or less means unset and leaves the age label empty.
        if (babyInfo.birthday > 0) {
            binding.birthdayText.text =
                UserUtil.calculateAge(babyInfo.birthday).toString() + "周岁"
        } else {
            binding.birthdayText.text = ""
        }

        // Sex 1 maps to wheel index 0 and sex 2 to index 1, the reverse of onGenderClick; any
        // other value clears the label and leaves selectedGenderIndex as it was.
        when (babyInfo.sex) {
            1 -> {
                selectedGenderIndex = 0
                binding.babyAgeText.text = "男宝宝"
            }
            2 -> {
                selectedGenderIndex = 1
                binding.babyAgeText.text = "女宝宝"
            }
            else -> binding.babyAgeText.text = ""
        }

        // The hint stays visible until name, birthday and sex are all set.
        if (isBabyInfoComplete) {
            binding.notCompleteText.visibility = View.GONE
        } else {
            binding.notCompleteText.visibility = View.VISIBLE
        }
    }

    private fun initStyles() {
        lineConfig.setShadowVisible(true)
        lineConfig.setVisible(false)

        // Colors are only read from resources while the fragment is attached; otherwise the field
        // defaults stay.
        context?.let {
            lineConfig.color = it.resources.getColor(R.color.pc_line)
            pickerSelectedColor = it.resources.getColor(R.color.pc_blue_color)
            pickerUnselectedColor = it.resources.getColor(R.color.pc_text_normal_color)
        }

        // Sizes scale with the device unit size; for example, a unit size of 2.0 gives 92 and 72.
        pickerTextSize = (App.getPhoneConf().unitSize * 46).toInt()
        pickerNormalTextSize = (App.getPhoneConf().unitSize * 36).toInt()

        // Sets up the gender wheel and then the date wheels, both of which read the indices just
        // set by fillBabyInfoViews.
        bindGenderAndBirthdayClicks()
        initButtons()
    }

    private fun initButtons() {
        binding.ageOk.setOnClickListener {
            val y = getSelectedYear()
            val m = getSelectedMonth()
            val d = getSelectedDay()

            // For example, year 2015, month label 03 and day label 07 join as "2015-03-07", which
            // parses to epoch milliseconds at local midnight.
            val birthDay = "$y-$m-$d"
            babyInfo.birthday = dateFormat.parse(birthDay).time
            binding.birthdayText.text =
                UserUtil.calculateAge(babyInfo.birthday).toString() + "周岁"
            // Saves before the panel closes; the whole babyInfo is sent, including name and sex.
            saveBabyInfo()

            hideAgeEditor()
            animateEditorPanel(false)
        }

        binding.ageCancel.setOnClickListener { hideAgeEditor(); animateEditorPanel(false) }

        // A month outside 1 to 12 in buildMonthList throws; catching it here lets the rest of the
        // view set up, although the date wheels may then stay unconfigured.
        try {
            initDefaultDate()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills each list and selects in it before building the next, because months depend on the
     * selected year and days on the selected year and month; initSelectedDate runs after each
     * build so it can match the birthday, or today, in the list just filled.
     */
    private fun initDefaultDate() {
        val calendar = Calendar.getInstance()
        // The range ends today, so with startYear 2009 and a current year Y, the year wheel lists
        // 2009 to Y in ascending order.
        endYear = calendar.get(Calendar.YEAR)
        endMonth = calendar.get(Calendar.MONTH) + 1
        endDay = calendar.get(Calendar.DAY_OF_MONTH)

        buildYearList()
        initSelectedDate()

        val year = DateUtils.trimZero(getSelectedYear());
        buildMonthList(year)
        initSelectedDate()

        val month = DateUtils.trimZero(getSelectedMonth());
        buildDayList(year, month)

        initSelectedDate()

        setupYearWheel()
        setupMonthWheel()
        setupDayWheel()
        // Set last so that year callbacks raised while the wheels are being set up do not rebuild
        // lists that are not ready.
        monthListReady = true
    }

    private fun setupYearWheel() {
        binding.yearWheel.setTextSize(pickerTextSize)
        binding.yearWheel.setNormalTextSize(pickerNormalTextSize)
        binding.yearWheel.setSelectedTextColor(pickerSelectedColor)
        binding.yearWheel.setUnSelectedTextColor(pickerUnselectedColor)
        binding.yearWheel.setLineConfig(lineConfig)
        binding.yearWheel.setOffset(pickerOffset)
        binding.yearWheel.setItemHeight((405 * App.getPhoneConf().unitSize).toInt())
        binding.yearWheel.setCanLoop(pickerCanLoop)
        // Keeps the index that setItems returns as the current selection.
        selectedYearIndex = binding.yearWheel.setItems(yearItems, selectedYearIndex)
        binding.yearWheel.setEndText("年")
        binding.yearWheel.setOnWheelChangeListener(::onYearWheelChanged)
    }

    private fun setupGenderWheel() {
        binding.sexWheel.setTextSize(pickerTextSize)
        binding.sexWheel.setNormalTextSize(pickerNormalTextSize)
        binding.sexWheel.setSelectedTextColor(pickerSelectedColor)
        binding.sexWheel.setUnSelectedTextColor(pickerUnselectedColor)
        binding.sexWheel.setLineConfig(lineConfig)
        binding.sexWheel.setOffset(pickerOffset)
        binding.sexWheel.setItemHeight((405 * App.getPhoneConf().unitSize).toInt())
        // Only two fixed options, so unlike the date wheels this wheel never loops.
        binding.sexWheel.setCanLoop(false)
        binding.sexWheel.setItems(genderNames, selectedGenderIndex)
        binding.sexWheel.setOnWheelChangeListener(::onGenderWheelChanged)
    }

    private fun setupMonthWheel() {
        binding.monthWheel.setTextSize(pickerTextSize)
        binding.monthWheel.setNormalTextSize(pickerNormalTextSize)
        binding.monthWheel.setSelectedTextColor(pickerSelectedColor)
        binding.monthWheel.setUnSelectedTextColor(pickerUnselectedColor)
        binding.monthWheel.setLineConfig(lineConfig)
        binding.monthWheel.setOffset(pickerOffset)
        binding.monthWheel.setItemHeight((405 * App.getPhoneConf().unitSize).toInt())
        binding.monthWheel.setCanLoop(pickerCanLoop)
        selectedMonthIndex = binding.monthWheel.setItems(monthItems, selectedMonthIndex)
        binding.monthWheel.setEndText("月")
        binding.monthWheel.setOnWheelChangeListener(::onMonthWheelChanged)
    }

    private fun setupDayWheel() {
        binding.dayWheel.setTextSize(pickerTextSize)
        binding.dayWheel.setNormalTextSize(pickerNormalTextSize)
        binding.dayWheel.setSelectedTextColor(pickerSelectedColor)
        binding.dayWheel.setUnSelectedTextColor(pickerUnselectedColor)
        binding.dayWheel.setLineConfig(lineConfig)
        binding.dayWheel.setOffset(pickerOffset)
        binding.dayWheel.setItemHeight((405 * App.getPhoneConf().unitSize).toInt())
        binding.dayWheel.setCanLoop(pickerCanLoop)
        selectedDayIndex = binding.dayWheel.setItems(dayItems, selectedDayIndex)
        binding.dayWheel.setEndText("日")
        binding.dayWheel.setOnWheelChangeListener(::onDayWheelChanged)
    }

    /**
     * Complete only when the name is non-empty, the birthday is positive and isNotSetSex is false;
     * both saveBabyInfo and fillBabyInfoViews rely on it.
     */
    private val isBabyInfoComplete: Boolean
        get() = !TextUtils.isEmpty(babyInfo.name)
                && babyInfo.birthday > 0
                && !babyInfo.isNotSetSex

    private fun bindListeners() {
        // A LOGIN event reloads the stored data and re-selects the wheels; the returned observable
        // is kept for onDestroy.
        loginSubscription = RxBus.get().register("LOGIN", Boolean::class.java)
            ?.also {
                it.subscribe { result ->
                    run {
                        fillBabyInfoViews()
                        refreshWheels()
                    }
                }
            }

        binding.nameRow.setOnClickListener(::onNameEditorClick)
        binding.birthdayRow.setOnClickListener(::onAgeEditorClick)
        binding.ageRow.setOnClickListener(::onGenderEditorClick)
        // Limits the name to 8 through MaxLengthTextWatcher.
        binding.nameInput.addTextChangedListener(MaxLengthTextWatcher(8, binding.nameInput))
        binding.container.setOnClickListener(::onBlankAreaClick)
    }

    private fun getSelectedYear(): String {
        // Clamps a stale index to the last entry when the list has shrunk; for example, index 30
        // in a 30-entry day list becomes 29. An empty list gives -1, and the lookup then throws.
        if (yearItems.size <= selectedYearIndex) {
            selectedYearIndex = yearItems.size - 1
        }
        return yearItems[selectedYearIndex]
    }

    private fun getSelectedMonth(): String {
        if (monthItems.size <= selectedMonthIndex) {
            selectedMonthIndex = monthItems.size - 1
        }
        return monthItems[selectedMonthIndex]
    }

    private fun getSelectedDay(): String {
        if (dayItems.size <= selectedDayIndex) {
            selectedDayIndex = dayItems.size - 1
        }
        return dayItems[selectedDayIndex]
    }

    /**
     * Tapping the blank area closes whichever editor is open and moves the info layout back.
     */
    private fun onBlankAreaClick(view: View) {
        hideGenderEditor();
        hideAgeEditor();
        animateEditorPanel(false);
    }

    private fun animateEditorPanel(showEditor: Boolean) {
        // 0 is the resting position; when showing, the translation cancels the existing top margin
        // so the layout's top lands 30 units from its parent's top.
        var y = 0f
        if (showEditor) {
            // 设置父容器偏移
            y = 30 * AutoLayout.getUnitSize() - (binding.babyInfoLayout.layoutParams as RelativeLayout.LayoutParams).topMargin
        }
        if (binding.babyInfoLayout.translationY == y) {
            // 状态没变化，不需要动画
            return
        }
        // Animates from the current translation to the target over 300 ms, posted to the layout's
        // message queue.
        binding.babyInfoLayout.post {
            val top = ObjectAnimator.ofFloat(binding.babyInfoLayout, "translationY", binding.babyInfoLayout.translationY, y)
            val animatorSet = AnimatorSet()
            animatorSet.play(top)
            animatorSet.duration = 300
            animatorSet.start()
        }
    }

    /**
     * Before setup finishes, only the year index is recorded. Afterwards the month list is rebuilt
     * for the new year and reapplied with the old month index, then the day list is rebuilt for
     * that year and the resulting month.
     */
    private fun onYearWheelChanged(selectedIndex: Int, text: String?) {
        try {
            selectedYearIndex = selectedIndex

            if (!monthListReady)
                return

            val selYear = DateUtils.trimZero(text)

            buildMonthList(selYear)
            selectedMonthIndex = binding.monthWheel.setItems(monthItems, selectedMonthIndex)

            // The month is read at the index setItems returned, which may differ from the previous
            // one when the new year has fewer months.
            val selMonth = DateUtils.trimZero(monthItems[selectedMonthIndex])

            buildDayList(selYear, selMonth)
            selectedDayIndex = binding.dayWheel.setItems(dayItems, selectedDayIndex)
        } catch (e: java.lang.Exception) {
            // Errors from rebuilding, such as an out-of-range month, are printed and the handler
            // stops there.
            e.printStackTrace()
        }
    }

    private fun onMonthWheelChanged(selectedIndex: Int, text: String?) {
        try {
            selectedMonthIndex = selectedIndex
            // Rebuilds the days for the current year and the newly selected month, then keeps the
            // day index the wheel returns.
            buildDayList(DateUtils.trimZero(getSelectedYear()), DateUtils.trimZero(text))
            selectedDayIndex = binding.dayWheel.setItems(dayItems, selectedDayIndex)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun onDayWheelChanged(selectedIndex: Int, text: String?) {
        selectedDayIndex = selectedIndex
    }

    private fun onGenderWheelChanged(selectedIndex: Int, text: String?) {
        selectedGenderIndex = selectedIndex
    }

    /**
     * Re-selects from the current babyInfo using the lists already built; it does not rebuild
     * months or days for the birthday's year, so a month or day missing from them keeps its old
     * index.
     */
    private fun refreshWheels() {
        binding.sexWheel.setItems(genderNames, selectedGenderIndex)

        initSelectedDate()
        selectedYearIndex = binding.yearWheel.setItems(yearItems, selectedYearIndex)
        selectedMonthIndex = binding.monthWheel.setItems(monthItems, selectedMonthIndex)
        selectedDayIndex = binding.dayWheel.setItems(dayItems, selectedDayIndex)
    }

    private fun initSelectedDate() {
        val calendar = Calendar.getInstance()
        // A zero birthday selects today's date.
        if (babyInfo.birthday != 0L) {
            calendar.time = Date(babyInfo.birthday)
        }
        LogUtil.e("initSelectedBirthday " + babyInfo.birthday)
        // Each loop keeps the previous index when nothing matches, for example before that list
        // has been built.
        yearItems.forEachIndexed { index, element -> if (element == (calendar[Calendar.YEAR].toString())) selectedYearIndex = index }
        monthItems.forEachIndexed { index, element -> if (element == DateUtils.fillZero(calendar[Calendar.MONTH] + 1)) selectedMonthIndex = index }
        dayItems.forEachIndexed { index, element -> if (element == DateUtils.fillZero(calendar[Calendar.DATE])) selectedDayIndex = index }
    }

    private fun bindGenderAndBirthdayClicks() {
        binding.genderOk.setOnClickListener(::onGenderClick)
        binding.genderCancel.setOnClickListener(::onCloseEditorClick)
        setupGenderWheel()
    }

    // ---------- 年月日 ----------

    private fun buildYearList() {
        yearItems.clear()
        // Handles a range given in either direction; with the defaults startYear is below endYear,
        // so the list ascends.
        if (startYear == endYear) {
            yearItems.add(startYear.toString())
        } else if (startYear < endYear) {
            for (i in startYear..endYear) {
                yearItems.add(i.toString())
            }
        } else {
            for (i in startYear downTo endYear) {
                yearItems.add(i.toString())
            }
        }
    }

    private fun buildMonthList(year: Int) {
        monthItems.clear()

        // Throws instead of building a list; the callers catch it.
        if (startMonth < 1 || endMonth < 1 || startMonth > 12 || endMonth > 12) {
            throw IllegalArgumentException("Month out of range [1-12]")
        }

        // A range within one year lists startMonth to endMonth, or nothing if they are reversed.
        // Otherwise the first year starts at startMonth, the last year stops at endMonth, and
        // years in between get all 12 months.
        if (startYear == endYear) {
            if (startMonth > endMonth)
                return
            else
                for (i in startMonth..endMonth) {
                    monthItems.add(DateUtils.fillZero(i))
                }
        } else if (year == startYear) {
            for (i in startMonth..12) {
                monthItems.add(DateUtils.fillZero(i))
            }
        } else if (year == endYear) {
            for (i in 1..endMonth) {
                monthItems.add(DateUtils.fillZero(i))
            }
        } else {
            for (i in 1..12) {
                monthItems.add(DateUtils.fillZero(i))
            }
        }
    }

    private fun buildDayList(year: Int, month: Int) {
        // Overwrites the shared endDay with the number of days in the given month, so from here on
        // endDay no longer holds today's day.
        endDay = DateUtils.calculateDaysInMonth(year, month)
        dayItems.clear()
        // Only the start month begins at startDay; every other month begins at 1, and all of them
        // end at endDay.
        if (year == startYear && month == startMonth && year == endYear && month == endMonth) {
            for (i in startDay..endDay) {
                dayItems.add(DateUtils.fillZero(i))
            }
        } else if (year == startYear && month == startMonth) {
            for (i in startDay..endDay) {
                dayItems.add(DateUtils.fillZero(i))
            }
        } else if (year == endYear && month == endMonth) {
            for (i in 1..endDay) {
                dayItems.add(DateUtils.fillZero(i))
            }
        } else {
            for (i in 1..endDay) {
                dayItems.add(DateUtils.fillZero(i))
            }
        }
    }

    // ---------- 姓名 ----------

    private fun onNameEditorClick(view: View) {
        // Focuses the input and puts the cursor after the last character.
        binding.nameInput.requestFocus()
        binding.nameInput.isFocusable = true
        binding.nameInput.setSelection(binding.nameInput.length())
    }

    private fun onSoftInputChanged(height: Int) {
        // Commits the name only when the keyboard has closed; height is not used.
        if (!KeyboardUtils.isSoftInputVisible(activity)) {
            val name = binding.nameInput.text.toString()
            // Skips the check when the text already equals the saved name.
            if (babyInfo.name != name) {
                // The success callback stores and saves the name; the failure callback shows the
                // returned message and restores the previous name.
                AccountManager.getBusiness().getBabyInfoBusiness().checkContent(name, {
                    babyInfo.name = name
                    saveBabyInfo()

                    binding.nameInput.clearFocus()
                }, { ret: String ->
                    ToastUtil.showToastShort(ret)
                    binding.nameInput.setText(babyInfo.name)
                    binding.nameInput.clearFocus()
                }
                )
            }
        }
    }

    // ---------- 性别 ----------

    private fun onGenderEditorClick(view: View) {
        // Clears name focus and closes the birthday editor first, so only one panel is open.
        binding.nameInput.clearFocus()
        hideAgeEditor()
        // False means the panel was already down, so this tap slides it up until its bottom meets
        // the container's bottom; true means it was open and is now closing.
        if (!hideGenderEditor()) {
            animateEditorPanel(true)
            animateViewTo(binding.viewGenderEditor, (binding.container.height - binding.viewGenderEditor.height).toFloat())
        } else {
            animateEditorPanel(false)
        }
    }

    private fun onCloseEditorClick(view: View) {
        hideGenderEditor()
        animateEditorPanel(false)
    }

    private fun onGenderClick(view: View) {
        // Wheel index 0 saves sex 1 and index 1 saves sex 2; any other index saves nothing but
        // still closes the panel.
        when (selectedGenderIndex) {
            0 -> {
                babyInfo.sex = 1
                binding.babyAgeText.text = "男宝宝"
                saveBabyInfo()
            }
            1 -> {
                babyInfo.sex = 2
                binding.babyAgeText.text = "女宝宝"
                saveBabyInfo()
            }
        }
        hideGenderEditor()
        animateEditorPanel(false)
    }

    // ---------- 生日 ----------

    private fun onAgeEditorClick(view: View) {
        binding.nameInput.clearFocus()
        hideGenderEditor()
        if (!hideAgeEditor()) {
            animateEditorPanel(true)
            animateViewTo(binding.viewAgeEditor, (binding.container.height - binding.viewAgeEditor.height).toFloat())
        } else {
            animateEditorPanel(false)
        }
    }

    private fun saveBabyInfo() {
        // Records whether the info is complete, using the label "完整填写" or "填写不完整", before sending
        // babyInfo to updateBabyInfo.
        if (isBabyInfoComplete) {
            UmengAnalytics.get()
                .sendEvent("D062328AFE3E5BB9FBDCDBF341186D5F", "完整填写")
        } else {
            UmengAnalytics.get()
                .sendEvent("D062328AFE3E5BB9FBDCDBF341186D5F", "填写不完整")
        }
        AccountManager.getBusiness().getBabyInfoBusiness().updateBabyInfo(babyInfo)
    }

    private fun hideGenderEditor(): Boolean {
        // A panel counts as hidden when its y equals the container height; otherwise it slides
        // down to there and returns true, which the open-click handlers use to toggle.
        if (binding.container.height != binding.viewGenderEditor.y.toInt()) {
            animateViewTo(binding.viewGenderEditor, binding.container.height.toFloat())
            return true
        }
        return false
    }

    // ---------- 生日 ----------

    private fun hideAgeEditor(): Boolean {
        // Same rule as hideGenderEditor, applied to the birthday panel.
        if (binding.container.height != binding.viewAgeEditor.y.toInt()) {
            animateViewTo(binding.viewAgeEditor, binding.container.height.toFloat())
            return true
        }
        return false
    }

    private fun animateY(view: View, y: Float) {
        // Animates the absolute y property from its current value over 300 ms.
        val top = ObjectAnimator
            .ofFloat(view, "y", view.y, y)
        val animatorSet = AnimatorSet()
        animatorSet.play(top)
        animatorSet.duration = 300
        animatorSet.start()
    }

    private fun animateViewTo(view: View, y: Float) {
        // Posted to the view's message queue, so the start position is read when the message runs.
        view.post { animateY(view, y) }
    }
}
