/*
 * Lays a full-screen tinted ImageView over an Activity for eye-care mode and changes its opacity
 * with the hour of day. showMask reads the PC_Eyecarerest switch, creates or reuses the view with
 * id view_eyecare_mask, picks the tint from the saved PC_EyecareModel mode and takes the alpha
 * from calculateMaskAlpha. A Runnable kept in the view's tag reapplies the alpha and schedules
 * itself again near the top of each hour, and hideMask cancels that Runnable.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.base.proxy.LogUtil
import java.util.Calendar

/**
 * 护眼模式遮罩层
 */
object EyecareMaskManager {
    /**
     * 推荐
     */
    val modeRecommended = 1

    /**
     * 户外
     */
    val modeOutdoor = 2

    /**
     * 睡前
     */
    val modeSleeping = 3

    /**
     * 获取遮罩背景
     */
    private val maskBackgroundRes: Int
        get() {
            // Logged-out users always get the recommended color, and a stored value that matches
            // none of the three modes also falls back to it.
            if (!AccountManager.getUserData().isLogin) return R.color.color_eyecare_model_recommended
            val `val` = SpUtil.getInstance().getInt("PC_EyecareModel", modeRecommended)
            var res = R.color.color_eyecare_model_recommended
            if (`val` == modeRecommended) {
                res = R.color.color_eyecare_model_recommended
            } else if (`val` == modeOutdoor) {
                res = R.color.color_eyecare_model_outdoor
            } else if (`val` == modeSleeping) {
                res = R.color.color_eyecare_model_sleeping
            }
            return res
        }

    /**
     * 获取更新遮罩透明度的任务
     *
     * @param view 遮罩控件
     */
    private fun getMaskUpdateTask(view: ImageView?): Runnable? {
        try {
            if (view != null) {
                val task: Runnable?
                val tag: Any? = view.tag
                // The Runnable is cached in the view's tag so that every call returns the same
                // instance, since removeCallbacks only cancels a post made with that instance. A
                // tag that is not a Runnable is overwritten.
                task = if (tag !is Runnable) {
                    //创建一个任务并绑定到view的tag上
                    Runnable {
                        // Sets the alpha for the current hour and then posts itself again, forming
                        // a loop that runs until its callbacks are removed.
                        view.alpha = calculateMaskAlpha()
                        scheduleMaskUpdate(view)
                    }.also { view.tag = it }
                } else {
                    tag
                }
                return task
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 护眼模式显示遮罩层
     */
    fun showMask(activity: Activity) {
        try {
            var imgMask: ImageView? = activity.findViewById<ImageView?>(R.id.view_eyecare_mask)
            // When the switch is off, an existing mask is set to GONE and the method returns
            // before scheduling anything.
            val isEyecareShow: Boolean = SpUtil.getInstance().getBoolean("PC_Eyecarerest", false)
            if (!isEyecareShow) {
                if (imgMask != null) {
                    imgMask.visibility = View.GONE
                }
                return
            }
            // The view is created once per Activity and found by id afterwards, so repeated calls
            // reuse it instead of stacking overlays. Its background is refreshed on each call so
            // it follows a changed mode.
            if (imgMask == null) {
                imgMask = ImageView(activity)
                imgMask.setId(R.id.view_eyecare_mask)
                //设置透明度
                imgMask.alpha = calculateMaskAlpha()
                imgMask.setBackgroundResource(maskBackgroundRes)
                activity.addContentView(
                    imgMask,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                )
            } else {
                //设置透明度
                imgMask.alpha = calculateMaskAlpha()
                imgMask.setBackgroundResource(maskBackgroundRes)
            }
            if (imgMask.visibility == View.GONE) {
                imgMask.visibility = View.VISIBLE
            }
            // scheduleMaskUpdate removes any pending task first, so repeated showMask calls leave
            // only one update pending.
            scheduleMaskUpdate(imgMask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 护眼模式关闭遮罩层
     */
    fun hideMask(activity: Activity) {
        try {
            val imgMask: ImageView? = activity.findViewById<ImageView?>(R.id.view_eyecare_mask)
            // Only the pending hourly update is cancelled; the view's visibility and alpha are
            // left as they are.
            imgMask?.removeCallbacks(getMaskUpdateTask(imgMask))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 计划更新蒙层透明度
     */
    private fun scheduleMaskUpdate(imgMask: ImageView?) {
        try {
            if (imgMask != null) {
                imgMask.removeCallbacks(getMaskUpdateTask(imgMask))

                val calendar: Calendar = Calendar.getInstance()
                calendar.setTimeInMillis(System.currentTimeMillis())
                // Only the minute is used in the delay. At 14:45 the delay is (60 - 45) * 60000 =
                // 900000 ms, so the update lands just after 15:00, late by however many seconds
                // had already passed in 14:45.
                val minute = calendar.get(Calendar.MINUTE)
                //计算下次需要延迟更新的时间，毫秒
                var delay = ((60 - minute) * (60 * 1000)).toLong()
                //到下一个整点时自动更新透明度
                imgMask.postDelayed(getMaskUpdateTask(imgMask), delay)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun calculateMaskAlpha(): Float {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        //当前时，小时24
        val hour: Int = calendar.get(Calendar.HOUR_OF_DAY)
        // Alpha rises through the day and stays high at night. For example, 09:xx gives 0.0166 * 3
        // = 0.0498, 15:xx gives 0.1 + 0.0166 * 3 = 0.1498, 19:xx gives 0.25, 22:xx gives 0.35, and
        // 00:00 to 04:59 gives 0.4.
        var alpha = 0f
        if (hour < 5) {
            //0-4时,透明度 40%
            alpha = 0.4f
        } else if (hour < 6) {
            //5-5时,透明度 30%
            alpha = 0.3f
        } else if (hour < 12) {
            //6-12时，透明度以 0.0166 的幅度逐渐增大到10%
            alpha = 0f + 0.0166f * (hour - 6)
        } else if (hour < 18) {
            //12-18时，透明度以 0.0166 的幅度逐渐增大到20%
            alpha = 0.1f + 0.0166f * (hour - 12)
        } else if (hour < 20) {
            //18-20时，透明度以 0.05 的幅度逐渐增大到30%
            alpha = 0.2f + 0.05f * (hour - 18)
        } else if (hour < 24) {
            //20-24时，透明度以 0.025 的幅度逐渐增大到40%
            alpha = 0.3f + 0.025f * (hour - 20)
        } else {
            alpha = 0f
        }

        LogUtil.e("护眼遮罩透明度 " + alpha)
        return alpha
    }
}
