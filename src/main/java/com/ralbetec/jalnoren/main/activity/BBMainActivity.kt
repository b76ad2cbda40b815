/*
 * Builds and runs the home screen: for each column in HomeDataManager.mainDataMap it creates one
 * background view in bgFrameLayout and one fragment in fragmentList, at the same index as the
 * bottom menu item. Menu clicks, deep links, over-scroll callbacks and RxBus actions all funnel
 * into selectMenu or switchFragment, which swap the visible fragment and cross-fade the matching
 * background. initBottomMenu and initContent must run before switchFragment, because switching
 * looks fragments and background children up by index. A home-ready RxBus action starts the
 * MainChainManager event chain and the falling effects; onResume and onPause then start and stop
 * them.
 */
package com.ralbetec.jalnoren.main.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.jalnoren.analysis.CommonEventHelp
import com.jalnoren.analysis.PurchaseTraceData
import com.jalnoren.app.App
import com.jalnoren.base.AppGlobal
import com.jalnoren.config.BBConfigLogic
import com.jalnoren.config.ConfigConstants
import com.jalnoren.config.bean.HomeTopEntryBean
import com.jalnoren.gamecore.WorldSoundManager
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager
import com.jalnoren.gamecore.bean.WorldRxBean
import com.jalnoren.listeners.IPasterBookEnterView
import com.jalnoren.managers.AnalyticsManager
import com.jalnoren.managers.CrashExtraInfoManager
import com.jalnoren.managers.HomeItemLocationManager
import com.jalnoren.managers.ShutdownManager
import com.jalnoren.plugin.main.PluginMain
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.MainActivityMainBinding
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager
import com.jalnoren.plugins.ad.AdManager
import com.jalnoren.plugins.pao.AdBasePao
import com.jalnoren.plugins.pao.GooglePlayPurchasesPao
import com.jalnoren.plugins.pao.ParentCenterInsertPao
import com.jalnoren.plugins.pao.ParentCenterPao
import com.jalnoren.plugins.pao.SubscribePao
import com.jalnoren.plugins.pao.TimerPao
import com.jalnoren.plugins.pao.WelcomeInsertPao
import com.jalnoren.sharjah.overseas.PayEventHelper
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBFileUtil
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.ClickUtils
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.SoundUtil
import com.jalnoren.utils.SpUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.widget.LoadingDialog
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.android.util.RomUtils
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.baseservice.template.BaseMainActivity
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.main.BBHomeCommonLogic
import com.ralbetec.jalnoren.main.PackActionHelper
import com.ralbetec.jalnoren.main.adapter.FixLinearLayoutManager
import com.ralbetec.jalnoren.main.adapter.HomeMenuAdapter
import com.ralbetec.jalnoren.main.bean.MainBackgroundBean
import com.ralbetec.jalnoren.main.bean.MainMenuBean
import com.ralbetec.jalnoren.main.bean.NewCoursePreviewBean
import com.ralbetec.jalnoren.main.dialog.NewCoursePreviewDialog
import com.ralbetec.jalnoren.main.fragment.BaseMainFragment
import com.ralbetec.jalnoren.main.fragment.HomeFragment
import com.ralbetec.jalnoren.main.fragment.MindTrainFragment
import com.ralbetec.jalnoren.main.fragment.PopularScienceFragment
import com.ralbetec.jalnoren.main.game.GameUtil
import com.ralbetec.jalnoren.main.interfaces.MainChainListener
import com.ralbetec.jalnoren.main.logic.HomeBgShortShowLogic
import com.ralbetec.jalnoren.main.logic.HomeBgSoundManager
import com.ralbetec.jalnoren.main.logic.HomeMenuHandleLogic
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic
import com.ralbetec.jalnoren.main.manager.GameDownloadCompletedDeal
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.main.manager.MainChainManager
import com.ralbetec.jalnoren.main.manager.MathHelper
import com.ralbetec.jalnoren.main.manager.NewPackageManager
import com.ralbetec.jalnoren.main.manager.PasterBookManager
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayManager
import com.ralbetec.jalnoren.main.widgets.BaseBackgroundView
import com.ralbetec.jalnoren.main.widgets.HomeVipExclusiveTipView
import com.ralbetec.jalnoren.main.widgets.NormalBackgroundView
import com.ralbetec.jalnoren.main.widgets.ScrollBackgroundView
import com.ralbetec.jalnoren.main.widgets.falling.FallingType
import com.ralbetec.jalnoren.main.widgets.pasterbook.PasterBookEnterView
import com.ralbetec.jalnoren.main.widgets.pasterbook.PasterBookEventHelper
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeSourceRouteBean
import com.ralbetec.jalnoren.utils.BBAnimatorUtil
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.HandlerUtil
import com.ralbetec.jalnoren.utils.RxBus
import com.ralbetec.jalnoren.verify.base.VerifyManager
import com.superdo.magina.autolayout.util.LayoutUtil
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

/**
 * 主界面
 *
 */
class BBMainActivity : BaseMainActivity() {

    /**
     * Static state shared by every instance: inHome is true between onResume and onPause,
     * topMenuHeight is written by adjustTopMenuMargins, and isHomePageAlready is set by the
     * rxbus_home_page_already action and gates the event chain and the falling restart in
     * onResume.
     */
    companion object {
        /**
         * 是否在首页
         */
        var inHome = false

        /**
         * 顶部菜单区域的高度
         */
        var topMenuHeight = 0f

        /**
         * 首页是否已就绪
         */
        var isHomePageAlready = false

        /**
         * 日志打印
         */
        fun showLog(msg: String) {
            // Logs only in debug builds, with the same tag that logDebug uses.
            if (BBHelper.isDebug()) {
                BBLogUtil.d("bb_main_tag", msg)
            }
        }
    }

    /**
     * Matches the tag used by showLog, so instance and static logs can be filtered together.
     */
    private val logTag = "bb_main_tag"
    /**
     * Assigned in onCreate before any other member runs; every view access in this class goes
     * through it.
     */
    private lateinit var binding: MainActivityMainBinding

    /**
     * 菜单适配器
     */
    private var menuAdapter: HomeMenuAdapter? = null

    /**
     * fragment 列表
     */
    val fragmentList = ArrayList<BaseMainFragment>()

    /**
     * 当前显示的 fragment
     */
    private var currentFragment: BaseMainFragment? = null

    /**
     * 记录当前菜单位置
     */
    private var currentMenuIndex = -1

    /**
     * 显示背景的动画
     */
    private var showBgAnimator: ValueAnimator? = null

    /**
     * 隐藏背景的动画
     */
    private var hideBgAnimator: ValueAnimator? = null

    /**
     * 当前展示的背景
     */
    private var currentBgView: View? = null

    /**
     * 界面是否在加载数据
     */
    private var isLoadingData = false

    /**
     * 加载中 Dialog
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * 下载完成刷新数据逻辑
     */
    private var gameDownloadDeal: GameDownloadCompletedDeal? = null

    /**
     * 贴纸绘本入口
     */
    var pasterBookEnterView: IPasterBookEnterView? = null

    /**
     * Created at the end of onCreate. Its refreshAllData callback refreshes every fragment with
     * the current notchRect, and onResume forwards the lifecycle to it.
     */
    private var packActionHelper: PackActionHelper? = null

    /**
     * 通过 onNewIntent 传入、等待 onResume 时处理的滚动点击数据
     */
    private var pendingRxBean: WorldRxBean? = null

    /**
     * 最近的刘海区域，通过 [onNotchUpdate] 回调传递给各个 fragment
     */
    private var notchRect = Rect()

    /**
     * Kept after registerRxBus so that unregisterRxBus can pass the same observable back to RxBus.
     */
    private var rxObservable: Observable<WorldRxBean>? = null

    /**
     * Computed once when the activity is built; when true, the bottom menu click listener drops
     * clicks that arrive within 500 ms of the previous one.
     */
    private val isLenovo: Boolean = RomUtils.isLenovo()

    /**
     * 背景掉落效果是否开启
     */
    private var fallingBgEnabled = false

    /**
     * 前景掉落效果是否开启
     */
    private var fallingFgEnabled = false


    /**
     * 初始化背景和 Fragment
     */
    private fun initContent() {
        // 初始化 Fragment 数据和背景数据
        binding.bgFrameLayout.removeAllViews()
        // Clearing both containers makes a reload rebuild them from scratch, so child i of
        // bgFrameLayout and fragmentList[i] always belong to the same column.
        fragmentList.clear()
        // Iterates over a copy, so changes to mainDataMap during the loop cannot change the
        // indices handed to the fragments.
        val map = LinkedHashMap<String, Any?>()
        map.putAll(HomeDataManager.mainDataMap)
        logDebug("${"initContent"}，${" map size: ${map.size}"}")
        // 按栏目创建背景和 Fragment
        map.entries.forEachIndexed { index, mutableEntry ->
            val columnType = mutableEntry.key
            // Only this column gets a visible background up front; its background is either a
            // static image or a view that scrolls sideways.
            val scrollXBgColumn = "PopularScience"
            val scrollXBgView: BaseBackgroundView
            var scrollXBgBean: MainBackgroundBean? = null
            var scrollBackgroundView: ScrollBackgroundView? = null

            when (columnType) {
                scrollXBgColumn -> {
                    val localBean = HomeBgShortShowLogic.localBean
                    // Uses the first entry of the locally stored background list. If that file
                    // exists, a NormalBackgroundView shows it and scrollBackgroundView stays null.
                    val imagePath = localBean?.bgList?.firstOrNull()?.path
                    if (BBFileUtil.checkFile(imagePath)) {
                        scrollXBgBean = MainBackgroundBean().apply {
                            this.bg = imagePath!!
                        }
                        scrollXBgView = NormalBackgroundView(this)
                        scrollXBgView.visibility = View.VISIBLE
                    } else {
                        // Without a local image, a ScrollBackgroundView is kept in
                        // scrollBackgroundView so the fragment's scroll callback can move it.
                        val scrollView = ScrollBackgroundView(this)
                        scrollBackgroundView = scrollView
                        scrollView.visibility = View.VISIBLE
                        scrollXBgView = scrollView
                    }
                }

                else -> {
                    // Other columns start INVISIBLE. showBgView makes them visible and fades them
                    // in when their menu is selected.
                    scrollXBgView = NormalBackgroundView(this)
                    scrollXBgView.visibility = View.INVISIBLE
                }
            }
            // The child index here equals the map entry index, and switchFragment reads
            // bgFrameLayout[target] on that basis. The tag carries the column type.
            binding.bgFrameLayout.addView(scrollXBgView)
            scrollXBgView.tag = columnType
            scrollXBgView.setColumnType(columnType, scrollXBgBean)
            val itemFragment: BaseMainFragment
            // The fragment class depends on the column type: PopularScience, MindTrain, or
            // HomeFragment for every other column. The index given to newInstant is the shared
            // menu index.
            if (columnType == scrollXBgColumn) {
                // The scroll callback captures scrollBackgroundView; when a static image was
                // chosen that reference is null, so content scrolling leaves the background still.
                itemFragment = PopularScienceFragment.newInstant(columnType, index).apply {
                    // 内容滚动时同步滚动背景
                    this.mRccScrollFun = {
                        scrollBackgroundView?.setViewScrollX(it)
                    }
                }
            } else if (columnType == "MindTrain") {
                itemFragment = MindTrainFragment.newInstant(columnType, index)
            } else {
                itemFragment = HomeFragment.newInstant(columnType, index)
            }
            // 越界滑动时切换到相邻菜单
            itemFragment.mOverScrollOffsetFun = { offsetIndex ->
                menuAdapter?.let { adapter ->
                    if (adapter.selectedIndex != offsetIndex) {
                        // fromType 2 means moving to a lower index and 3 a higher one. For
                        // example, with selectedIndex 2, an offset of 1 calls selectMenu(1, 2) and
                        // an offset of 3 calls selectMenu(3, 3).
                        if (adapter.selectedIndex > offsetIndex) {
                            selectMenu(offsetIndex, 2)
                        } else if (adapter.selectedIndex < offsetIndex) {
                            selectMenu(offsetIndex, 3)
                        }
                    }
                }
            }
            // Appending in loop order keeps fragmentList[index] aligned with the menu item and the
            // background child at the same index.
            fragmentList.add(itemFragment)
        }
    }

    /**
     * The order matters. Top entries, the download handler, the location listener, RxBus and the
     * event chain are set up before loadHomeData builds the menu and fragments. The
     * PackActionHelper comes last, so its refresh sees a filled fragmentList.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Records the app state before super.onCreate, so a crash during base-class setup already
        // carries it.
        CrashExtraInfoManager.setExtraInfo("appState", "进入首页")
        super.onCreate(savedInstanceState)
        binding = MainActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        logDebug("首页 onCreate")
        // Marks globally that the home activity exists.
        AppGlobal.hasMain = true
        initTopEntries()
        initGameDownloadDeal()
        registerLocationListener()
        registerRxBus()
        initMainChain()
        adjustTopMenuMargins()
        HomeBgSoundManager.init()
        loadHomeData()
        // refreshAllData does nothing while fragmentList is empty; otherwise it refreshes every
        // fragment with the latest notch rect.
        packActionHelper = PackActionHelper(
            object : PackActionHelper.PackActionCallback() {
                override fun refreshAllData() {
                    if (fragmentList.isNotEmpty()) {
                        for (fragment in fragmentList) {
                            fragment.refreshData(notchRect)
                        }
                    }
                }
            },
        )
    }

    /**
     * The extras are only parsed here; the scroll they request runs in onResume, once the activity
     * is visible again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logDebug("onNewIntent")
        parseIntentBean(intent)
    }

    override fun onBackPressed() {
        // Back first tries to dismiss the welcome overlay. Only when dismiss returns false does
        // the app exit through ShutdownManager.
        if (!binding.welcomeView.dismiss(true)) {
            ShutdownManager.get().exit()
        }
    }

    override fun onResume() {
        super.onResume()
        logDebug("首页 onResume")
        CrashExtraInfoManager.setExtraInfo("appState", "BBMainActivity_onResume")
        // Set before the rest of onResume so that any code checking inHome during these calls sees
        // the home screen as active.
        inHome = true
        TimerPao.startTime() // 计时器
        GameUtil.setGameStart(false, false)
        // Refreshes the paster book entry and, once the home page is ready, restarts the
        // MainChainManager event chain.
        handlePendingEvent()
        GameUtil.startGameApplication()
        // Registered here and unregistered in onPause, so download completions are handled only
        // while this activity is in the foreground.
        gameDownloadDeal?.registerGameDownload() // 下载完成处理
        AnalyticsManager.sendParentCenterButtonExposure("首页") // 家长中心曝光
        AnalysisManager.recordEvent("X51A2B52A_D78A_22F1_2234_412D04325B1D")
        AnalyticsManager.mainViewActivatingOnResume() // 首页激活上报
        packActionHelper?.onResume() // 包管理回调
        HomeItemLocationManager.get().onResume() // 定位数据逻辑处理
        SpUtil.getInstance().putBoolean("parent_center_is_enter_parent", false)
        WelcomeInsertPao.welcomeInsertOnResume()

        // One-shot flag: the pending package entry is dispatched once and the flag is cleared, so
        // later resumes do not repeat it.
        if (PluginMain.isAutoEnterInnerPackage) {
            BBLogUtil.homeLog("BBMainActivity,onResume,PluginMain.isAutoEnterInnerPackage")
            PluginMain.autoEnterPackage.dispatch()
            PluginMain.isAutoEnterInnerPackage = false
        }
        // Cancelling before posting leaves at most one pending background falling start, 500 ms
        // after the latest resume.
        if (isHomePageAlready) {
            HandlerUtil.cancel(delayedStartRunnable)
            HandlerUtil.postTaskDelay(delayedStartRunnable, 500)
        }
        PasterLogic.onResume()
        // 处理 onNewIntent 传入的滚动点击任务
        pendingRxBean?.let {
            // The intent data is consumed once and then cleared, so the next resume does not
            // scroll again.
            scrollToItem(it)
            pendingRxBean = null
        }
        // Records the course preview exposure on each resume, but only while setupCoursePreview
        // has left the button visible.
        if (binding.ivCoursePreview.visibility == View.VISIBLE) {
            AnalysisManager.recordEvent("V7B10C018_3198_52B7_7B95_0FD23E64ABA7")
        }
    }

    /**
     * 请求页面数据，并刷新页面
     */
    private fun loadHomeData() {
        logDebug("loadData")
        // While this flag is true, showBgView and hideBgView use zero-length animations, so the
        // initial switch to index 0 shows its background at once.
        isLoadingData = true
        initBottomMenu()
        initContent()
        NewPackageManager.init()
        setupVipEntryImage()
        // Location data is initialised only for server data, and 20 ms later on the content view,
        // after the fragments from initContent are in place.
        if (!HomeDataManager.isUseDefaultData) {
            binding.contentFl.postDelayed({
                initLocationData()
            }, 20)
        }
        // Always opens the first column after a (re)load. fromType 1 is the same value used for
        // menu clicks and deep links.
        switchFragment(0, 1)
        isLoadingData = false
    }

    /**
     * 注册定位的监听信息
     */
    private fun registerLocationListener() {
        // Location events are forwarded to handleDeepLink. The listener is kept in a field so
        // onDestroy can clear it from HomeItemLocationManager.
        locationListener = HomeItemLocationManager.ILocationListener { type, columnType, classifyId, itemKey ->
            handleDeepLink(type, columnType, classifyId, itemKey)
        }
        HomeItemLocationManager.get().setListener(locationListener)
    }

    /**
     * Holds the listener set in registerLocationListener; clearLocationListener resets it to null.
     */
    private var locationListener: HomeItemLocationManager.ILocationListener? = null

    /**
     * 初始化子包下载完成的处理
     */
    private fun initGameDownloadDeal() {
        // The owner name ties the download handler to this activity.
        gameDownloadDeal = object : GameDownloadCompletedDeal() {
            override fun getOwnerActivityName(): String {
                return localClassName
            }

            override fun isAvailable(info: PackDownloadInfo?): Boolean {
                // A finished download counts only if HomePackManager finds its key among the home
                // classifications; a null info passes a null key.
                return HomePackManager.getInstance().inClassify(null, info?.key)
            }
        }
    }

    /**
     * 刘海区域变化
     */
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // Stored so fragments added later, and data refreshes, get the latest notch rect. It
        // starts as an empty Rect until the first callback.
        notchRect = Rect(left, top, right, bottom)
        // Only horizontal insets are applied to the top menu; the top and bottom padding are set
        // to 0.
        binding.linTopMenu.setPadding(left, 0, right, 0)
        // Fragments that already exist get the update here; new ones get it in
        // performSwitchFragment right after commitNow.
        fragmentList.forEach {
            it.onNotchUpdate(notchRect) // 将刘海数据传递到每个子 Fragment
        }
    }

    override fun onPause() {
        super.onPause()
        CrashExtraInfoManager.setExtraInfo("appState", "BBMainActivity_onPause")
        WelcomeInsertPao.welcomeInsertReleaseAudio()
        // Stops the timer started in onResume and releases the sound effects, so nothing keeps
        // playing or counting while home is hidden.
        TimerPao.stopTime()
        SoundUtil.get().releaseEffect()
        SoundUtil.get().releaseOverrideEffect()
        gameDownloadDeal?.unRegisterGameDownload()
        WorldSoundManager.getInstance().worldMainActivityOnPause()
        HomeItemLocationManager.get().onPause()
        WelcomeInsertPao.welcomeInsertOnPause()
        inHome = false
        // Drops a background falling start that onResume scheduled but has not yet run, so it
        // cannot start after the pause.
        HandlerUtil.cancel(delayedStartRunnable) // 取消延迟操作
        stopBgFalling()
    }

    private fun handlePendingEvent() {
        refreshPasterBookEntry()
        // The event chain starts here only after the home-ready action; before that, the RxBus
        // handler starts it when the action arrives.
        if (isHomePageAlready) MainChainManager.startEvent()
    }

    private fun refreshPasterBookEntry() {
        // Posting waits until the entry container has been laid out before deciding whether to
        // show it.
        binding.pasterParentRl.post {
            applyPasterBookEntry()
        }
    }

    private fun applyPasterBookEntry() {
        val isShowPasterBookEntry = PasterLogic.isShowPasterBookEntry()
        if (isShowPasterBookEntry) {
            // Shows the entry after a further 50 ms and records its exposure each time this runs
            // while the entry is enabled.
            binding.pasterParentRl.postDelayed({ showPasterBookView() }, 50)
            AnalysisManager.recordEvent("Q50D6F785_CECA_17FE_7644_C1EE73E15215")
            PasterBookEventHelper.INSTANCE.sendEntryExposure()
        } else {
            // INVISIBLE rather than GONE, so the container keeps its layout space and its window
            // location stays usable for the easter egg dialog.
            binding.pasterParentRl.visibility = View.INVISIBLE
        }
    }

    /**
     * 初始化定位数据
     */
    private fun initLocationData() {
        HomeItemLocationManager.get().initDataEd()
    }

    /**
     * 处理深层次的链接
     */
    private fun handleDeepLink(
        type: String?,
        columnType: String?,
        classifyId: String?,
        itemKey: String?
    ) {
        // When the flag is false, one deep link is skipped and the flag is set to true, so only
        // the next link selects a menu.
        if (!AppGlobal.isCanSelectMenuByDeepLink) {
            AppGlobal.isCanSelectMenuByDeepLink = true
            return
        }
        var selectedIndex = -1
        // The first menu bean whose id equals type or whose columnType equals columnType wins. For
        // example, with [A(columnType=x), B(id=t)], type t and columnType x, index 0 is chosen
        // because A is checked first.
        for (index in HomeDataManager.mainMenuList.indices) {
            val bean = HomeDataManager.mainMenuList[index]
            if (bean.id == type) {
                selectedIndex = index
                break
            } else if (bean.columnType == columnType) {
                selectedIndex = index
                break
            }
        }

        if (selectedIndex != -1) {
            // Selects the menu as a click would (fromType 1). The classify scroll waits 200 ms so
            // it runs against the newly switched fragment.
            selectMenu(selectedIndex, 1)
            if (!TextUtils.isEmpty(classifyId)) {
                UIUtil.postTaskDelay({
                    scrollToClassify(classifyId!!)
                }, 200)
            }
        }
    }

    /**
     * 滚动到 classify 分类的位置
     */
    private fun scrollToClassify(classifyId: String) {
        // Acts on whichever fragment is current when the delayed task runs; nothing happens if
        // none has been shown.
        currentFragment?.scrollToPosition(classifyId, true)
    }

    /**
     * 选中菜单
     */
    private fun selectMenu(tabPosition: Int, fromType: Int) {
        // The bounds check uses mainDataMap.size. switchFragment checks fragmentList again, so an
        // index that is valid for the map but not for the list still switches nothing.
        val mainPageCount = HomeDataManager.mainDataMap.size
        if (tabPosition >= 0 && tabPosition < mainPageCount) {
            // The click sound, selection highlight, fragment switch and resume event happen only
            // for an in-range position; out-of-range calls do nothing.
            BBSoundUtil.get().playClickSound()
            // 设置选中位置
            menuAdapter?.setSelected(tabPosition)
            // 切换视图
            switchFragment(tabPosition, fromType)
            // 发送 RxBus 事件，继续处理业务
            currentFragment?.rxBusPostFragmentOnResume()
        }
    }

    private fun showPasterBookView() {
        // Runs 50 ms after applyPasterBookEntry decides the entry should be shown.
        binding.pasterParentRl.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        CrashExtraInfoManager.setExtraInfo("appState", "BBMainActivity_onDestroy")
        // Clears the location listener first, so no deep link can reach this activity while its
        // managers are being torn down.
        clearLocationListener()
        LastPlayManager.onDestroy()
        PasterLogic.onDestroy()
        HomeMenuHandleLogic.clear()
        MainChainManager.onDestroy()
        super.onDestroy()
        // The RxBus unregister runs after super.onDestroy. Actions that arrive in between still
        // reach handleRxBusEvent.
        unregisterRxBus()
    }

    /**
     * 清除监听
     */
    private fun clearLocationListener() {
        HomeItemLocationManager.get().setListener(null)
        locationListener = null
    }

    private fun unregisterRxBus() {
        // The observable is unregistered only once and then set to null, so repeated calls do
        // nothing.
        if (rxObservable != null) {
            RxBus.get().unregister("rxbus_tag_world_activity", rxObservable)
            rxObservable = null
        }
    }

    /**
     * Always reports true, whatever arguments it gets.
     */
    override fun showHomePage(needWait: Boolean, bundle: Bundle?) = true

    /**
     * Always returns true.
     */
    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    private fun onSubscribeClick(v: View) {
        // Shares the isInvalidClicks guard with the parent center entry.
        if (BBHomeCommonLogic.isInvalidClicks()) return
        CommonEventHelp.homeVipEntry("点击")
        val sourceData = PayEventHelper.SourceData("首页订阅入口")
        // Opens the subscribe flow from App.get().curAct, with a route and source data that mark
        // the home subscribe entry as the origin.
        SubscribePao.toSubscribe(
            App.get().curAct,
            SubscribeSourceRouteBean("首页", "首页订阅入口"),
            sourceData,
            false
        )
    }

    /**
     * 点击后打开贴纸绘本
     */
    fun openPasterBook() {
        // Sets the global flag and records the click before PasterLogic opens the book; then the
        // new tag is hidden and its flag cleared, so it does not show again on refresh.
        AppGlobal.setBoolean("IS_OPEN_PASTER_BOOK", true)
        AnalysisManager.recordEvent("Y6C101848_D20B_7071_FDD8_287DE2A4A92A")
        PasterBookEventHelper.INSTANCE.sendEntryClick()
        PasterLogic.openPasterBook()
        pasterBookEnterView?.setNewTagVisibility(View.GONE)
        PasterBookManager.isShowNewTag = false
    }

    /**
     * 初始化底部菜单
     */
    private fun initBottomMenu() {
        // The adapter, click listener and layout manager are created only on the first call. Later
        // calls from a reload only replace the data and re-init HomeMenuHandleLogic.
        if (menuAdapter == null) {
            menuAdapter = HomeMenuAdapter(binding.menuRcc)
            menuAdapter?.itemClickListener = (object : HomeMenuAdapter.ItemClickListener {

                /**
                 * 点击之后切换背景和 tab
                 */
                override fun onClick(position: Int, bean: MainMenuBean) {
                    // On ROMs matched by the constructor check, clicks within 500 ms are dropped.
                    // contentFl is the reference view for the timing, not the clicked item.
                    if (isLenovo) {
                        if (ClickUtils.isFastDoubleClick(binding.contentFl, 500L)) {
                            logDebug("initBottomMenu,onClick,isFastDoubleClick")
                            return
                        }
                    }

                    // An empty column is never switched to. With default data, a click triggers a
                    // network check and data request; with server data, it shows a retry toast.
                    if (bean.itemSize == 0) { // 没有数据时，默认数据重新请求，否则提示重试
                        if (HomeDataManager.isUseDefaultData) {
                            BBHomeCommonLogic.checkNetAndRequestData()
                        } else {
                            ToastUtil.showToastShort(R.string.data_error_need_click_retry)
                        }
                    } else {
                        selectMenu(position, 1)
                    }
                    // The click analytics, with network state and menu id, are recorded for both
                    // empty and non-empty items, but not for dropped fast double clicks.
                    val netActive = if (NetUtil.isNetActive()) "有网络" else "无网络"
                    AnalysisManager.recordEvent(
                        WorldCommonAnalyticsManager.HOME_MENU_CLICK,
                        netActive,
                        bean.id.toString()
                    )
                }
            })

            with(binding.menuRcc) {
                // Horizontal layout, not reversed.
                layoutManager = FixLinearLayoutManager(this@BBMainActivity, RecyclerView.HORIZONTAL, false)
                adapter = menuAdapter
            }
        }

        // Runs on every load, so after HomeDataManager reloads, the menu shows the new
        // mainMenuList and HomeMenuHandleLogic is bound to the same adapter.
        menuAdapter?.setData(HomeDataManager.mainMenuList)
        HomeMenuHandleLogic.init(binding.menuRcc, menuAdapter)
    }

    /**
     * 初始化首页事件链
     */
    private fun initMainChain() {
        // Each callback either shows something or calls MainChainManager.next(), so the chain
        // keeps moving when a step has nothing to show.
        MainChainManager.init(object : MainChainListener {
            override fun onShowEasterEgg() {
                binding.pasterParentRl.post {
                    // The window coordinates of the entry are passed to the easter egg dialog as a
                    // screen position.
                    val loc = IntArray(2)
                    binding.pasterParentRl.getLocationInWindow(loc) // 获取相对于窗口左上角的坐标
                    PasterBookManager.showEasterEggDialog(
                        this@BBMainActivity,
                        lifecycleScope,
                        loc[0].toFloat(),
                        loc[1].toFloat()
                    ) {
                        // When the dialog closes, the new tag is shown and animated either way. A
                        // true result opens the book; otherwise the chain moves to its next event.
                        pasterBookEnterView?.setNewTagVisibility(View.VISIBLE)
                        pasterBookEnterView?.playNewTagAnimation()
                        if (it == true) {
                            openPasterBook()
                        } else {
                            MainChainManager.next()
                        }
                    }
                }
            }

            // 显示插页广告
            override fun onShowInterstitialAd() {
                CrashExtraInfoManager.setExtraInfo("appState", "从子包返回首页")
                // If the interstitial is not loaded yet, this step is skipped by advancing the
                // chain right away.
                if (AdManager.interstitial.isLoaded) {
                    AdManager.interstitial.show(false)
                } else {
                    MainChainManager.next()
                }
            }

            // 刷新界面
            override fun onRefreshPage() {
                // 是否显示贴纸的new
                pasterBookEnterView?.setNewTagVisibility(
                    if (PasterLogic.isShowNewTag()) {
                        // The new tag follows PasterLogic on every page refresh, then the current
                        // fragment gets a resume event.
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )
                // 刷新当前fragment
                currentFragment?.rxBusPostFragmentOnResume()
            }
        })
    }

    /**
     * 设置顶部菜单和底部菜单区域的大小
     */
    private fun adjustTopMenuMargins() {
        // Both branches split what is left of the width after one item's height between the top
        // and bottom areas. The pad ratios 299/547 and 248/547 add up to 1. For example, width
        // 2000 minus unit height 906 leaves 1094, giving a top of 598 and a bottom of 496.
        if (BBCommonHelp.isTableSizeDevice()) {
            topMenuHeight =
                ((App.getPhoneConf()
                    .getWidth() - LayoutUtil.getUnitSize(MathHelper.INSTANCE.getPREFECTURE_ITEM_HEIGH_PAD())) * 299 / 547.0
                    .toFloat())
            // The top menu gets the computed height and a small top padding of 6 units.
            BBCommonHelp.adapterViewMarginPadding(
                binding.linTopMenu,
                0f,
                topMenuHeight,
                RectF(0f, LayoutUtil.getUnitSize(6f), 0f, 0f)
            )
            // The bottom menu gets the rest of the split, with 20 units of bottom padding.
            BBCommonHelp.adapterViewMarginPadding(
                binding.bottomMenuRl,
                0f,
                (App.getPhoneConf()
                    .getWidth() - LayoutUtil.getUnitSize(MathHelper.INSTANCE.getPREFECTURE_ITEM_HEIGH_PAD())) * 248 / 547.0
                    .toFloat(),
                RectF(0f, 0f, 0f, LayoutUtil.getUnitSize(20f))
            )
        } else {
            // The phone branch uses 169/290 and 121/290, which also add up to 1. For example,
            // width 1160 minus unit height 580 leaves 580, giving a top of 338 and a bottom of
            // 242.
            topMenuHeight =
                ((App.getPhoneConf()
                    .getWidth() - LayoutUtil.getUnitSize(MathHelper.INSTANCE.getPREFECTURE_ITEM_HEIGH())) * 169 / 290.0
                    .toFloat())
            BBCommonHelp.adapterViewMarginPadding(
                binding.linTopMenu,
                0f,
                topMenuHeight,
                RectF(0f, LayoutUtil.getUnitSize(1f), 0f, 0f)
            )
            BBCommonHelp.adapterViewMarginPadding(
                binding.bottomMenuRl, 0f,
                (App.getPhoneConf()
                    .getWidth() - LayoutUtil.getUnitSize(MathHelper.INSTANCE.getPREFECTURE_ITEM_HEIGH())) * 121 / 290.0
                    .toFloat(),
                RectF(0f, 0f, 0f, LayoutUtil.getUnitSize(15f))
            )
        }
    }

    /**
     * 滚动到指定位置的 item
     */
    private fun scrollToItem(rxBean: WorldRxBean?) {
        // Always jumps to the first column, scrolls to itemIndex, then posts the click action 200
        // ms later, after the scroll has started.
        if (rxBean == null) return
        switchFragment(0, 1)
        currentFragment?.scrollToPosition(rxBean.itemIndex, true)
        // The click action is posted on this activity's RxBus tag. handleRxBusEvent has no branch
        // for it, so here it only reaches other subscribers.
        UIUtil.postTaskDelay({ postItemPosition(rxBean) }, 200)
    }

    /**
     * 停止主界面的前景掉落效果
     */
    private fun scheduleForegroundStop() {
        // Does nothing unless initFallingViews enabled the foreground effect; the stop is posted
        // to the UI thread, because touch and timer callers run outside this method.
        if (!fallingFgEnabled) return
        UIUtil.postTaskSafely {
            binding.fgFallingView.stop()
        }
    }

    /**
     * 停止背景掉落效果
     */
    private fun stopBgFalling() {
        // Like the foreground stop, this does nothing until the effects have been enabled.
        if (!fallingBgEnabled) return
        UIUtil.postTaskSafely {
            binding.bgFallingView.stop()
        }
    }

    /**
     * 在子线程中读取掉落效果的配置
     */
    private fun loadFallingData() {
        // initFallingViews runs on a ThreadManager thread; it posts the actual effect start back
        // to the UI thread.
        ThreadManager.run { initFallingViews() }
    }

    /**
     * 触摸前景时停止前景掉落
     */
    private fun onMenuTouch(v: View?, event: MotionEvent?): Boolean {
        // Any touch on the foreground layer stops the falling. Returning false leaves the touch
        // unconsumed, so it reaches the views below.
        scheduleForegroundStop()
        return false
    }

    /**
     * Shared by onResume and onPause, so HandlerUtil.cancel can remove the same pending instance
     * that was posted.
     */
    private val delayedStartRunnable = Runnable {
        startBgFalling()
    }

    private fun startBgFalling() {
        // Checked at run time, so a start posted before the effects were enabled does nothing.
        if (!fallingBgEnabled) return
        binding.bgFallingView.start()
    }

    private fun startForegroundFalling() {
        if (!fallingFgEnabled) return
        binding.fgFallingView.start()
    }

    private fun postAutoIntoDefaultPack(rxBean: WorldRxBean) {
        // The action asks a subscriber to open the default pack; the item index travels as a
        // string in value.
        val autoRxBean = WorldRxBean()
        autoRxBean.action = "PackAction_AUTO_INTO_DEFAULT_PACK"
        autoRxBean.value = rxBean.itemIndex.toString()
        RxBus.get().post("rxbus_tag_world_activity", autoRxBean)
    }

    private fun postItemPosition(rxBean: WorldRxBean) {
        // Copies only the index and item info into a new bean under the click-position action.
        val itemBean = WorldRxBean()
        itemBean.action = "PackAction_CLICK_ITEM_POSITION"
        itemBean.itemIndex = rxBean.itemIndex
        itemBean.itemInfo = rxBean.itemInfo
        RxBus.get().post("rxbus_tag_world_activity", itemBean)
    }

    /**
     * 切换到指定菜单位置的 fragment
     */
    private fun switchFragment(target: Int, fromType: Int) {
        logDebug("switchFragment，$target，$fromType")
        // Returns quietly when the list is empty, for example before initContent runs, or when the
        // index is outside the list.
        if (fragmentList.isEmpty()) return
        if (!CollectionUtil.checkIndex(fragmentList, target)) return
        val targetFragment = fragmentList[target]
        // The knowledge list button shows only on the PopularScience column and is hidden on all
        // others.
        if (targetFragment is PopularScienceFragment) {
            binding.knowledgeListIv.visibility = View.VISIBLE
        } else {
            binding.knowledgeListIv.visibility = View.GONE
        }
        performSwitchFragment(targetFragment, target, fromType)
    }

    /**
     * Locked on the activity instance, so switches started from different callers cannot
     * interleave.
     */
    @Synchronized
    private fun performSwitchFragment(
        targetFragment: BaseMainFragment,
        target: Int,
        fromType: Int
    ) {
        try {
            // Selecting the current fragment again only moves the menu scroll on; no transaction
            // runs and the background is unchanged.
            if (targetFragment == currentFragment) {
                logDebug("switchFragment targetFragment == mCurrentFragment")
                HomeMenuHandleLogic.scrollToNext()
                return
            }

            // Skips the transaction while finishing; a commit then could fail after state has been
            // saved.
            if (isFinishing) {
                logDebug("switchFragment isFinishing")
                return
            }

            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            logDebug("switchFragment current: $currentMenuIndex target: $target")
            // The slide direction comes from the index change. With currentMenuIndex starting at
            // -1, the first switch to 0 uses the right-going animations.
            if (target > currentMenuIndex) {
                fragmentTransaction.setCustomAnimations(
                    R.anim.fragment_translate_to_right_in,
                    R.anim.fragment_translate_to_right_out
                )
            } else {
                fragmentTransaction.setCustomAnimations(
                    R.anim.fragment_translate_to_left_in,
                    R.anim.fragment_translate_to_left_out
                )
            }

            // Hides the old fragment in the same transaction, so it stays added and keeps its
            // state for later show calls.
            currentFragment?.let {
                fragmentTransaction.hide(it)
            }
            // Tags are index-based, so after a reload the new fragment at an index finds the old
            // one under the same tag.
            val targetTag = "JalnoRen_Fragment_$target"
            val existingFragment = fragmentManager.findFragmentByTag(targetTag)
            if (existingFragment != null && existingFragment != targetFragment) { // 同一标签下已存在其他 Fragment 时替换掉
                logDebug("switchFragment replace fragment $targetTag")
                // replace swaps the old fragment out of its container. commitNow attaches the new
                // one synchronously, so it can take the notch rect right away.
                fragmentTransaction.replace(existingFragment.id, targetFragment).commitNow()
                targetFragment.onNotchUpdate(notchRect)
            } else if (!targetFragment.isAdded) {
                logDebug("switchFragment add fragment $targetTag")
                fragmentTransaction.add(R.id.contentFl, targetFragment, targetTag).commitNow()
                targetFragment.onNotchUpdate(notchRect)
            } else {
                logDebug("switchFragment show fragment $targetTag")
                // An already-added fragment is shown again; it already received notch updates
                // through onNotchUpdate.
                fragmentTransaction.show(targetFragment).commitNow()
            }
            logDebug("------------")

            // After the transaction, the old background fades out and the background at the same
            // index fades in, and the current index and fragment are updated to the target.
            hideBgView(currentBgView)
            val view = binding.bgFrameLayout[target]
            currentBgView = view
            currentMenuIndex = target
            showBgView(view)
            currentFragment = targetFragment
            // fromType reaches the fragment here; the over-scroll callback uses 2 and 3 for its
            // directions.
            targetFragment.changeMenuAndResetPosition(fromType)
            HomeMenuHandleLogic.setPosition(target)
            HomeMenuHandleLogic.scrollToNext()
        } catch (e: Exception) {
            // Any exception is printed and swallowed. If it happens before the background swap,
            // currentFragment and currentMenuIndex keep their old values.
            e.printStackTrace()
        }
    }

    /**
     * 显示背景
     */
    private fun showBgView(view: View?) {
        logDebug("showBg，${" 111"}")
        // A null view, for example a missing child, ends the method without animating.
        view ?: return
        logDebug("showBg，${" 222"}")
        // Cancelling the previous fade-in lets rapid switches restart from alpha 0 on the new
        // view.
        showBgAnimator?.cancel()
        showBgAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            // 200 ms normally, 0 during loadHomeData.
            duration = if (isLoadingData) 0L else 200L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                view.apply {
                    alpha = it.animatedValue as Float
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    logDebug("showBg，${" onAnimationStart，${view.tag}"}")
                }

                override fun onAnimationEnd(animation: Animator) {
                    logDebug("showBg，${" onAnimationEnd，${view.tag}"}")
                    // Visibility is set again when the animation ends; a cancelled fade-in keeps
                    // whatever alpha it had reached.
                    view.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    logDebug("showBg，${" onAnimationCancel，${view.tag}"}")
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        // Made visible before starting, because backgrounds created INVISIBLE in initContent would
        // otherwise not show the fade.
        view.visibility = View.VISIBLE
        showBgAnimator?.start()
    }

    /**
     * 隐藏背景动画
     */
    private fun hideBgView(view: View?) {
        logDebug("hideBg")
        view ?: return
        // A hide that is still running is cancelled; its cancel callback sets that earlier view to
        // GONE at once.
        hideBgAnimator?.cancel()
        hideBgAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            // 180 ms, slightly shorter than the 200 ms fade-in, and 0 during loading.
            duration = if (isLoadingData) 0L else 180L
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                view.apply {
                    alpha = it.animatedValue as Float
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    logDebug("hideBg，${" onAnimationStart，${view.tag}"}")
                }

                override fun onAnimationEnd(animation: Animator) {
                    // GONE on both end and cancel, so a hidden background never stays partly
                    // visible.
                    view.visibility = View.GONE
                    logDebug("hideBg，${" onAnimationEnd，${view.tag}"}")
                }

                override fun onAnimationCancel(animation: Animator) {
                    view.visibility = View.GONE
                    logDebug("hideBg，${" onAnimationCancel，${view.tag}"}")
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
        // Forced visible so that the fade-out runs visibly from alpha 1.
        view.visibility = View.VISIBLE
        hideBgAnimator?.start()
    }

    // region RxBus 处理
    /**
     * 解析 Intent 中携带的数据，待 onResume 时处理
     */
    private fun parseIntentBean(intent: Intent?) {
        // Cleared first, so a new intent without data also drops an older, unhandled request.
        pendingRxBean = null
        // A missing extra becomes an empty string, and the method returns without parsing.
        val extra = intent?.getStringExtra("KEY_EXTRA") ?: ""
        if (extra.isNullOrEmpty()) return
        GsonUtils.fromJson(extra, WorldRxBean::class.java)?.let {
            pendingRxBean = it
        }
    }

    /**
     * 初始化 RxBus 注册
     */
    private fun registerRxBus() {
        // Registered on the same tag this activity posts to. observeOn moves delivery to the main
        // thread, so handleRxBusEvent can touch views directly.
        rxObservable =
            RxBus.get().register("rxbus_tag_world_activity", WorldRxBean::class.java)
        rxObservable?.observeOn(AndroidSchedulers.mainThread())?.subscribe(
            object : Subscriber<WorldRxBean>() {
                override fun onNext(bean: WorldRxBean?) {
                    handleRxBusEvent(bean)
                }

                override fun onCompleted() {
                }

                // Errors are ignored here.
                override fun onError(e: Throwable?) {
                }
            },
        )
    }

    /**
     * 处理 RxBus 事件
     */
    private fun handleRxBusEvent(rxBean: WorldRxBean?) {
        logDebug("home, rxbus, action: ${rxBean?.action}")
        // Null beans and unknown actions are ignored after logging, including the click-position
        // and default-pack actions this activity posts itself.
        if (rxBean == null) return
        when (rxBean.action) {
            // 切换位置并点击
            "rxbus_to_scrollx_and_click" -> {
                logDebug("home, rxbus, 移动到指定位置并且点击子包")
                // Same path as an onNewIntent request, but it runs right away rather than waiting
                // for onResume.
                scrollToItem(rxBean)
            }

            // 切换位置并且进入子包
            "rxbus_into_default_pack" -> {
                logDebug("home, rxbus, 移动到指定位置并且打开默认子包")
                // Switches to the first column and scrolls without the extra flag used by
                // scrollToItem, then posts the default-pack action after 200 ms.
                switchFragment(0, 1)
                currentFragment?.scrollToPosition(rxBean.itemIndex)
                UIUtil.postTaskDelay({ postAutoIntoDefaultPack(rxBean) }, 200)
            }

            // 刷新我的数据，有新应用安装
            "rxbus_content_refresh_my" -> {
                // This action is only logged.
                logDebug("home, rxbus, 有新应用安装, 刷新了我的模块")
            }

            // 显示加载框
            "rxbus_show_loading" -> {
                logDebug("home, rxbus, 展示加载框")
                // Reuses a single lazily created dialog.
                showLoadingDialog()
            }

            // 静默下载成功
            "PackAction_SILENCE_DOWNLOAD_SUCCESS" -> {
                // After a silent download finishes, the paster book package is checked again and
                // the entry visibility recomputed.
                PasterLogic.checkPasterBookPackage()
                refreshPasterBookEntry()
            }

            // 显示 VIP 提示
            "rxbus_show_vip_tip" -> {
                logDebug("home, rxbus, 显示VIP提示")
                // A new tip view is added to the content frame on each event; this method never
                // removes it.
                val vipTip = HomeVipExclusiveTipView(this)
                val content = findViewById<FrameLayout>(android.R.id.content)
                content?.addView(vipTip)
            }

            // 隐藏掉加载框
            "rxbus_hide_loading" -> {
                logDebug("home, rxbus, 隐藏加载框")
                dismissLoadingDialog()
                // Once the loading dialog is gone, KnowledgeListActivity decides whether a pending
                // jump should happen, with the current notch rect.
                KnowledgeListActivity.checkJump(this@BBMainActivity, notchRect)
            }

            // 展示欢迎遮罩
            "rxbus_show_welcome_view" -> {
                logDebug("home, rxbus, 展示欢迎遮罩")
                // Posted to the UI thread; itemIndex is passed to the welcome view unchanged.
                UIUtil.postTaskSafely {
                    binding.welcomeView.show(rxBean.itemIndex)
                }
            }

            // 刷新主界面数据
            "HomePackAction_RELOAD_HOME_DATA" -> {
                logDebug("home, rxbus, 刷新主界面数据")
                // Rebuilds menu, backgrounds and fragments, then refreshes the first fragment,
                // which loadHomeData has just switched to.
                loadHomeData()
                if (fragmentList.isNotEmpty()) {
                    fragmentList[0].refreshData(notchRect)
                }
            }

            // 首页已就绪
            "rxbus_home_page_already" -> {
                logDebug("home, rxbus, 首页已就绪")
                // Sets the global ready flag that onResume checks. The last audio may play only
                // when AppGlobal.isSplashNoAd is false. Then the chain starts, the new tags
                // animate and the falling data loads.
                isHomePageAlready = true
                LastPlayManager.isCanPlayLastAudio = !AppGlobal.isSplashNoAd
                MainChainManager.startEvent()
                menuAdapter?.playNewTagAnimation()
                pasterBookEnterView?.playNewTagAnimation()
                loadFallingData()
            }
        }
    }

    /**
     * 根据背景配置初始化掉落效果，两个列表都为空时不开启
     */
    private fun initFallingViews() {
        val bgFlakeList = HomeBgShortShowLogic.localBean?.bgFlakeList
        val bgGiftList = HomeBgShortShowLogic.localBean?.bgGiftList
        // Effects are turned off only when both lists are non-null and empty. A null list,
        // including one from a null localBean, still initialises the views, with nulls.
        if (bgFlakeList != null && bgFlakeList.isEmpty() && bgGiftList != null && bgGiftList.isEmpty()) {
            fallingBgEnabled = false
            fallingFgEnabled = false
            return
        }
        // Both layers get the same gift and flake lists; only the FallingType differs.
        binding.bgFallingView.init(FallingType.BACKGROUND, bgGiftList, bgFlakeList)
        binding.fgFallingView.init(FallingType.FOREGROUND, bgGiftList, bgFlakeList)
        fallingBgEnabled = true
        fallingFgEnabled = true
        // The flags are set before the posted start, so startBgFalling and startForegroundFalling
        // pass their checks.
        UIUtil.postTaskSafely {
            startFallingEffects()
        }
    }

    /**
     * 开始掉落效果，前景在触摸或 5s 后停止
     */
    private fun startFallingEffects() {
        startBgFalling()
        startForegroundFalling()
        // Stops the foreground on the first touch or after 5000 ms, whichever comes first; a later
        // stop call stops it again.
        binding.fgFallingView.setOnTouchListener { v, event -> onMenuTouch(v, event) }
        binding.fgFallingView.postDelayed({ scheduleForegroundStop() }, 5000L)
    }

    private fun dismissLoadingDialog() {
        // Dismisses only a dialog that exists and is showing; otherwise nothing happens.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * 显示 Loading 框
     */
    private fun showLoadingDialog() {
        // Created once and reused on later show requests.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.Builder().create(this)
        }
        loadingDialog?.showWithMsg(getString(R.string.loading))
    }
    // endregion

    // region 顶部入口：知识列表、新课预告、家长中心、VIP、贴纸绘本
    /**
     * 初始化顶部的入口按钮
     */
    private fun initTopEntries() {
        // The cached config is used only if checkEffectiveAndDeleteDownload accepts it for
        // bb_home_top_menu; otherwise a new empty bean is used, so the knowledge list shows its
        // placeholder.
        val cacheTopEntryBean: HomeTopEntryBean =
            ConfigManager.getInstance().getConfig(
                ConfigConstants.homeTopEntry,
                HomeTopEntryBean(),
                HomeTopEntryBean::class.java
            )

        setupTopEntry(
            if (BBConfigLogic.checkEffectiveAndDeleteDownload(
                    ConfigConstants.homeTopEntry,
                    "bb_home_top_menu"
                )
            ) {
                cacheTopEntryBean
            } else {
                HomeTopEntryBean()
            }
        )
        // 新课预告入口
        setupCoursePreview()
        // 家长中心入口
        setupParentCenterEntry()
        // vip 入口和活动入口
        setupVipEntry()
        // 贴纸绘本入口（初始化）
        pasterBookEnterView = PasterBookEnterView(this).apply {
            // The entry view is added to the container once here. Its new tag starts from the
            // state PasterBookManager has just initialised.
            binding.pasterParentRl.addView(getView())
            PasterBookManager.initShowNewTag()
            this.setNewTagVisibility(if (!PasterBookManager.isShowNewTag) View.GONE else View.VISIBLE)
        }
        // 点击事件处理
        binding.pasterParentRl.setOnClickListener {
            // Fast double taps on the container are dropped before opening the book.
            if (ClickUtils.isFastDoubleClick(it)) {
                return@setOnClickListener
            }
            openPasterBook()
        }
    }

    /**
     * 知识列表入口
     */
    private fun setupTopEntry(cacheBean: HomeTopEntryBean) {
        binding.run {
            // Placeholder and error use the same bundled icon, so the button shows that icon until
            // or unless the configured image loads.
            val config =
                ImageLoadConfig.Builder().setPlaceHolderResId(R.drawable.main_ic_knowledge_list).setErrorResId(R.drawable.main_ic_knowledge_list).build()
            knowledgeListIv.secondLogTag = "首页-知识列表"
            knowledgeListIv.setScaleType(ImageView.ScaleType.FIT_XY)
            knowledgeListIv.show(
                cacheBean.knowledgeListImage,
                config,
                "bb_home_top_menu",
            )
            // Records an exposure each time the entry is set up, which here means once per
            // onCreate.
            AnalysisManager.recordEvent("LDE181E06_0D10_B98C_4615_973F475D4499", "曝光")
            knowledgeListIv.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
            knowledgeListIv.setOnClickListener { onKnowledgeListClick(it) }
        }
    }

    /**
     * 知识列表点击
     */
    private fun onKnowledgeListClick(v: View) {
        // The 500 ms debounce is keyed on the button itself.
        if (ClickUtils.isFastDoubleClick(binding.knowledgeListIv, 500L)) return
        AnalysisManager.recordEvent("LDE181E06_0D10_B98C_4615_973F475D4499", "点击")
        AnalyticsManager.clickKnowledgeListViewActivating() // 首页点击知识列表上报
        // 使用默认数据时，重新请求数据
        if (HomeDataManager.isUseDefaultData) {
            // With default data, a tap only triggers a network check and data request; the
            // activity does not open.
            BBHomeCommonLogic.checkNetAndRequestData()
            return
        }
        KnowledgeListActivity.jump(this, notchRect)
        // The global flag is set after the jump call returns.
        AppGlobal.set("IS_INTO_KNOWLEDGE_LIST", true)
    }

    /**
     * 设置 VIP 入口的图片
     */
    private fun setupVipEntryImage() {
        val vipView = binding.ivMainTabVip
        CommonEventHelp.homeVipEntry("曝光")
        // The URL comes from the data field of the entrance config. It is replaced with an empty
        // string when the config is not effective for bb_home_top_vip.
        var imageUrl = ConfigManager.getInstance().getConfig(ConfigConstants.HOME_ENTRANCE_IMG_URL, "data", "")
        if (!BBConfigLogic.checkEffectiveAndDeleteDownload(
                ConfigConstants.HOME_ENTRANCE_IMG_URL,
                "bb_home_top_vip"
            )
        ) {
            imageUrl = ""
        }
        val config =
            ImageLoadConfig.Builder().setPlaceHolderResId(R.drawable.magic_view_vip_static).setErrorResId(R.drawable.magic_view_vip_static).build()
        vipView.secondLogTag = "首页-vip入口"
        vipView.setScaleType(ImageView.ScaleType.FIT_XY)
        vipView.mFitType = "fixHeightFlexWidth"
        // An empty URL is passed without the download key, so only the bundled placeholder image
        // shows.
        if (imageUrl.isNullOrEmpty()) {
            vipView.show("", config)
        } else {
            vipView.show(imageUrl, config, "bb_home_top_vip")
        }
    }

    /**
     * 设置新课程预览
     */
    private fun setupCoursePreview() {
        // Starts as null when no config exists, and is also set to null when the config is not
        // effective.
        var newCoursePreviewBean = ConfigManager.getInstance().getConfig(
            "newCoursePreviewConfig",
            null,
            NewCoursePreviewBean::class.java
        )
        if (!BBConfigLogic.checkEffectiveAndDeleteDownload(
                "newCoursePreviewConfig",
                "bb_home_top_course_preview"
            )
        ) {
            newCoursePreviewBean = null
        }
        val courseList = newCoursePreviewBean?.courseList
        // Hidden when there is no bean or no course; onResume checks this visibility for its
        // exposure event.
        if (courseList.isNullOrEmpty()) {
            binding.ivCoursePreview.visibility = View.GONE
            return
        } else {
            binding.ivCoursePreview.visibility = View.VISIBLE
        }
        val config =
            ImageLoadConfig.Builder().setPlaceHolderResId(R.drawable.main_ic_course_preview).setErrorResId(R.drawable.main_ic_course_preview).build()
        with(binding.ivCoursePreview) {
            secondLogTag = "首页-新课预告"
            setScaleType(ImageView.ScaleType.FIT_XY)
            // The non-null assertion rests on the check above: a non-empty courseList implies a
            // non-null bean.
            this.show(newCoursePreviewBean!!.alertButtonIcon, config, "bb_home_top_course_preview")
        }

        binding.ivCoursePreview.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
        binding.ivCoursePreview.setOnClickListener {
            if (ClickUtils.isFastDoubleClick(binding.ivCoursePreview)) return@setOnClickListener
            AnalysisManager.recordEvent("R2E8DE4B1_C12D_F58C_E5FD_3D2EF13CA7EB")
            // The dialog is shown first and gets its data right after, from the bean captured when
            // the entry was set up.
            NewCoursePreviewDialog(this).apply {
                show()
                setData(newCoursePreviewBean)
            }
        }
    }

    /**
     * 显示 VIP 入口和活动入口
     */
    private fun setupVipEntry() {
        // vip
        if (SubscribePao.isAvailable() && GooglePlayPurchasesPao.isAvailable()) {
            // Shown only when both subscribe and purchase are available; otherwise this method
            // leaves the entry's visibility as it is.
            binding.ivMainTabVip.visibility = View.VISIBLE
            PurchaseTraceData("首页-会员入口", "首页").sendExploreEvent()
            binding.ivMainTabVip.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
            binding.ivMainTabVip.setOnClickListener { onSubscribeClick(it) }
        }
        // 活动入口
        if (AdBasePao.isLoadAdWelcomeActivity()) {
            // The activity entry follows the AdBasePao check and is rendered into activityEntryRl;
            // without it the container is GONE.
            binding.activityEntryRl.visibility = View.VISIBLE
            AdBasePao.showAdWelcomeActivity(
                this,
                binding.activityEntryRl
            )
        } else {
            binding.activityEntryRl.visibility = View.GONE
        }
    }

    /**
     * 家长中心入口
     */
    private fun setupParentCenterEntry() {
        // 家长中心
        if (!ParentCenterPao.isAvailable()) {
            // When the parent center is not available, no image or click listener is set up.
            binding.ivMainTabParentCenter.visibility = View.GONE
        } else {
            var imageUrl = ConfigManager.getInstance().getConfig(
                ConfigConstants.homePcEntry,
                "pcImage",
                ""
            )
            if (!BBConfigLogic.checkEffectiveAndDeleteDownload(
                    ConfigConstants.homePcEntry,
                    "bb_home_top_pc"
                )
            ) { // 家长中心入口配置
                // A config that is not effective clears the image URL, so the entry shows its
                // bundled placeholder.
                imageUrl = ""
            }
            with(binding.ivMainTabParentCenter) {
                visibility = View.VISIBLE
                val config =
                    ImageLoadConfig.Builder().setPlaceHolderResId(R.mipmap.ic_parent_center_entry).setErrorResId(R.mipmap.ic_parent_center_entry).build()
                secondLogTag = "首页-家长中心入口"
                setScaleType(ImageView.ScaleType.FIT_XY)
                show(imageUrl, config, "bb_home_top_pc")
            }
            binding.ivMainTabParentCenter.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
            binding.ivMainTabParentCenter.setOnClickListener { v ->
                onParentCenterClick(v)
            }
        }
    }

    /**
     * 家长中心入口点击，先进行家长验证
     */
    private fun onParentCenterClick(v: View) {
        // The click is ignored when isInvalidClicks reports it. Otherwise the analytics are sent
        // and the insert is loaded before parent verification starts.
        if (BBHomeCommonLogic.isInvalidClicks()) return
        AnalyticsManager.clickParentCenterViewActivating()
        AnalyticsManager.sendParentCenterButtonClick("首页")
        ParentCenterInsertPao.loadParentCenterInsert()
        // Verification uses request code 273 without a voice prompt. The parent center opens only
        // from the success listener, so a failed or cancelled check opens nothing.
        VerifyManager.verifyParent().setRequestCode(273).setRequestVoice(false)
            .addSuccessListener { showParentCenter() }.show(this)
    }

    /**
     * 打开家长中心
     */
    private fun showParentCenter() {
        // The string argument is passed through as it stands.
        ParentCenterPao.showParentCenter("0", this)
    }
    // endregion

    private fun logDebug(msg: String) {
        // Debug-only logging with the instance tag.
        if (BBHelper.isDebug()) {
            BBLogUtil.d(logTag, msg)
        }
    }
}
