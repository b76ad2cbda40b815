/*
 * Activity shown as a full-screen dialog that collects a baby's birthday and sex into babyInfo and
 * stores them when it closes. The birthday field opens a DatePickerDialog whose
 * BirthdaySelectListener writes the date back and shows the age-based daily play time. The sex
 * buttons set babyInfo and swap icons and colors, and the save button checks both fields. Every
 * exit path (close icon, back, save, verification success) goes through the overridden finish,
 * which runs saveBabyInfo before closing. A birthday of 0 means unset throughout.
 */
package com.jalnoren.plugin.account.activity

import android.view.View
import com.jalnoren.analysis.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.account.R
import com.jalnoren.plugin.account.common.AccountConstants
import com.jalnoren.plugin.account.databinding.DialogHomeUpdateBabyInfoBinding
import com.jalnoren.plugin.account.dialog.DatePickerDialog
import com.jalnoren.plugins.pao.ParentCenterPao
import com.jalnoren.umeng.UmengAnalytics
import com.jalnoren.utils.DateUtil
import com.jalnoren.utils.LayoutUtil
import com.jalnoren.utils.UserUtil
import com.jalnoren.utils.VerifyBuilderUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.verify.base.VerifyManager
import java.text.SimpleDateFormat

/**
 * Describe: 宝宝信息弹层
 */
class HomeUpdateBabyInfoDialog : BaseAppActivity() {

    private lateinit var binding: DialogHomeUpdateBabyInfoBinding
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Shared mutable state: edited by the click handlers and BirthdaySelectListener, then passed
     * whole to updateBabyInfo in saveBabyInfo. It starts as a fresh bean, so a birthday of 0 and
     * an unset sex are the starting values.
     */
    var babyInfo: BabyInfoBean = BabyInfoBean()
    var useTimeLimit: Long = 60L * 5

    var scale: Float = 0.0f
    /**
     * binding is lateinit, so it must be assigned here before initView, initListener or the
     * listener read any view from it.
     */
    override fun initContentView(): View {
        binding = DialogHomeUpdateBabyInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        // -1 is MATCH_PARENT for both width and height, so the dialog layout covers the whole
        // window.
        window.setLayout(-1, -1)
        binding.run {
            LayoutUtil.initRelView(shadowView, 1202f, 0f, 0f, 0f, 0f, -15f)
            LayoutUtil.initRelWH(babyInfoLayout, 1202f, 0f)
            LayoutUtil.initPadding(babyInfoLayout, 70f, 92f, 70f, 24f)
            LayoutUtil.initTs(titleText, 50)
            LayoutUtil.initRelWH(headIcon, 286f, 286f)
            LayoutUtil.initRelMargins(headIcon, 0f, 133f, 0f, 0f)
            LayoutUtil.initRelView(rightLayout, 0f, 405f, 52f, 76f, 0f, 0f)
            // 第一项
            LayoutUtil.initLinWH(right1Layout, 0f, 134f)
            LayoutUtil.initTs(birthdayValueText, 44)
            LayoutUtil.initLinMargins(birthdayValueText, 42f, 0f, 0f, 0f)
            LayoutUtil.initTs(birthdayField, 38)
            LayoutUtil.initLinMargins(birthdayField, 56f, 0f, 0f, 0f)
            // 第二项
            LayoutUtil.initLinWH(right2Layout, 0f, 134f)
            LayoutUtil.initTs(ageText, 44)
            LayoutUtil.initLinMargins(ageText, 42f, 0f, 0f, 0f)
            LayoutUtil.initLinView(maleIcon, 78f, 78f, 56f, 0f, 0f, 0f)
            LayoutUtil.initTs(maleText, 38)
            LayoutUtil.initLinMargins(maleText, 26f, 0f, 0f, 0f)
            LayoutUtil.initLinView(femaleIcon, 78f, 78f, 64f, 0f, 0f, 0f)
            LayoutUtil.initTs(femaleText, 38)
            LayoutUtil.initLinMargins(femaleText, 26f, 0f, 0f, 0f)
            // 第三项
            LayoutUtil.initLinWH(right3Layout, 0f, 134f)
            LayoutUtil.initLinMargins(gameTimeTip1Text, 42f, 0f, 0f, 0f)
            LayoutUtil.initTs(gameTimeTip1Text, 44)
            LayoutUtil.initLinMargins(gameTimeTip2Text, 52f, 0f, 0f, 0f)
            LayoutUtil.initTs(gameTimeTip2Text, 38)
            LayoutUtil.initTs(gameTimeText, 38)
            LayoutUtil.initLinMargins(gameTimeText, 56f, 0f, 34f, 0f)
            LayoutUtil.initLinWH(gameTimeIcon, 36f, 36f)

            LayoutUtil.initTs(tipText, 32)
            LayoutUtil.initRelMargins(tipText, 42f, 10f, 0f, 0f)
            LayoutUtil.initRelView(saveText, 432f, 152f, 0f, 70f, 0f, 0f)
            LayoutUtil.initTs(saveText, 50)
            LayoutUtil.initRelView(closeIcon, 99f, 101f, 0f, -18f, -18f, 0f)
        }
        UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "曝光")
    }

    override fun initListener() {
        binding.closeIcon.setOnClickListener {
            UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "关闭")
            // Closing is not a discard: the overridden finish still runs saveBabyInfo, so anything
            // picked so far is stored.
            finish()
        }
        binding.birthdayField.setOnClickListener {
            // The picker is seeded with the current birthday, which is 0 when none has been chosen
            // yet.
            val datePickerDialog = DatePickerDialog(
                this,
                babyInfo.getBirthday()
            )
            // The listener is a nested class, so it gets this activity passed in and works through
            // it to update babyInfo and the views.
            val onDatePickerListener = BirthdaySelectListener(this@HomeUpdateBabyInfoDialog)
            datePickerDialog.setOnDatePickerListener(onDatePickerListener)
            datePickerDialog.show()
        }
        binding.maleLayout.setOnClickListener {
            // Sex 1 is male and 2 is female; saveBabyInfo and the save handler read the same
            // codes. The call below hides the "fill in sex" tip if that tip is showing.
            babyInfo.setSex(1)
            binding.headIcon.setImageResource(R.mipmap.boy_head)
            binding.maleIcon.setImageResource(R.mipmap.boy_click)
            binding.maleText.setTextColor(resources.getColor(R.color.baby_dialog_male_color))
            binding.femaleIcon.setImageResource(R.mipmap.girl_unclick)
            binding.femaleText.setTextColor(resources.getColor(R.color.baby_dialog_gray_color))
            updateHintVisibility()
        }
        binding.femaleLayout.setOnClickListener {
            babyInfo.setSex(2)
            binding.headIcon.setImageResource(R.mipmap.girl_head)
            binding.maleIcon.setImageResource(R.mipmap.boy_unclick)
            binding.maleText.setTextColor(resources.getColor(R.color.baby_dialog_gray_color))
            binding.femaleIcon.setImageResource(R.mipmap.girl_click)
            binding.femaleText.setTextColor(resources.getColor(R.color.baby_dialog_female_color))
            updateHintVisibility()
        }
        binding.gameTimeLayout.setOnClickListener {
            // Only after verification succeeds does this finish, and so save, and then open the
            // parent center.
            VerifyBuilderUtil.build(VerifyManager.verifyCenter())
                .setRequestCode(9006)
                .setPlace("家长中心")
                .addSuccessListener { message ->
                    finish()
                    // 跳转到家长中心
                    ParentCenterPao.showParentCenter("5", this@HomeUpdateBabyInfoDialog)
                }
                .show(App.get().curActivity)
        }
        binding.saveText.setOnClickListener {
            UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "保存")
            // 点击保存
            if (babyInfo.getBirthday() == 0L) {
                binding.tipText.text = "请填写宝宝生日"
                binding.tipText.visibility = View.VISIBLE
            } else if (babyInfo.isNotSetSex()) {
                binding.tipText.text = "请填写宝宝性别"
                binding.tipText.visibility = View.VISIBLE
            } else {
                val birthDay = DateUtil.getDateByTimeStamp(babyInfo.getBirthday())
                // Any code other than 2 is recorded as male, but this branch is reached only after
                // isNotSetSex has returned false.
                val sex = if (babyInfo.getSex() == 2) "女" else "男"
                AiolosAnalytics.get().recordEvent("10a2b586-9593-4d2e-8b84-27817f977cc6", birthDay, sex)
                // Persistence happens in the overridden finish, not here.
                finish()
            }
        }
    }

    override fun onBackPressed() {
        UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "关闭")
        // Activity's default back handling finishes the activity, which would pass through the
        // overridden finish and save.
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        AiolosAnalytics.get().viewActivating("宝宝信息页面")
    }

    /**
     * 储存宝宝信息
     */
    private fun saveBabyInfo() {
        // Each block runs only for a field that is set, so the analytics and the play time limit
        // reflect only what the user chose.
        if (babyInfo.getBirthday() != 0L) {
            UserUtil.getUmAge()
            // 友盟统计生日
            UmengAnalytics.get().sendEventWithMap(
                "BCDB49A84BEDFFE1C70CF4742A22C117",
                "生日",
                UserUtil.calculateAgeE(babyInfo.getBirthday())
            )

            val restTimeHelper = RestTimeHelper
            // Same age split as updateRestTimeText, so the stored limit matches the one shown.
            // Example: a child aged 2 gets TIMELIST[2], and one aged 3 or older gets TIMELIST[3].
            if (UserUtil.calculateAge(babyInfo.getBirthday()) < 3) {
                restTimeHelper.setDailyUseTime(AccountConstants.TIMELIST[2])
                // 友盟统计游戏时间
                UmengAnalytics.get().sendEventWithMap(
                    "BCDB49A84BEDFFE1C70CF4742A22C117",
                    "游戏时间",
                    AccountConstants.TIMELIST[2]
                )
            } else {
                restTimeHelper.setDailyUseTime(AccountConstants.TIMELIST[3])
                // 友盟统计游戏时间
                UmengAnalytics.get().sendEventWithMap(
                    "BCDB49A84BEDFFE1C70CF4742A22C117",
                    "游戏时间",
                    AccountConstants.TIMELIST[3]
                )
            }
        }
        if (!babyInfo.isNotSetSex()) {
            // Codes other than 1 and 2 send no sex event.
            when (babyInfo.getSex()) {
                1 -> {
                    // 友盟统计性别
                    UmengAnalytics.get().sendEventWithMap(
                        "BCDB49A84BEDFFE1C70CF4742A22C117",
                        "性别",
                        "男"
                    )
                }
                2 -> {
                    // 友盟统计性别
                    UmengAnalytics.get().sendEventWithMap(
                        "BCDB49A84BEDFFE1C70CF4742A22C117",
                        "性别",
                        "女"
                    )
                }
            }
        }
        // Runs whatever the validation result, so a partly filled bean, such as one with only a
        // sex, is also stored.
        AccountManager.getBusiness().babyInfoBusiness.updateBabyInfo(babyInfo)
    }

    override fun finish() {
        // Saving comes before super.finish, so babyInfo is stored on every way out of this screen.
        saveBabyInfo()
        super.finish()
        // Posted after the finish call, to tell subscribers of this tag that the baby info window
        // has closed.
        RxBus.get().post("StartWindowsLinksManger", "finish_babyinfo_window")
    }

    /**
     * Hides the tip only when its current text names a field that is now set. The text is matched
     * against the literals in the save handler, so the two must stay identical.
     */
    fun updateHintVisibility() {
        // 更新提示文案显示与隐藏
        if (binding.tipText.visibility == View.VISIBLE) {
            if ("请填写宝宝生日" == binding.tipText.text) {
                if (babyInfo.getBirthday() != 0L) {
                    binding.tipText.visibility = View.GONE
                }
            }
            if ("请填写宝宝性别" == binding.tipText.text) {
                if (!babyInfo.isNotSetSex()) {
                    binding.tipText.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows the daily limit that saveBabyInfo will apply for this birthday, reveals gameTimeLayout
     * and hides the second game time tip.
     */
    private fun updateRestTimeText(birthday: Long) {
        val calculateAge = UserUtil.calculateAge(birthday)
        if (calculateAge < 3) {
            binding.gameTimeText.text = AccountConstants.TIMELIST[2] + " " + "分钟"
        } else {
            binding.gameTimeText.text = AccountConstants.TIMELIST[3] + " " + "分钟"
        }
        binding.gameTimeLayout.visibility = View.VISIBLE
        binding.gameTimeTip2Text.visibility = View.GONE
    }

    /**
     * Passed to DatePickerDialog as its callback and holds the activity so it can write the chosen
     * date into it.
     */
    class BirthdaySelectListener(private val dialog: HomeUpdateBabyInfoDialog) :
        DatePickerDialog.OnDatePickerListener {

        /**
         * @param dateStamp 毫秒值
         */
        override fun onDateSelected(
            dateStamp: Long, birthday: String, year: String,
            month: String, day: String,
        ) {
            // Stored first because updateRestTimeText and updateHintVisibility below read the
            // birthday back from babyInfo. The field then shows the picker's formatted string.
            dialog.babyInfo.setBirthday(dateStamp)
            dialog.binding.birthdayField.text = birthday
            dialog.binding.birthdayField.setTextColor(
                dialog.resources.getColor(R.color.baby_dialog_birthday)
            )
            dialog.updateRestTimeText(dialog.babyInfo.getBirthday())
            dialog.updateHintVisibility()
        }
    }
}
