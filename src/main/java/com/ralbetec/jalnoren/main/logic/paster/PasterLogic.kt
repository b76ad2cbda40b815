/*
 * Tracks which stickers ("pasters") the user has obtained, chooses one to recommend, and manages
 * the sub-package that shows them as a sticker book. A home-data pass calls startHandleHomeData,
 * then addPasterFormHomeData once per home item, then endHandleHomeData. That fills
 * notObtainedPasters and merges it with the persisted list and, if logged in, the server's list
 * into obtainedPasters. A paster is claimed in two steps: downloadPaster(pasterID) sets
 * currentPaster and fetches its image, then obtainPaster moves it into the obtained set.
 * pasterInfoForGame collects the local image paths of downloaded pasters and is handed to the
 * sticker-book game in openPasterBook.
 */
package com.ralbetec.jalnoren.main.logic.paster

import android.text.TextUtils
import com.jalnoren.app.App
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.packmanager.data.CommonItem
import com.jalnoren.plugin.packmanager.data.Paster
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager
import com.jalnoren.plugin.packmanager.packmanager.PasterBookPackManager
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.BBLogUtil
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.ralbetec.android.util.GsonUtils
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.AccountManager
import com.ralbetec.jalnoren.account.base.interfaces.IAccountListener
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.main.activity.BBMainActivity
import com.ralbetec.jalnoren.main.activity.PasterBookRecommendActivity
import com.ralbetec.jalnoren.main.adapter.data.PrefectureData
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo
import com.ralbetec.jalnoren.main.bean.PasterInfoForGame
import com.ralbetec.jalnoren.main.core.BaseContentItemData
import com.ralbetec.jalnoren.main.game.GameUtil
import com.ralbetec.jalnoren.main.manager.HomeDataManager
import com.ralbetec.jalnoren.main.widgets.pasterbook.PasterBookEventHelper
import com.ralbetec.jalnoren.packmanager.PackManager
import com.ralbetec.jalnoren.packmanager.data.PackDataManager
import com.ralbetec.jalnoren.packmanager.download.PackDownloadManage

object PasterLogic {

    /** 图鉴子包是否已安装 */
    private var pasterBookInstalled = false

    /** 推荐贴纸 */
    private var recommendMainCourseData: BaseContentItemData? = null
    /**
     * Set together with recommendMainCourseData by handleRecommendMainCourseData, and cleared
     * together with it by clearRecommendPaster.
     */
    private var recommendPaster: Paster? = null

    fun init() {
        addAccountListener()
        // Whenever the paster-book pack manager reports its pack, the download check runs again,
        // so a pack config that arrives late still triggers the download.
        PasterBookPackManager.getInstance().setOnPackHandleListener {
            downloadPasterBookPackage()
        }
    }

    fun startHandleHomeData() {
        // Starts each home-data pass from empty, so items and positions from an earlier pass do
        // not survive into the new one.
        notObtainedPasters.clear()
    }

    fun addPasterFormHomeData(
        pasterID: String?,
        pasterImg: String?,
        localItemPosition: Int
    ) {
        // A home item without an id or an image URL can't be matched or shown, so it is dropped
        // here.
        if (pasterID.isNullOrEmpty()) {
            return
        }
        if (pasterImg.isNullOrEmpty()) {
            return
        }
        notObtainedPasters.add(
            Paster().apply {
                this.pasterID = pasterID
                this.pasterImg = pasterImg
                this.localItemPosition = localItemPosition
            }
        )
    }

    private var homeDataHandled = false
    fun endHandleHomeData() {
        showLog("endHandleHomeData")
        // Only the first pass loads the persisted list and asks the server for the user's list;
        // later passes just re-match the new home items against the obtained set already in
        // memory.
        if (homeDataHandled) {
            ThreadManager.run {
                syncObtainedPasters()
            }
            return
        }
        homeDataHandled = true
        val isLogin = AccountManager.getUserData().isLogin
        showLog("endHandleHomeData, 用户登录 = $isLogin")
        ThreadManager.run {
            // Loads the persisted list first, so that a server response in
            // requestUserObtainPasterTask is merged into it instead of replacing it.
            obtainedPasters = PasterSpLogic.userObtainPasterList
            if (isLogin) {
                // 请求 贴纸列表
                requestUserObtainPaster2()
                return@run
            }
            syncObtainedPasters()
        }
    }

    internal fun syncObtainedPasters() {
        if (obtainedPasters.isEmpty()) {
            // 结束首页数据处理
            handlePasterData()
            return
        }
        // Any home paster whose id is already in the obtained set is taken out of
        // notObtainedPasters, so each id ends up in at most one of the two sets.
        var iterator = notObtainedPasters.iterator()
        while (iterator.hasNext()) {
            val paster = iterator.next()
            val next = obtainedPasters.firstOrNull {
                it.pasterID == paster.pasterID
            }
            // Inside apply, the receiver is the obtained entry, so it takes the image URL from the
            // current home data. For example, if obtained holds id "7" and the home data has "7"
            // with a new URL, obtained "7" gets that URL and the home entry is removed.
            next?.apply {
                pasterImg = paster.pasterImg
                iterator.remove()
            }
        }
        // Every obtained paster is queued so that downloadPasterForUpdate can make sure its image
        // is on disk.
        pendingUpdatePasters.addAll(obtainedPasters)
        scheduleDownloadPasterForUpdate()
        PasterSpLogic.userObtainPasterList = obtainedPasters
        handlePasterData()
    }

    /**
     * 结束首页数据处理
     */
    private fun handlePasterData() {
        showLog {
            "handlePasterData, 已获取贴纸数据 = ${GsonUtils.toJson(obtainedPasters)}"
        }
        showLog {
            "handlePasterData, 未获取贴纸数据 = ${GsonUtils.toJson(notObtainedPasters)}"
        }

        // The total counts both obtained and not-obtained pasters. isShowPasterBookEntry and
        // openPasterBook treat 0 as meaning there is no data.
        pasterInfoForGame.totalCout = notObtainedPasters.size + obtainedPasters.size

        handleRecommendMainCourseData()
    }

    var mRecommendMainCourseData: BaseContentItemData?
        get() = recommendMainCourseData
        set(value) {
            recommendMainCourseData = value
        }

    var mRecommendPaster: Paster?
        get() = recommendPaster
        set(value) {
            recommendPaster = value
        }

    /**
     * Chooses the next paster to recommend and the home course item at its localItemPosition in
     * the "PopularScience" list; if either can't be resolved, both recommendation fields end up
     * null.
     */
    fun handleRecommendMainCourseData() {
        showLog("handleRecommendMainCourseData")
        clearRecommendPaster()
        if (notObtainedPasters.isEmpty()) {
            return
        }

        val mainDataList =
            HomeDataManager.mainDataMap["PopularScience"]

        // notObtainedPasters is a LinkedHashSet, so "first" here means first added during the
        // home-data pass.
        val pasterList = notObtainedPasters
        for (paster in pasterList) {
            if (!paster.isShow) {
                recommendPaster = paster
                break
            }
        }
        // When every candidate has already been shown, all flags are reset and the cycle restarts.
        // For example, with three pasters all marked shown, all three become unshown and the first
        // is picked.
        if (recommendPaster == null) {
            pasterList.onEach { it.isShow = false }
            recommendPaster = pasterList.firstOrNull()
        }
        // A missing paster gives -1, and so does a position that CollectionUtil.checkIndex rejects
        // for the list; in either case the recommendation is dropped.
        if (!CollectionUtil.checkIndex(
                mainDataList,
                recommendPaster?.localItemPosition ?: -1
            )
        ) {
            clearRecommendPaster()
            return
        }
        val itemData =
            mainDataList?.get(
                recommendPaster?.localItemPosition ?: -1
            )
        // Only a PrefectureData item carries a course to recommend; any other item type clears the
        // recommendation.
        recommendMainCourseData = if (itemData is PrefectureData) {
            itemData.mainCourseData
        } else {
            clearRecommendPaster()
            null
        }
    }

    private fun clearRecommendPaster() {
        recommendMainCourseData = null
        recommendPaster = null
    }

    /**
     * The lookup only covers pasters the user hasn't obtained yet, so an obtained or unknown id
     * gives null.
     */
    fun findPasterInNotObtainList(pasterID: String?): Paster? {
        showLog("findPasterInNotObtainList, pasterID: $pasterID")
        if (pasterID.isNullOrEmpty()) {
            return null
        }
        return notObtainedPasters.firstOrNull {
            TextUtils.equals(it.pasterID, pasterID)
        }
    }

    fun downloadPaster(
        pasterID: String?,
        callback: ((String) -> Unit)? = null
    ) {
        showLog("downloadPaster, pasterID: $pasterID")
        ThreadManager.run {
            downloadPasterById(pasterID, callback)
        }
    }

    /**
     * On success the local path is stored on the paster before the callback runs, so the callback
     * can read isImgFileExist and localImgPath. On failure only a log is written and onEndFun is
     * never called.
     */
    fun downloadPaster(
        paster: Paster,
        onEndFun: ((String) -> Unit)? = null
    ) {
        BBCommonHelp.downloadFile(
            "bb_paster",
            paster.pasterImg,
            { path ->
                paster.localImgPath = path
                onEndFun?.invoke(path)
            },
            {
                showLog("贴纸, $it")
            }
        )
    }

    fun alreadyShowObtainPasterAnimation() {
        currentPaster = null
    }

    fun inPasterBook() {
        PasterSpLogic.isShowNewTag = false
        currentPaster = null
    }

    fun isShowNewTag(): Boolean {
        return PasterSpLogic.isShowNewTag
    }

    fun openPasterBook() {
        // Without an installed, up-to-date pack, the user sees a toast and a download starts; the
        // book only opens on a later call.
        if (!checkPasterBookPackage()) {
            ToastUtil.toastShort(UIUtil.getString(R.string.download_failed))
            downloadPasterBookPackage()
            return
        }
        // While the home page still shows its default data, the paster lists are not real, so this
        // refreshes from the network (or reports no network) instead of opening the book.
        if (HomeDataManager.isUseDefaultData) {
            if (NetUtil.isNetActive()) {
                HomePackManager.getInstance().updateNetData()
            } else {
                BBCommonHelp.playNoNet()
            }
            return
        }
        val pasterInfoForGame = pasterInfoForGame
        if (pasterInfoForGame.totalCout <= 0) {
            showLog("贴纸数量为0")
            ToastUtil.toastShort(UIUtil.getString(R.string.download_failed))
            return
        }
        // The pack's configured name wins; pasterBookName is used only when no pack info exists.
        val packInfo =
            PackDataManager.getInstance()
                .getPackInfo(PASTER_BOOK_PACKAGE_KEY)
        val subPackageName = packInfo?.name ?: pasterBookName
        var openInfo = ItemOpenInfo()
        openInfo.type = HomePackManager.getInstance().type
        openInfo.from = pasterBookName
        openInfo.mColumnInfo =
            CommonItem.ColumnInfo(
                "-1",
                "首页",
                "Empty"
            )
        openInfo.mClassifyInfo =
            CommonItem.ClassifyInfo().apply {
                classifyID = "-1"
                localReportClassifyName = subPackageName
            }
        openInfo.packageKey = PASTER_BOOK_PACKAGE_KEY
        openInfo.title = subPackageName
        openInfo.pasterInfoForGame = pasterInfoForGame
        GameUtil.openGame(openInfo, 200)
    }

    /**
     * Checks run in this order: pack config is present, a paster is selected, it isn't obtained
     * yet, and its image is on disk. Only then is the paster claimed, on a background thread. Each
     * failure reports its reason through callback.
     */
    fun obtainPaster(callback: ((String) -> Unit)? = null) {
        showLog("obtainPaster")

        if (!containsPasterBookPackage()) {
            callback?.invoke("未获得图鉴子包配置")
            showLog("未获得图鉴子包配置")
            return
        }

        val paster = currentPaster
        if (paster == null) {
            callback?.invoke("已获得贴纸")
            showLog("已获得贴纸")
            return
        }

        // A paster that is already obtained also clears the selection, so the obtain animation
        // won't play for it again.
        if (obtainedPasters.contains(paster)) {
            currentPaster = null
            callback?.invoke("已获得贴纸")
            showLog("已获得贴纸")
            return
        }

        if (currentPaster?.isImgFileExist != true) {
            callback?.invoke("贴纸文件不存在")
            showLog("贴纸文件不存在")
            return
        }

        ThreadManager.run {
            onPasterObtained(callback)
        }
    }

    private fun downloadPasterById(
        pasterID: String?,
        callback: ((String) -> Unit)?
    ) {
        // This overwrites currentPaster even with null when the id isn't found, which drops any
        // earlier selection.
        currentPaster = findPasterInNotObtainList(pasterID)
        currentPaster?.let { downloadPaster(it, callback) }
    }

    /**
     * Order matters: the paster moves from the not-obtained to the obtained set before the
     * recommendation is rebuilt, so handleRecommendMainCourseData never picks the paster just
     * obtained. Runs on a ThreadManager thread, and currentPaster is read once into a local, so a
     * concurrent reset to null does not affect the later steps.
     */
    private fun onPasterObtained(
        callback: ((String) -> Unit)?
    ) {
        val paster = currentPaster ?: return
        paster.getTime = System.currentTimeMillis()
        PasterSpLogic.isShowNewTag = true
        uploadCurrentPaster()
        obtainedPasters.add(paster)
        notObtainedPasters.remove(paster)
        PasterSpLogic.userObtainPasterList = obtainedPasters
        addPasterInfoForGame(paster)
        handleRecommendMainCourseData()
        PasterBookEventHelper.INSTANCE.sendObtainPaster(paster.pasterID)
        callback?.invoke("贴纸获取成功")
        showLog("贴纸获取成功")
    }

    /**
     * Uploads just the paster being claimed, and only when there is a network and the user is
     * logged in; a missing getTime is sent as 0.
     */
    private fun uploadCurrentPaster() {
        if (!NetUtil.isNetActive()) {
            return
        }
        val isLogin = AccountManager.getUserData().isLogin
        if (!isLogin) {
            return
        }
        val posts = mutableListOf<PasterRequestLogic.PostPasterBean>()
        currentPaster?.apply {
            posts += PasterRequestLogic.PostPasterBean(pasterID, getTime ?: 0L)
        }
        PasterRequestLogic().addPasterForUser(posts)
    }

    private fun addAccountListener() {
        // The null check keeps init from registering a second listener if it is called again.
        if (null == accountListener) {
            val listener =
                object : IAccountListener() {
                    override fun loginStateChange(
                        isLogin: Boolean,
                        isLoginStatusChange: Boolean
                    ) {
                        showLog("loginStateChange, isLogin = $isLogin,isLoginStatusChange = $isLoginStatusChange")
                        // 账户登录状态发生变化
                        if (isLoginStatusChange) {
                            if (isLogin) {
                                requestUserObtainPaster2()
                            }
                        }
                    }
                }
            AccountCallback.addAccountListener(listener)
            accountListener = listener
        }
    }

    private fun removeAccountListener() {
        accountListener?.let {
            AccountCallback.removeAccountListener(it)
            accountListener = null
        }
    }

    private var accountListener: IAccountListener? = null

    internal fun requestUserObtainPaster2() {
        showLog("requestUserObtainPaster")
        ThreadManager.run(::requestUserObtainPasterTask)
    }

    /**
     * Sends the whole obtained set, so after a merge the server also receives pasters that were
     * collected while logged out.
     */
    internal fun uploadObtainedPasters() {
        if (!NetUtil.isNetActive()) {
            return
        }
        val isLogin = AccountManager.getUserData().isLogin
        if (!isLogin) {
            return
        }
        val posts = mutableListOf<PasterRequestLogic.PostPasterBean>()
        for (paster in obtainedPasters) {
            posts += PasterRequestLogic.PostPasterBean(paster.pasterID, paster.getTime ?: 0L)
        }
        PasterRequestLogic().addPasterForUser(posts)
    }

    /**
     * This is a var because endHandleHomeData replaces it with the persisted list on the first
     * pass.
     */
    internal var obtainedPasters =
        mutableSetOf<Paster>()
    internal val notObtainedPasters =
        mutableSetOf<Paster>()

    private fun containsPasterBookPackage(): Boolean {
        return PasterBookPackManager.getInstance()
            .containsKey(PASTER_BOOK_PACKAGE_KEY)
    }

    private fun downloadPasterBookPackage() {
        showLog("downloadPasterBookPackage")
        // The checks run in this order: already current, already downloading, no pack config
        // (request it and wait for the listener set in init), and only then start the download.
        if (checkPasterBookPackage()) {
            // 已下载
            return
        }
        if (PackManager.getInstance().isDownloading(
                PASTER_BOOK_PACKAGE_KEY
            )
        ) {
            // 正在下载
            return
        }
        // 未获取分包配置
        if (!containsPasterBookPackage()) {
            PasterBookPackManager.getInstance().request()
            return
        }
        showLog("图鉴子包，开始下载")
        val packInfo =
            PackDataManager.getInstance()
                .getPackInfo(PASTER_BOOK_PACKAGE_KEY)
        val packageName = packInfo?.name ?: pasterBookName
        val from = "首页"
        PackDownloadManage.getInstance().download(
            PASTER_BOOK_PACKAGE_KEY
        )
            .put(
                "KEY_COLUMN_INFO",
                CommonItem.ColumnInfo("-1", "首页", "Empty")
            )
            .put("KEY_CLASSIFY_INFO",
                CommonItem.ClassifyInfo().apply {
                    classifyID = "-1"
                    localReportClassifyName = packageName
                })
            .put("from", from)
            .put("KEY_SUBPACKAGE_NAME", packageName)
            .put("KEY_PAY_TAG", 1)
            .put("KEY_TAY_TAG", 0)
            .openNotice(false)
            .start()
    }

    /**
     * The pack counts as usable only when it is both installed and up to date, so an installed but
     * stale pack returns false and downloadPasterBookPackage will fetch it again.
     */
    fun checkPasterBookPackage(): Boolean {
        var installed = PackManager.getInstance().isInstall(
            PASTER_BOOK_PACKAGE_KEY
        )
        showLog("图鉴子包，安装？$installed")
        if (installed) {
            pasterBookInstalled = true
        }

        var isUpToDate = PackManager.getInstance().isUpToDate(
            PASTER_BOOK_PACKAGE_KEY
        )
        showLog("图鉴子包，更新？${!isUpToDate}")

        return installed && isUpToDate
    }

    /**
     * On success the server's pasters are merged into the local set, re-matched and uploaded
     * again. On failure only the local data is re-matched.
     */
    internal fun requestUserObtainPasterTask() {
        PasterRequestLogic().requestUserObtainPaster(
            {
                val tempPasterList = it
                obtainedPasters.addAll(tempPasterList)
                syncObtainedPasters()
                // 上传 已获取贴纸列表
                uploadObtainedPasters()
            },
            { syncObtainedPasters() }
        )
    }

    internal val pasterInfoForGame = PasterInfoForGame()

    /**
     * The pack check runs on every resume, but image updates wait until the home page is ready.
     */
    fun onResume() {
        // 更新贴纸子包状态
        downloadPasterBookPackage()
        if (BBMainActivity.isHomePageAlready) {
            // 下载更新贴纸
            scheduleDownloadPasterForUpdate()
        }
    }

    private fun scheduleDownloadPasterForUpdate() {
        if (pendingUpdatePasters.isEmpty()) {
            return
        }
        ThreadManager.run(::downloadPasterForUpdate)
    }

    private val pendingUpdatePasters = mutableSetOf<Paster>()

    /**
     * Pasters whose image already exists leave the queue at once. The others stay queued while
     * they download, so a later schedule can pick them up again.
     */
    private fun downloadPasterForUpdate() {
        val iterator = pendingUpdatePasters.iterator()
        while (iterator.hasNext()) {
            val paster = iterator.next()
            if (paster.checkServiceImgFileExist()) {
                iterator.remove()
                // 已经下载，直接添加到游戏数据
                addPasterInfoForGame(paster)
            } else {
                downloadPaster(paster) {
                    // The callback runs only after a successful download, but the file is checked
                    // again before the paster is added to the game data.
                    if (!paster.isImgFileExist) {
                        return@downloadPaster
                    }
                    // 下载成功，添加游戏数据
                    addPasterInfoForGame(paster)
                }
            }
        }
    }

    /**
     * This is synchronized because it is called from background download callbacks and from
     * onPasterObtained, and they all change the same stickerList.
     */
    @Synchronized
    internal fun addPasterInfoForGame(paster: Paster) {
        showLog { "addPasterInfoForGame， 贴纸数据：${GsonUtils.toJson(paster)}" }
        pasterInfoForGame.totalCout = notObtainedPasters.size + obtainedPasters.size
        // The total is updated even when the image is missing, but a sticker entry is only created
        // for a paster whose file exists.
        if (!paster.isImgFileExist) {
            return
        }
        // Entries are keyed by pasterID, so calling this again for the same paster updates its
        // path and time instead of adding a duplicate.
        var info =
            pasterInfoForGame.stickerList.firstOrNull { it.tag == paster.pasterID }
        if (info == null) {
            showLog { "addPasterInfoForGame， 未找到" }
            info = PasterInfoForGame.PasterInfo().apply {
                tag = "${paster.pasterID}"
                imagePath = paster.localImgPath
                getTime = paster.getTime ?: 0L
            }
            pasterInfoForGame.stickerList.add(info)
        } else {
            showLog { "addPasterInfoForGame， 找到" }
            info.apply {
                imagePath = paster.localImgPath
                getTime = paster.getTime ?: 0L
            }
        }
        sortPaster()
    }

    private fun sortPaster() {
        showLog { "addPasterInfoForGame， 贴纸列表数据：${GsonUtils.toJson(pasterInfoForGame)}" }
    }

    private var currentPaster: Paster? = null

    val pasterID
        get() = currentPaster?.pasterID ?: ""

    val pasterFilePath
        get() = currentPaster?.localImgPath ?: ""

    /**
     * The animation is only wanted when a selected paster reports isGet() and its image file
     * exists; alreadyShowObtainPasterAnimation clears the selection afterwards.
     */
    fun isNeedShowObtainPasterAnimation(): Boolean {
        if (currentPaster == null) {
            return false
        }
        if (currentPaster?.isGet() != true) {
            return false
        }
        if (currentPaster?.isImgFileExist != true) {
            return false
        }
        return true
    }

    fun onDestroy() {
        removeAccountListener()
    }

    const val PASTER_BOOK_PACKAGE_KEY = "U2dCourseReward"
    private const val pasterBookName = "百科图鉴"

    fun showLog(msg: String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d("paster_tag", msg)
        }
    }

    fun showLog(msgFunc: () -> String) {
        if (BBHelper.isDebug()) {
            BBLogUtil.d("paster_tag", msgFunc())
        }
    }

    /**
     * The entry needs three things: a non-zero paster count, a known pack config, and a pack that
     * has been seen installed at least once.
     */
    fun isShowPasterBookEntry(): Boolean {
        // <= 0 没数据
        if (pasterInfoForGame.totalCout <= 0) {
            showLog("贴纸数量为0")
            return false
        }
        if (!containsPasterBookPackage()) {
            showLog("未获得图鉴子包配置")
            return false
        }
        return pasterBookInstalled
    }

    // 贴纸书推荐 ↓ -----
    fun showRecommendDialogByPasterBook() {
        showLog("showRecommendDialogByPasterBook")
        val mainData = mRecommendMainCourseData
        // With no recommendation, the paster data is re-matched, which rebuilds the recommendation
        // for the next call.
        if (mainData == null) {
            syncObtainedPasters()
        } else {
            // Marking the paster as shown makes the next handleRecommendMainCourseData call move
            // on to a different one.
            mRecommendPaster?.isShow = true
            showLog("showRecommendDialogByPasterBook，推荐专题 position = ${mainData.index}")
            PasterBookRecommendActivity.start(App.get().curAct)
        }
    }
    // ----- 贴纸书推荐 ↑

}
