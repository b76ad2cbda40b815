/*
 * Shows a full-screen dialog activity where a parent picks a baby's birthday and sex, and saves
 * them when it closes. Taps on the birthday field, gender options, game-time row, save and close
 * each go to a handler that updates the shared babyInfo bean and the matching views. Every path
 * out goes through finish(), which saves the bean, applies an age-based daily play time and then
 * posts a bus event. Saving is blocked with an inline hint until a birthday and a sex are both
 * set, and picking the missing value hides that hint again.
 */
package com.jalnoren.plugin.account.activity

import android.view.View
import android.view.ViewGroup
import com.jalnoren.analysis.AiolosAnalytics
import com.jalnoren.app.App
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.plugin.account.R
import com.jalnoren.plugin.account.common.AccountConstants
import com.jalnoren.plugin.account.databinding.DialogHomeUpdateBabyVerticalInfoBinding
import com.jalnoren.plugin.account.dialog.AgePickerDialog
import com.jalnoren.plugins.pao.ParentCenterPao
import com.jalnoren.umeng.UmengAnalytics
import com.jalnoren.utils.DateUtil
import com.jalnoren.utils.LayoutUtil
import com.jalnoren.utils.UserUtil
import com.jalnoren.utils.VerifyBuilderUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.baseservice.rest.RestTimeHelper
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.verify.base.VerifyManager
import java.text.SimpleDateFormat

/**
 * Desc: 设置宝宝信息弹框
 */
class HomeUpdateBabyInfoVerticalDialog : BaseAppActivity() {

    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    var density: Float = 0.toFloat()

    /**
     * Starts as a new bean on each launch, so nothing is preloaded; a birthday of 0L is treated as
     * "not chosen" throughout the class.
     */
    var babyInfo: BabyInfoBean
    private lateinit var mBind: DialogHomeUpdateBabyVerticalInfoBinding

    init {
        babyInfo = BabyInfoBean()
    }

    var timeLimit: Long = (5 * 60).toLong()

    /**
     * Must run before initListener and initView, because both read mBind, which is assigned here.
     */
    override fun initContentView(): View {
        mBind = DialogHomeUpdateBabyVerticalInfoBinding.inflate(layoutInflater)
        return mBind.root
    }

    override fun initListener() {
        mBind.babyCloseImage.setOnClickListener { onCloseClick(it) }
        mBind.babyBirthdayEdit.setOnClickListener { onBirthdayClick(it) }
        mBind.maleLayout.setOnClickListener { onBoyClick(it) }
        mBind.femaleLayout.setOnClickListener { onGirlClick(it) }
        mBind.gameTimeLayout.setOnClickListener { onModifyClick(it) }
        mBind.saveText.setOnClickListener { onSaveClick(it) }
    }

    override fun initView() {
        // Stretches the activity window to fill the screen in both directions, so the content lays
        // out as a full-screen dialog.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        LayoutUtil.initRelView(mBind.shadowView, 976f, 0f, 0f, 0f, 0f, -15f)
        LayoutUtil.initRelWH(mBind.babyInfoLayout, 976f, 0f)
        LayoutUtil.initPadding(mBind.babyInfoLayout, 52f, 68f, 52f, 24f)
        LayoutUtil.initTs(mBind.titleText, 46, 26)
        LayoutUtil.initPadding(mBind.titleText, 10f, 0f, 10f, 0f)
        LayoutUtil.initRelView(mBind.rightLayout, 0f, 405f, 0f, 54f, 0f, 0f)
        LayoutUtil.initLinWH(mBind.rightLayout1, 0f, 134f)
        LayoutUtil.initTs(mBind.babyBirthdayText, 44)
        LayoutUtil.initLinMargins(mBind.babyBirthdayText, 42f, 0f, 0f, 0f)
        LayoutUtil.initTs(mBind.babyBirthdayEdit, 38)
        LayoutUtil.initLinMargins(mBind.babyBirthdayEdit, 142f, 0f, 0f, 0f)
        LayoutUtil.initLinWH(mBind.rightLayout2, 0f, 134f)
        LayoutUtil.initTs(mBind.babyAgeText, 44)
        LayoutUtil.initLinMargins(mBind.babyAgeText, 42f, 0f, 0f, 0f)
        LayoutUtil.initLinView(mBind.maleImage, 78f, 78f, 142f, 0f, 0f, 0f)
        LayoutUtil.initTs(mBind.maleText, 38)
        LayoutUtil.initLinMargins(mBind.maleText, 26f, 0f, 0f, 0f)
        LayoutUtil.initLinView(mBind.femaleImage, 78f, 78f, 64f, 0f, 0f, 0f)
        LayoutUtil.initTs(mBind.femaleText, 38)
        LayoutUtil.initLinMargins(mBind.femaleText, 26f, 0f, 0f, 0f)
        LayoutUtil.initLinWH(mBind.rightLayout3, 0f, 134f)
        LayoutUtil.initLinMargins(mBind.gameTimeTip1Text, 42f, 0f, 0f, 0f)
        LayoutUtil.initTs(mBind.gameTimeTip1Text, 44)
        LayoutUtil.initLinMargins(mBind.gameTimeTip2Text, 52f, 0f, 0f, 0f)
        LayoutUtil.initTs(mBind.gameTimeTip2Text, 38)
        LayoutUtil.initTs(mBind.gameTimeText, 38)
        LayoutUtil.initLinMargins(mBind.gameTimeText, 56f, 0f, 34f, 0f)
        LayoutUtil.initLinWH(mBind.gameTimeImage, 36f, 36f)
        LayoutUtil.initTs(mBind.tipText, 32)
        LayoutUtil.initRelMargins(mBind.tipText, 42f, 10f, 0f, 0f)

        LayoutUtil.initRelView(mBind.saveText, 432f, 152f, 0f, 70f, 0f, 0f)
        LayoutUtil.initTs(mBind.saveText, 50)
        LayoutUtil.initRelView(mBind.babyCloseImage, 99f, 101f, 0f, -24f, -32f, 0f)
        UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "曝光")
    }

    /**
     * Every exit goes through here: save, close, successful verification, and any path that calls
     * finish(). The bean is saved before super.finish(), and the bus event is posted only after
     * the activity has begun finishing, so listeners see the stored data.
     */
    override fun finish() {
        saveBabyInfo()
        super.finish()
        RxBus.get().post("StartWindowsLinksManger", "finish_babyinfo_window")
    }

    override fun onBackPressed() {
        UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "关闭")
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        AiolosAnalytics.get().viewActivating("宝宝信息页面")
    }

    /**
     * 保存并关闭窗口
     *
     * @param view
     */
    private fun onSaveClick(view: View) {
        UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "保存")
        // Checks the birthday before the sex, so only one hint shows at a time. With neither set,
        // the birthday hint appears first, and the sex hint can only appear on a later tap.
        if (babyInfo.birthday == 0L) {
            mBind.tipText.setText("请填写宝宝生日")
            mBind.tipText.visibility = View.VISIBLE
        } else if (babyInfo.isNotSetSex) {
            mBind.tipText.setText("请填写宝宝性别")
            mBind.tipText.visibility = View.VISIBLE
        } else {
            val dateStr = DateUtil.getDateByTimeStamp(babyInfo.birthday)
            // Only 2 maps to "女"; any other sex value, including 1, is recorded as "男".
            var sexStr = if (babyInfo.sex == 2) "女" else "男"
            AnalysisManager.recordEvent("10a2b586-9593-4d2e-8b84-27817f977cc6", dateStr, sexStr)
            // Saving happens inside finish(), not here.
            finish()
        }
    }

    private fun onModifyClick(view: View) {
        UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "修改")
        // Opens a verification flow on the app's current activity. Only a success callback is
        // registered, so if verification fails or is cancelled the dialog stays open.
        val builder = VerifyManager.verifyCenter()
        VerifyBuilderUtil.build(builder)
            .setRequestCode(9006)
            .setPlace("家长中心")
            .addSuccessListener { onVerifySuccess(it) }
            .show(App.get().curActivity)
    }

    /**
     * 关闭窗口
     */
    private fun onCloseClick(view: View) {
        UmengAnalytics.get().sendEvent("3D35EE4FD134898C9D53902C6746F126", "关闭")
        finish()
    }

    private fun onBirthdayClick(view: View) {
        // Seeds the picker with the current birthday, which is 0L until a date has been chosen
        // once.
        val dateDialog = AgePickerDialog(this, babyInfo.birthday)
        dateDialog.setOnDatePickedListener(object : AgePickerDialog.OnDatePickedListener {
            override fun onDatePicked(date: Long, dateStr: String, year: String, month: String, day: String) {
                // The picked date becomes the birthday. The play-time row is then refreshed to
                // match it, and any hint waiting for a birthday is cleared.
                babyInfo.birthday = date
                with(mBind) {
                    babyBirthdayEdit.setText(dateStr)
                    babyBirthdayEdit.setTextColor(resources.getColor(R.color.baby_dialog_birthday))
                    showRestTime(babyInfo.birthday)
                    hideHintIfFilled()
                }
            }
        })
        dateDialog.show()
    }

    /**
     * Uses the same age cutoff as saveBabyInfo, so the minutes shown match what is stored. A
     * calculated age of 2 shows TIMELIST[2], while an age of 3 or more shows TIMELIST[3].
     */
    private fun showRestTime(birthday: Long) {
        val age = UserUtil.calculateAge(birthday)
        if (age < 3) {
            mBind.gameTimeText.setText(AccountConstants.TIMELIST[2] + " 分钟")
        } else {
            mBind.gameTimeText.setText(AccountConstants.TIMELIST[3] + " 分钟")
        }
        // Shows the play-time row and hides the second tip text, so the tip only appears before a
        // birthday is picked.
        mBind.gameTimeLayout.visibility = View.VISIBLE
        mBind.gameTimeTip2Text.visibility = View.GONE
    }

    private fun onBoyClick(view: View) {
        // Sex 1 marks the male option as selected and greys out the female one; onGirlClick does
        // the reverse with 2.
        babyInfo.sex = 1
        mBind.maleImage.setImageResource(R.mipmap.boy_click)
        mBind.maleText.setTextColor(resources.getColor(R.color.baby_dialog_male_color))
        mBind.femaleImage.setImageResource(R.mipmap.girl_unclick)
        mBind.femaleText.setTextColor(resources.getColor(R.color.baby_dialog_gray_color))
        hideHintIfFilled()
    }

    private fun onGirlClick(view: View) {
        babyInfo.sex = 2
        mBind.maleImage.setImageResource(R.mipmap.boy_unclick)
        mBind.maleText.setTextColor(resources.getColor(R.color.baby_dialog_gray_color))
        mBind.femaleImage.setImageResource(R.mipmap.girl_click)
        mBind.femaleText.setTextColor(resources.getColor(R.color.baby_dialog_female_color))
        hideHintIfFilled()
    }


    /**
     * 隐藏提示
     */
    fun hideHintIfFilled() {
        // Runs only while a hint is visible, and hides it only when its own field is now filled.
        // For example, the birthday hint stays visible if the user taps a gender, because that
        // hint depends only on the birthday.
        if (mBind.tipText.visibility == View.VISIBLE) {
            if ("请填写宝宝生日" == mBind.tipText.text) {
                if (babyInfo.birthday != 0L) {
                    mBind.tipText.visibility = View.GONE
                    return
                }
            }
            if ("请填写宝宝性别" == mBind.tipText.text) {
                // The sex hint stays up until isNotSetSex turns false, which happens after either
                // gender is tapped.
                if (babyInfo.isNotSetSex) {
                    return
                }
                mBind.tipText.visibility = View.GONE
            }
        }
    }

    /**
     * 身份验证通过
     */
    private fun onVerifySuccess(success: Boolean) {
        // Closes this dialog first, which saves the bean, and then opens the parent center with
        // the code "5". The success flag is not checked.
        finish()
        ParentCenterPao.showParentCenter(
            "5",
            this
        )
    }

    /**
     * 保存宝宝信息
     */
    private fun saveBabyInfo() {
        // Play time is set only when a birthday exists; without one, RestTimeHelper is not called.
        // An age below 3 stores TIMELIST[2], and any other age stores TIMELIST[3].
        if (babyInfo.birthday != 0L) {
            UmengAnalytics.get().sendEventWithMap(
                "BCDB49A84BEDFFE1C70CF4742A22C117",
                "生日",
                UserUtil.calculateAgeE(babyInfo.birthday)
            )
            val age = UserUtil.calculateAge(babyInfo.birthday)
            if (age < 3) {
                val res = AccountConstants.TIMELIST[2]
                RestTimeHelper.setDailyUseTime(res)
                UmengAnalytics.get().sendEventWithMap(
                    "BCDB49A84BEDFFE1C70CF4742A22C117",
                    "游戏时间",
                    AccountConstants.TIMELIST[2]
                )
            } else {
                val res = AccountConstants.TIMELIST[3]
                RestTimeHelper.setDailyUseTime(res)
                UmengAnalytics.get().sendEventWithMap(
                    "BCDB49A84BEDFFE1C70CF4742A22C117",
                    "游戏时间",
                    AccountConstants.TIMELIST[3]
                )
            }
        }
        // Records the sex event only for the values 1 and 2; any other value sends nothing.
        if (!babyInfo.isNotSetSex) {
            when (babyInfo.sex) {
                1 -> UmengAnalytics.get().sendEventWithMap("BCDB49A84BEDFFE1C70CF4742A22C117", "性别", "男")
                2 -> UmengAnalytics.get().sendEventWithMap("BCDB49A84BEDFFE1C70CF4742A22C117", "性别", "女")
            }
        }
        // Runs on every finish, even when the user closes without filling anything, so a bean with
        // a zero birthday or an unset sex can still be passed to updateBabyInfo.
        AccountManager.getBusiness().babyInfoBusiness.updateBabyInfo(babyInfo)
    }
}
