/*
 * Runs the startup windows as a chain in the order login, member renewal, coupon expiry, then
 * parent-center insert. Each step either shows its window, whose listener later posts a FINISH
 * event on the TAG_START_WINDOWS_LINKS RxBus tag, or posts that event itself when it is skipped. A
 * single subscription receives these events on the main thread. dispatchEvent maps each FINISH
 * event to the next step. The chain starts in init, and unsubscribeEvents should be called when
 * the manager is no longer needed.
 */
package com.jalnoren.plugin.parentcenter.manager

import com.jalnoren.app.App
import com.jalnoren.managers.LoginAnalyticsManager
import com.jalnoren.plugin.account.manager.LoginManager
import com.jalnoren.plugins.pao.MemberCenterPao
import com.jalnoren.plugins.pao.ParentCenterInsertPao
import com.jalnoren.utils.ApkUtil
import com.jalnoren.utils.DateUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import java.util.Date
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

/**
 * 家长中心窗口链管理类。
 *
 * 为什么：统一管理登录、优惠券、续费、插屏等弹窗顺序，避免多窗口并发冲突。
 * 注意：使用 RxBus 事件驱动，事件在主线程分发处理。
 */
//执行完一个就发消息顺序执行下一个
class StartWindowsManager {
    /**
     * Holds the registered observable so that unsubscribeEvents can unregister the same instance.
     */
    private var mRxStartWindowsEvent: Observable<String>? = null

    companion object {
        /**
         * Every window listener posts to this tag; the string values must match the branches in
         * dispatchEvent.
         */
        const val TAG_START_WINDOWS_LINKS: String = "StartWindowsLinksManger"

        const val FINISH_LOGIN_WINDOW: String = "finish_login_window"
        const val FINISH_MEMBER_RENEW_WINDOW: String = "finish_member_renew_window"
        const val FINISH_COUPON_EXPIRE_WINDOW: String = "finish_member_coupon_expire_window"
        /**
         * This is posted when the insert is skipped. dispatchEvent has no branch for it, so the
         * chain ends there.
         */
        const val FINISH_PC_INSERT_WINDOW: String = "finish_pc_insert_window"
    }

    /**
     * 构造时注册事件并触发第一个弹窗节点。
     */
    init {
        // The subscription is set up first, because showLoginEntrance may post FINISH_LOGIN_WINDOW
        // immediately.
        initRxEvents()
        //按照启动顺序排列
        //登录弹窗事件
        showLoginEntrance()
    }

    /**
     * 登录弹窗入口：仅每日首次、未登录、且不是国内渠道国际版应用时展示。
     *
     * 注意：触发登录完成后才会进入下一步弹窗链。
     */
    private fun showLoginEntrance() {
        // This is the time of the last daily login prompt; 0 means never shown. For example, a
        // value from earlier today makes isSameDay true, so the prompt is skipped.
        val time: Long = SpUtil.getInstance().getLong("SHOW_ENTRANCE_LOGIN_TIME", 0L)
        // 未登录、不是国内渠道国际版应用且当天首次时才弹登录弹框
        if (!LoginManager.isLogin && !ApkUtil.isDomesticChannelInternationalApp() && (time == 0L || !DateUtil.isSameDay(
                Date(time)
            ))
        ) {
            // The time is stored before login starts, so the prompt is not repeated the same day
            // even if login is abandoned.
            SpUtil.getInstance().putLong("SHOW_ENTRANCE_LOGIN_TIME", System.currentTimeMillis())
            AccountManager.login().setAnalytics(
                LoginAnalyticsManager
                    .createLoginAnalytics("每日弹出")
            ).setListener(LoginEndListener()).start(App.get().curActivity)
        } else {
            //走完登录显示流程，进行下一个
            RxBus.get().post(TAG_START_WINDOWS_LINKS, FINISH_LOGIN_WINDOW)
        }
    }

    /**
     * 初始化 RxBus 事件订阅。
     *
     * 注意：事件来源是各弹窗的结束回调。
     */
    private fun initRxEvents() {
        // Events are received as Strings and matched by value in dispatchEvent.
        mRxStartWindowsEvent = RxBus.get().register(TAG_START_WINDOWS_LINKS, String::class.java)
        // Events are delivered on the main thread and dropped under backpressure, and errors are
        // logged by ThrowableLogAction. The subscriber keeps a reference to this manager.
        mRxStartWindowsEvent?.observeOn(AndroidSchedulers.mainThread())?.onBackpressureDrop()
            ?.doOnError(ThrowableLogAction)?.subscribe(WindowEventSubscriber(this))
    }

    /**
     * 实现RxBus的接收消息接口，收到事件后通过 Handler 分发到下一个弹窗节点
     */
    private class WindowEventSubscriber(val manager: StartWindowsManager) : Action1<String> {
        override fun call(event: String) {
            // The step is wrapped in a Runnable and handed to HandlerUtil.post, instead of running
            // inside the RxBus callback.
            HandlerUtil.post(dispatchEvent(event, this))
        }

        companion object {
            /**
             * 根据事件名触发下一个弹窗节点。
             */
            private fun dispatchEvent(event: String, subscriber: WindowEventSubscriber): Runnable {
                return Runnable {
                    // Events with no matching branch are ignored.
                    when (event) {
                        FINISH_LOGIN_WINDOW -> {
                            // 登录结束，进入家长中心续费弹窗
                            subscriber.manager.showMemberRenew()
                        }

                        FINISH_MEMBER_RENEW_WINDOW -> {
                            // 续费结束，进入优惠券过期弹窗
                            subscriber.manager.showCouponExpire()
                        }

                        FINISH_COUPON_EXPIRE_WINDOW -> {
                            // 优惠券弹窗结束，尝试触发家长中心插屏
                            subscriber.manager.tryShowParentCenterInsert()
                        }
                    }
                }
            }
        }
    }

    /**
     * 尝试展示家长中心插屏 要求：有网络且插屏已加载。
     */
    fun tryShowParentCenterInsert() {
        // The insert needs both an active network and an already loaded insert. This class does
        // not post FINISH_PC_INSERT_WINDOW after the insert has shown.
        if (NetUtil.isNetActive() && ParentCenterInsertPao.isParentCenterInsertLoad()) {
            ParentCenterInsertPao.showParentCenterInsert()
        } else {
            //走完插屏显示流程，进行下一个
            RxBus.get().post(TAG_START_WINDOWS_LINKS, FINISH_PC_INSERT_WINDOW)
        }
    }

    /**
     * 取消 RxBus 事件订阅。
     */
    fun unsubscribeEvents() {
        // Only the observable is unregistered; the Subscription returned by subscribe is not kept.
        if (mRxStartWindowsEvent != null) {
            RxBus.get().unregister(TAG_START_WINDOWS_LINKS, mRxStartWindowsEvent)
        }
    }

    /**
     * 展示优惠券过期弹窗。
     */
    fun showCouponExpire() {
        val context = App.get().curActivity
        // This step is never skipped here; the chain continues only when CouponExpireListener
        // posts.
        MemberCenterPao.showCouponExpireDialog("chain_show_pc_dialog", context, CouponExpireListener())
    }

    /**
     * 展示续费弹窗。
     */
    fun showMemberRenew() {
        // 家长中心展示会员弹窗
        val type = "家长中心"
        // When no renewal dialog can be shown, the step posts its own FINISH event so the coupon
        // step still runs.
        if (MemberCenterPao.canShowExpireDialog(type)) {
            //等回调
            MemberCenterPao.showExpireDialog(type, App.get().curActivity, RenewExpireListener())
        } else {
            //走完续费显示流程，进行下一个
            RxBus.get().post(TAG_START_WINDOWS_LINKS, FINISH_MEMBER_RENEW_WINDOW)
        }
    }
}
