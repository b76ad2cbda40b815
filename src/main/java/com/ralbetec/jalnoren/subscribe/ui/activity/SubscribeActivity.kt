/*
 * Runs a subscription purchase screen. onCreate inflates the binding, initViews sets up the themed
 * views, banner, welfare row, product list, agreement links and reward entry, and initData either
 * shows a no-network error or requests products. Request results come back through launchRequest
 * into showProducts, which fills SubscribeProductAdapter, and each selection change reaches the
 * confirm label through updatePriceTexts. A confirm tap builds a SubscribePayBean and stores a
 * payCallback, so launchPay can be called again from the retry action of a result dialog. finish
 * stops the banner timer, the pulse animation, the reward SVGA and the request job, then reports
 * "close" to the stored callback method.
 */
package com.ralbetec.jalnoren.subscribe.ui.activity

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.template.BaseActivity
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeErrorView
import com.ralbetec.jalnoren.subscribe.api.ISubscribeLoadingView
import com.ralbetec.jalnoren.subscribe.base.bean.SubscribeEventBean
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.bean.SubscribePayBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeActionType
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeEventType
import com.ralbetec.jalnoren.subscribe.databinding.SubsActivitySubscribeBinding
import com.ralbetec.jalnoren.subscribe.helper.SubscribeAgreementHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeBusinessHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeEventDispatcher
import com.ralbetec.jalnoren.subscribe.helper.SubscribePayHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeRewardVideoHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeSoundHelper
import com.ralbetec.jalnoren.subscribe.helper.SubscribeUiHelper
import com.ralbetec.jalnoren.subscribe.analysis.SubscribeEventAnalysis
import com.ralbetec.jalnoren.subscribe.analysis.SubscribePayAnalysis
import com.ralbetec.jalnoren.subscribe.manager.SubscribeManager
import com.ralbetec.jalnoren.subscribe.ui.adapter.SubscribeBannerAdapter
import com.ralbetec.jalnoren.subscribe.ui.adapter.SubscribeProductAdapter
import com.ralbetec.jalnoren.subscribe.ui.dialog.LoadingDialog2
import com.ralbetec.jalnoren.subscribe.ui.dialog.SubscribeResultDialog
import com.ralbetec.jalnoren.subscribe.ui.widget.SubscribeWelfareItemLayout
import com.ralbetec.jalnoren.subscribe.util.FormatUtil
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger
import com.ralbetec.jalnoren.utils.BBSoundUtil
import com.ralbetec.jalnoren.utils.NetUtil
import com.ralbetec.jalnoren.utils.ToastUtil
import com.superdo.magina.autolayout.AutoLayout
import com.superdo.magina.autolayout.util.LayoutUtil
import com.superdo.magina.autolayout.widget.AutoLinearLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * 会员订阅页面。
 * 展示订阅商品列表、处理支付流程、提供恢复购买和激励广告入口。
 */
class SubscribeActivity : BaseActivity() {

    companion object {
        /**
         * Log tag passed to every SubscribeLogger call in this activity.
         */
        private const val TAG = "SubscribeActivity"
    }

    // region 视图绑定
    private lateinit var binding: SubsActivitySubscribeBinding
    // endregion

    // region 适配器
    private var productAdapter: SubscribeProductAdapter? = null
    // endregion

    // region 视图引用
    private var loadingView: ISubscribeLoadingView? = null
    /**
     * Assigned in initLoadingAndErrorViews and set back to null in onDestroy, so every later use
     * goes through a safe call.
     */
    private var errorView: ISubscribeErrorView? = null
    // endregion

    // region Rx 订阅
    private var scrollDisposable: Disposable? = null
    // endregion

    // region 动画
    private var priceAnimator: AnimatorSet? = null
    // endregion

    // region 回调相关
    private var callbackMethod: String? = null
    /**
     * Built fresh on each confirm tap and read by launchPay; while it is null, launchPay returns
     * without paying, and finish clears it.
     */
    private var payCallback: ((SubscribePayStatus, String?) -> Unit)? = null
    // endregion

    // region 状态控制
    private var rewardJob: Job? = null
    /**
     * Created in applyTheme, shown by launchPay and dismissed as soon as payCallback receives any
     * status.
     */
    private var loadingDialog: LoadingDialog2? = null
    /**
     * Limits goods reporting, the banner auto-scroll start and the exposure sound in showProducts
     * to the first successful list; the reload after a successful payment skips them.
     */
    private var firstLoad = true
    // endregion

    // region 生命周期
    /**
     * Activity 创建，初始化视图绑定并加载数据。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set before initViews, because every init step reaches
        // its views through binding.
        binding = SubsActivitySubscribeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // initData runs after initViews because it relies on errorView and loadingView, which
        // initLoadingAndErrorViews assigns.
        initData()
    }

    /**
     * Activity 销毁时清理资源。
     */
    override fun onDestroy() {
        // 安全关闭 LoadingView
        loadingView?.let {
            it.hideLoading()
            loadingView = null
        }
        // 安全关闭 ErrorView
        errorView?.let {
            it.hideLayout()
            errorView = null
        }
        // 安全关闭 Dialog
        loadingDialog?.let {
            // Only a dialog that is currently showing is dismissed; the reference is dropped
            // either way.
            if (it.isShowing) it.dismiss()
            loadingDialog = null
        }
        super.onDestroy()
    }

    /**
     * Activity 完成时释放所有资源。
     */
    override fun finish() {
        // Cleanup sits in finish, so it runs on every close path (close button, error back,
        // loading close, reward success); the helper objects release their listener, sounds,
        // reward ad and purchase connection here.
        SubscribeBusinessHelper.clearActionListener()
        SubscribeSoundHelper.clearSounds()
        SubscribeRewardVideoHelper.destroyReward()
        SubscribePayHelper.releasePurchases()
        stopPriceAnimation()
        disposeScrollTimer()
        // Clears the reward SVGA view whether or not showRewardAd ever set a video item on it.
        binding.svgaReward.clear()
        // The request job stored by launchRequest is cancelled only when isCancelled reports
        // false.
        if (rewardJob?.isCancelled == false) {
            rewardJob?.cancel()
            rewardJob = null
        }
        payCallback = null
        super.finish()
        // The game callback gets "close" after super.finish(), and only when the intent supplied a
        // callback method name.
        callbackMethod?.let { SubscribeBusinessHelper.invokeGameCallback(it, "close") }
    }

    override fun onPause() {
        super.onPause()
        // Sound playback from SubscribeSoundHelper follows the activity into pause.
        SubscribeSoundHelper.onPause()
    }

    /**
     * 处理异形屏（刘海屏）边距调整。
     */
    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // A side with no cutout inset (0) gets a fixed 20-unit padding. For example, left=0 and
        // right=88 gives a left padding of 20 × unit size and a right padding of 88; top and
        // bottom are always 0.
        val padding = (20 * AutoLayout.getUnitSize()).toInt()
        binding.layoutContent.setPadding(
            if (left == 0) padding else left,
            0,
            if (right == 0) padding else right,
            0
        )
        // The error layout receives the raw insets, so it can adapt its own padding independently
        // of layoutContent.
        errorView?.onNotchUpdate(left, top, right, bottom)
    }

    /**
     * 是否注册方向事件监听（支持横/竖屏切换）。
     */
    override fun registerOrientationEventListener(): Boolean = true
    // endregion

    // region 初始化
    /**
     * 初始化所有视图组件。
     */
    private fun initViews() {
        // applyTheme runs first; it creates loadingDialog before any click listener that could
        // reach launchPay is attached.
        applyTheme()
        initCloseButton()
        initLoadingAndErrorViews()
        initBanner()
        initBackgroundImage()
        bindWelfareItems()
        initProductView()
        initSubscribeEntry()
        initRestoreButton()
        initGradientText()
        showRewardIfNeeded()
    }

    /**
     * 根据主题配置设置颜色和图标，并创建支付 Loading 弹窗。
     */
    private fun applyTheme() {
        // Every color, the confirm background and the icon tint come from SubscribeUiHelper, so
        // theme changes are made there, not here.
        binding.ivTopBg.setBackgroundColor(SubscribeUiHelper.getBackgroundColor())
        binding.tvTitle.setTextColor(SubscribeUiHelper.getTitleColor())
        binding.tvTitle.setStrokeColor(SubscribeUiHelper.getTitleStrokeColor())
        binding.llConfirm.background = ContextCompat.getDrawable(BBHelper.getApplication(), SubscribeUiHelper.getConfirmButtonBg())
        binding.tvRestore.setTextColor(SubscribeUiHelper.getTextColor())
        binding.viewRestoreLine.setBackgroundColor(SubscribeUiHelper.getTextColor())
        binding.tvUserAgreement.setTextColor(SubscribeUiHelper.getTextColor())
        binding.tvUserAgreementVertical.setTextColor(SubscribeUiHelper.getTextColor())
        binding.tvPrivacyAgreement.setTextColor(SubscribeUiHelper.getTextColor())
        binding.tvPrivacyAgreementVertical.setTextColor(SubscribeUiHelper.getTextColor())
        binding.viewAgreementLine.setBackgroundColor(SubscribeUiHelper.getTextColor())
        binding.viewPanelBg.setBackgroundColor(SubscribeUiHelper.getPanelColor())
        binding.tvAgreementTitle.setTextColor(SubscribeUiHelper.getTextColor())
        binding.tvAgreementTitle.setBackgroundColor(SubscribeUiHelper.getPanelColor())
        binding.tvNotice.setTextColor(SubscribeUiHelper.getTextColor())
        binding.tvTips.setTextColor(SubscribeUiHelper.getTextColor())
        binding.viewProtocolBg.setBackgroundColor(SubscribeUiHelper.getPanelColor())
        val resumeIcon = AppCompatResources.getDrawable(this, R.drawable.subs_btn_resume)
        binding.ivResume.setImageDrawable(resumeIcon)
        // The tint is applied after the drawable is set, so the themed color covers the resume
        // icon, and likewise the protocol-more icon below.
        ImageViewCompat.setImageTintList(binding.ivResume, ColorStateList.valueOf(SubscribeUiHelper.getIconTintColor()))
        val moreIcon = AppCompatResources.getDrawable(this, R.drawable.subs_btn_protocol_more)
        binding.ivProtocolMore.setImageDrawable(moreIcon)
        ImageViewCompat.setImageTintList(binding.ivProtocolMore, ColorStateList.valueOf(SubscribeUiHelper.getIconTintColor()))
        // The third numeric argument is 60 units on tall screens and 40 otherwise; the other
        // margins stay 0.
        LayoutUtil.adapterView4LL(
            binding.layoutPanel,
            0f, 0f,
            if (SubscribeUiHelper.isTallScreen) 60f else 40f,
            0f, 0f, 0f
        )
        loadingDialog = LoadingDialog2.Builder().create(this)
    }

    /**
     * 初始化 Banner 轮播。
     */
    private fun initBanner() {
        // Banner paths come from the intent and may be null; buildBanners receives them as they
        // are.
        val bannerPaths = intent.getStringArrayListExtra("intent_banner_paths")
        binding.rvBanner.layoutManager = LinearLayoutManager(this)
        val banners = SubscribeBusinessHelper.buildBanners(bannerPaths)
        if (banners.isNotEmpty()) {
            val adapter = SubscribeBannerAdapter(banners)
            binding.rvBanner.adapter = adapter
            // Scrolling to itemCount / 2 starts in the middle of the list, for example position 5
            // of 10 items, so the one-pixel auto-scroll has items below to move into.
            binding.rvBanner.scrollToPosition(adapter.itemCount / 2)
        }
        // Dragging or settling disposes the timer and returning to idle restarts it, so
        // auto-scroll pauses while the user moves the list.
        binding.rvBanner.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> startAutoScroll()
                    else -> disposeScrollTimer()
                }
            }
        })
    }

    /**
     * 初始化福利项布局。
     */
    private fun bindWelfareItems() {
        val welfareBean = SubscribeBusinessHelper.buildWelfareBean()
        // -1 is passed on as the resource id when the welfare bean has no background resource.
        val bgResId = welfareBean.bgImage ?: -1
        // A null or blank URL loads the local resource through Glide; otherwise loadImage receives
        // both the URL and the resource id.
        if (welfareBean.bgImageUrl.isNullOrBlank()) {
            Glide.with(BBHelper.getAppContext())
                .load(bgResId)
                .into(binding.ivWelfareBg)
        } else {
            SubscribeBusinessHelper.loadImage(binding.ivWelfareBg, welfareBean.bgImageUrl, bgResId)
        }
        val layout = binding.llWelfare
        val items = welfareBean.items
        // More than three items switches every item to the compact sizes in addWelfareItem; null
        // items count as zero and add nothing.
        val hasManyItems = (items?.size ?: 0) > 3
        items?.forEachIndexed { index, item ->
            addWelfareItem(
                layout,
                hasManyItems,
                item.icon,
                item.iconUrl,
                item.desc,
                index == 0
            )
        }
    }

    /**
     * 初始化商品列表。
     */
    private fun initProductView() {
        binding.rvProduct.layoutManager = LinearLayoutManager(this)
        binding.rvProduct.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        productAdapter = SubscribeProductAdapter()
        productAdapter?.setOnProductSelectedListener(object : SubscribeProductAdapter.OnProductSelectedListener {
            override fun onProductSelected(position: Int, product: SubscribeProductBean) {
                // A selection change relabels the confirm button and reports goods exposure;
                // packageId and packageName are null when the product has no vipPackage.
                updatePriceTexts()
                val packageId = product.vipPackage?.packageID?.toString()
                val packageName = product.vipPackage?.name
                SubscribePayAnalysis.trackGoodsExposure(packageId, packageName)
            }
        })
        binding.rvProduct.adapter = productAdapter
    }

    /**
     * 初始化协议区域（隐私协议/用户协议布局及续订协议入口）。
     */
    private fun initSubscribeEntry() {
        // Posting waits for layout, because adjustAgreementLayout compares measured widths that
        // are still 0 before the first layout pass.
        binding.llAgreement.post {
            adjustAgreementLayout(binding.llAgreement)
        }
        SubscribeEventAnalysis.recordClick(SubscribeEventType.EXPOSURE)
        binding.llRenewalAgreement.setOnClickListener { onAgreementClick(it) }
    }

    /**
     * 初始化背景图片，适配屏幕宽度。
     */
    private fun initBackgroundImage() {
        // Posting guarantees that imageView.width is measured before the matrix is computed.
        binding.ivTopBg.post {
            val imageView = binding.ivTopBg
            imageView.scaleType = ImageView.ScaleType.MATRIX
            val matrix = Matrix()
            // The block waits until the activity is resumed, so the image is set only while the
            // screen is in front.
            lifecycleScope.launchWhenResumed {
                val viewWidth = imageView.width
                val drawable = ContextCompat.getDrawable(
                    BBHelper.getApplication().applicationContext,
                    SubscribeUiHelper.getBackgroundRes()
                )
                // A missing drawable falls back to an intrinsic width of 1.
                val intrinsicWidth = drawable?.intrinsicWidth ?: 1
                val imageWidth = intrinsicWidth * 1.0f
                val screenWidth = viewWidth * 1.0f
                // Wider views scale the image up, and narrower views crop it equally on both
                // sides. For example, view 1080 and image 720 gives a scale of 1.5 on both axes;
                // view 600 and image 720 gives a translation of −60.
                if (screenWidth > imageWidth) {
                    matrix.setScale(screenWidth / imageWidth, screenWidth / imageWidth)
                } else {
                    matrix.setTranslate(-((imageWidth - screenWidth) / 2f), 0f)
                }
                // The drawable and matrix are applied on the main dispatcher, where view changes
                // must happen.
                withContext(Dispatchers.Main) {
                    imageView.setImageDrawable(drawable)
                    imageView.imageMatrix = matrix
                }
            }
        }
    }

    /**
     * 初始化 Loading 和错误提示视图。
     */
    private fun initLoadingAndErrorViews() {
        // 先尝试从 SubscribeUiHelper 获取自定义视图，否则加载 ViewStub 中的默认视图
        var loading = SubscribeUiHelper.getLoadingView(binding.root)
        // Only a custom loading view gets a close listener that finishes the screen; the default
        // view inflated from the stub gets none here.
        if (loading != null) {
            loading.setOnCloseClick { onLoadingCloseClick(it) }
        } else {
            val stub = binding.vsLoading
            // The inflated stub layout must implement ISubscribeLoadingView, or this cast throws.
            loading = stub.inflate() as ISubscribeLoadingView
        }
        loadingView = loading

        // The error view always comes from SubscribeUiHelper and starts hidden until initData or
        // showProducts shows a state.
        val error = SubscribeUiHelper.getErrorView(binding.root)
        error.hideLayout()
        error.setBackOnClick { onBackClick(it) }
        // One listener serves both the retry button and a general click on the error layout, so
        // both paths go through the same debounce and network check.
        val retryListener = View.OnClickListener { onErrorRetryClick(error, it) }
        error.setOnRetry(retryListener)
        error.setOnClick(retryListener)
        errorView = error
    }

    /**
     * 初始化关闭按钮。
     */
    private fun initCloseButton() {
        // Close-button exposure is recorded when the button is set up, not when it is tapped.
        SubscribeEventAnalysis.recordTypeEvent(SubscribeEventType.EXPOSURE)
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    /**
     * 初始化恢复购买按钮。
     */
    private fun initRestoreButton() {
        // Restore-button exposure is recorded through recordCancel; the tap itself is recorded
        // through recordCancel with CLICK.
        SubscribeEventAnalysis.recordCancel(SubscribeEventType.EXPOSURE)
        binding.tvRestore.setOnClickListener { onRestoreClick(it) }
    }

    /**
     * 初始化订阅按钮及其渐变文字。
     */
    private fun initGradientText() {
        // The pulse animation starts here; stopPriceAnimation in finish is its only stop.
        startPriceAnimation()
        binding.llConfirm.setOnClickListener { onSubscribeClick(it) }
        val colors = intArrayOf(Color.parseColor("#FFFFFCD1"), Color.parseColor("#FFFFE99C"))
        val positions = floatArrayOf(0f, 1f)
        // The gradient runs vertically from y=0 to the text size, and CLAMP repeats the edge
        // colors beyond that height.
        val shader = LinearGradient(
            0f, 0f, 0f,
            binding.tvConfirm.paint.textSize,
            colors, positions, Shader.TileMode.CLAMP
        )
        // The shader is set on the TextView's paint, so it stays in effect when updatePriceTexts
        // later changes the text or its size.
        binding.tvConfirm.paint.shader = shader
        binding.tvConfirm.invalidate()
    }

    /**
     * 初始化数据并请求商品列表。
     */
    private fun initData() {
        // callbackMethod is read before the network check, so finish can report "close" even when
        // the page stops at the no-network error.
        callbackMethod = intent.getStringExtra("intent_callback_method")
        // The page stops at the error only when there is no network and no cached product list;
        // with a cache it goes on to request products.
        if (!NetUtil.isNetActive() && !SubscribeManager.haveSubscribeProductCache()) {
            SubscribeLogger.logError(TAG, "无网络")
            SubscribeSoundHelper.playNoNetSound()
            errorView?.showNoNet()
            return
        }
        SubscribeSoundHelper.prepareSound()
        requestProducts()
    }

    /**
     * 请求商品列表。
     */
    private fun requestProducts() {
        loadingView?.showLoading()
        // A skipCache of null is passed on first load; after a successful payment true is passed
        // instead.
        launchRequest(skipCache = null) { success -> showProducts(success) }
    }
    // endregion

    // region 业务处理
    private fun showProducts(showProductsSuccess: Boolean?) {
        // Loading is hidden before the list is built, so an empty result shows only the empty
        // state.
        loadingView?.hideLoading()
        val data = SubscribeBusinessHelper.buildProductList()
        if (data.isEmpty()) {
            errorView?.showEmpty()
            return
        }
        // A single product gets the taller confirm background with a height argument of 186
        // instead of 168.
        val isSingleProduct = data.size == 1
        if (isSingleProduct) {
            binding.llConfirm.background = ContextCompat.getDrawable(BBHelper.getApplication(), SubscribeUiHelper.getConfirmButtonBgHigher())
            LayoutUtil.adapterView4LL(binding.llConfirm, 0f, 186f)
        } else {
            binding.llConfirm.background = ContextCompat.getDrawable(BBHelper.getApplication(), SubscribeUiHelper.getConfirmButtonBg())
            LayoutUtil.adapterView4LL(binding.llConfirm, 0f, 168f)
        }
        // New data goes in before updatePriceTexts, because that method reads the adapter's
        // selected product.
        productAdapter?.setNewData(data)
        updatePriceTexts()
        if (firstLoad) {
            // 上报所有有效的商品 ID
            val cachedGoodsIds = data.map { it.vipPackage?.packageID?.toString() ?: "" }
                .filter { !TextUtils.isEmpty(it) }
                .toList()
            
            // setGoods is called only when at least one ID remains.
            if (cachedGoodsIds.isNotEmpty()) {
                SubscribePayAnalysis.setGoods(cachedGoodsIds)
            }
            
            // 逐个上报 ID 和名称都有效的商品
            data.forEach { product ->
                val packageId = product.vipPackage?.packageID?.toString()
                val packageName = product.vipPackage?.name
                // The !! operators below depend on this check that both values are non-empty.
                if (!TextUtils.isEmpty(packageId) && !TextUtils.isEmpty(packageName)) {
                    SubscribePayAnalysis.trackGoodsAction(packageId!!, packageName!!)
                }
            }
            
            SubscribePayAnalysis.trackCommonEvent()
            // Auto-scroll starts only after the first list arrives; after that, the scroll
            // listener restarts it.
            startAutoScroll()
            SubscribeSoundHelper.playExposureSound()
            firstLoad = false
        }
    }

    /**
     * 处理订阅点击事件：校验网络、发起支付。
     */
    private fun onSubscribeClick(view: View) {
        // A debounced tap is dropped before anything is reported.
        if (FormatUtil.isDebounced()) return
        val selectedProduct = productAdapter?.getSelectedProduct()
        val eventBean = SubscribeEventBean()
        // The event bean is filled before the network and product checks, so the click and a
        // no-network failure are both reported with goods info.
        eventBean.goodsID = selectedProduct?.vipPackage?.packageID?.toString()
        eventBean.goodsName = selectedProduct?.vipPackage?.name
        eventBean.clickAction = SubscribeActionType.SUBSCRIBE.des
        SubscribeEventDispatcher.reportSubscribeClick(eventBean)

        if (!NetUtil.isNetActive()) {
            SubscribeSoundHelper.playNoNetSound()
            eventBean.clickAction = SubscribeActionType.NOT_NET.des
            SubscribeEventDispatcher.reportSubscribeFail(eventBean)
            return
        }

        BBSoundUtil.get().playClickSound()
        // A missing selection or store product only shows a wait toast, because no SKU is
        // available to buy yet.
        val googleProduct = selectedProduct?.google
        if (selectedProduct == null || googleProduct == null) {
            ToastUtil.showToastShort(R.string.subs_wait_patiently)
            return
        }

        val payBean = SubscribePayBean()
        payBean.sku = googleProduct.sku
        payBean.offerTags = googleProduct.offerTags

        // The closure captures selectedProduct, googleProduct, eventBean and view, so a retry from
        // a result dialog reuses the same product and beans.
        payCallback = fun(status: SubscribePayStatus, msg: String?) {
            SubscribeLogger.logError(TAG, status.des)
            // The pay loading dialog is dismissed for every status, including VERIFY_FAIL, which
            // shows no result dialog.
            loadingDialog?.dismiss()
            val packageId = selectedProduct.vipPackage?.packageID?.toString()
            val packageName = selectedProduct.vipPackage?.name
            val priceTag = googleProduct.priceTag
            // A missing billing price is reported as 0 micros before formatPrice.
            val priceAmountMicros = googleProduct.currentBilling?.priceAmountMicros ?: 0L

            when (status) {
                SubscribePayStatus.SUCCESS -> {
                    SubscribePayAnalysis.trackPaySuccess(
                        packageId, packageName, priceTag,
                        FormatUtil.formatPrice(priceAmountMicros)
                    )
                    SubscribeBusinessHelper.getActionListener()?.onPaySuccess()
                    // On success, the parent flag is set and the reward entry is hidden, so
                    // showRewardAd will not appear again while the flag holds.
                    SubscribeBusinessHelper.setParentVerified(true)
                    if (binding.svgaReward.visibility == View.VISIBLE) {
                        binding.svgaReward.visibility = View.GONE
                    }
                    SubscribeUiHelper.showDialog(
                        this@SubscribeActivity,
                        "",
                        SubscribeResultDialog.ResultCode.codeZero
                    )
                    // Reloads with skipCache true, so the list reflects the new subscription; the
                    // firstLoad work does not run again.
                    launchRequest(true) { success -> showProducts(success) }
                }
                SubscribePayStatus.FAIL -> {
                    // Only FAIL, NO_CONNECTED and CANCEL offer a dialog retry; each retry calls
                    // launchPay again with the same beans.
                    SubscribePayAnalysis.trackPayFailed(
                        SubscribePayStatus.FAIL,
                        msg ?: SubscribeActionType.PAY_FAIL.des,
                        packageId, packageName, priceTag,
                        FormatUtil.formatPrice(priceAmountMicros)
                    )
                    SubscribeUiHelper.showDialog(
                        this@SubscribeActivity,
                        msg ?: "",
                        SubscribeResultDialog.ResultCode.codeOne
                    ) { launchPay(eventBean, payBean) }
                }
                SubscribePayStatus.NO_CONNECTED -> {
                    // NO_CONNECTED is tracked under FAIL with the not-connected message and shows
                    // dialog codeTwo.
                    SubscribePayAnalysis.trackPayFailed(
                        SubscribePayStatus.FAIL,
                        msg ?: SubscribeActionType.NOT_CONNECTED.des,
                        packageId, packageName, priceTag,
                        FormatUtil.formatPrice(priceAmountMicros)
                    )
                    SubscribeUiHelper.showDialog(
                        this@SubscribeActivity,
                        msg ?: "",
                        SubscribeResultDialog.ResultCode.codeTwo
                    ) { launchPay(eventBean, payBean) }
                }
                SubscribePayStatus.VERIFY_FAIL -> {
                    // VERIFY_FAIL is only tracked; no dialog and no retry are offered.
                    SubscribePayAnalysis.trackPayFailed(
                        SubscribePayStatus.FAIL,
                        msg ?: SubscribeActionType.PAY_FAIL.des,
                        packageId, packageName, priceTag,
                        FormatUtil.formatPrice(priceAmountMicros)
                    )
                }
                SubscribePayStatus.CANCEL -> {
                    SubscribePayAnalysis.trackPayFailed(
                        SubscribePayStatus.CANCEL,
                        SubscribeActionType.CANCEL.des,
                        packageId, packageName, priceTag,
                        FormatUtil.formatPrice(priceAmountMicros)
                    )
                    SubscribeUiHelper.showDialog(
                        this@SubscribeActivity,
                        "",
                        SubscribeResultDialog.ResultCode.codeOne
                    ) { launchPay(eventBean, payBean) }
                }
                SubscribePayStatus.HAVE_SUBSCRIBED -> {
                    // An existing subscription shows codeSix with a string from resources and no
                    // retry.
                    SubscribePayAnalysis.trackPayFailed(
                        SubscribePayStatus.HAVE_SUBSCRIBED,
                        SubscribeActionType.HAVE_SUBSCRIBED.des,
                        packageId, packageName, priceTag,
                        FormatUtil.formatPrice(priceAmountMicros)
                    )
                    SubscribeUiHelper.showDialog(
                        this@SubscribeActivity,
                        view.resources.getString(R.string.subs_have_subscribed),
                        SubscribeResultDialog.ResultCode.codeSix
                    )
                }
                else -> {}
            }
        }

        launchPay(eventBean, payBean)
    }

    /**
     * 发起支付（显示 Loading 并调用 PayHelper）。
     */
    private fun launchPay(eventBean: SubscribeEventBean, payBean: SubscribePayBean) {
        // Returns before showing the loading dialog when payCallback has been cleared by finish.
        val callback = payCallback ?: return
        loadingDialog?.show()
        eventBean.clickAction = SubscribeActionType.START_PAY.des
        // clickAction is rewritten to START_PAY on the shared bean, so a later report with this
        // bean carries the last action set.
        SubscribeEventDispatcher.reportStartPay(eventBean)
        SubscribePayHelper.payWithParentCheck(this, payBean, callback)
    }

    /**
     * 添加福利项视图。
     */
    private fun addWelfareItem(
        parent: AutoLinearLayout,
        hasManyItems: Boolean,
        iconRes: Int?,
        iconUrl: String?,
        desc: String?,
        isFirst: Boolean?
    ) {
        val item = SubscribeWelfareItemLayout(this)
        // Four or more items get a width of 84 and margins 56, −14 and 27; three or fewer get 104
        // and margins 46, −8 and 17.
        item.updateView(iconRes, iconUrl, desc, if (hasManyItems) 84f else 104f)
        parent.addView(item)
        // The first item has a fourth-argument margin of 0 instead of the negative value.
        LayoutUtil.adapterView4LL(
            item,
            0f, 0f,
            if (hasManyItems) 56f else 46f,
            if (isFirst == true) 0f else if (hasManyItems) -14f else -8f,
            if (hasManyItems) 27f else 17f,
            0f
        )
    }
    // endregion

    // region 网络请求
    /**
     * 启动 Banner 自动滚动。
     */
    private fun startAutoScroll() {
        // Disposing first keeps at most one timer running, even when idle scroll states arrive
        // repeatedly.
        disposeScrollTimer()
        // The timer waits 100 ms, then ticks every 16 ms on the main thread; at 1 px per tick that
        // is about 62 px per second (1000 / 16 = 62.5).
        scrollDisposable = Observable.interval(100L, 16L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { autoScrollBanner(it) }
    }

    /**
     * 启动后台请求协程。
     */
    private fun launchRequest(skipCache: Boolean?, callback: (Boolean?) -> Unit) {
        // The request waits until the activity is resumed; its job is kept in rewardJob so finish
        // can cancel it.
        rewardJob = lifecycleScope.launchWhenResumed {
            requestProductsCoroutine(this@SubscribeActivity, skipCache, callback)
        }
    }

    /**
     * Banner 自动滚动：每次向下滚动 1 像素。
     */
    private fun autoScrollBanner(frame: Long) {
        val bannerList = binding.rvBanner
        // The banner uses a vertical LinearLayoutManager, so each tick moves it one pixel down and
        // the frame count is not used.
        bannerList.scrollBy(0, 1)
    }

    /**
     * 根据横排协议链接的宽度调整隐私/用户协议链接布局。
     */
    private fun adjustAgreementLayout(layout: AutoLinearLayout) {
        // The horizontal row counts as too wide when it is wider than tvTitle. For example, a row
        // of 700 and a title of 600 switches to the vertical layout.
        val layoutWidth = layout.width
        val referenceWidth = binding.tvTitle.width
        val isTooWide = layoutWidth > referenceWidth
        if (isTooWide) {
            // 横排放不下：改用竖排布局
            binding.llAgreement.visibility = View.GONE
            binding.llAgreementVertical.visibility = View.VISIBLE
            // The click and exposure binding goes only to whichever layout stays visible.
            bindUserAgreementClick(binding.tvUserAgreementVertical)
            bindPrivacyClick(binding.tvPrivacyAgreementVertical)
        } else {
            // 保持横排布局
            bindUserAgreementClick(binding.tvUserAgreement)
            bindPrivacyClick(binding.tvPrivacyAgreement)
        }
    }
    // endregion

    // region UI 操作
    /**
     * 更新价格文本（根据选中的商品切换免费试用/正常价格）。
     */
    private fun updatePriceTexts() {
        val selectedProduct = productAdapter?.getSelectedProduct()
        val googleProduct = selectedProduct?.google
        val priceText: String
        // The seven-day trial is checked before the three-day trial; either one hides the confirm
        // tag.
        if (googleProduct?.isSevenDayFree == true) {
            binding.ivConfirmTag.visibility = View.GONE
            priceText = resources.getString(R.string.subs_7_day_free_trial)
        } else if (googleProduct?.isThreeDayFree == true) {
            binding.ivConfirmTag.visibility = View.GONE
            priceText = resources.getString(R.string.subs_3_day_free_trial)
        } else {
            binding.ivConfirmTag.visibility = View.VISIBLE
            priceText = resources.getString(R.string.subs_confirm)
        }
        // A fresh Paint at 60 units measures the label independently of the TextView's current
        // size.
        val paint = Paint()
        paint.textSize = LayoutUtil.getUnitSize(60f)
        // A label wider than 900 units drops to 50-unit text with 50-unit side margins and hides
        // the tag. For example, a 950-unit label shrinks, and an 800-unit label keeps 60-unit
        // text.
        if (paint.measureText(priceText) > LayoutUtil.getUnitSize(900f)) {
            binding.ivConfirmTag.visibility = View.GONE
            binding.tvConfirm.setUnitTextSize(50f)
            binding.tvConfirmShadow.setUnitTextSize(50f)
            LayoutUtil.adapterView4LL(binding.flConfirmText, 0f, 0f, 50f, 0f, 50f, 0f)
        } else {
            binding.tvConfirm.setUnitTextSize(60f)
            binding.tvConfirmShadow.setUnitTextSize(60f)
            LayoutUtil.adapterView4LL(binding.flConfirmText, 0f, 0f, 0f, 0f, 0f, 0f)
        }
        binding.tvConfirm.text = priceText
        binding.tvConfirmShadow.text = priceText
    }

    /**
     * 启动订阅按钮的循环缩放动画。
     */
    private fun startPriceAnimation() {
        if (priceAnimator == null) {
            // The animator is created once and restarted on later calls.
            priceAnimator = AnimatorSet().apply {
                val scaleAnimX = ObjectAnimator.ofFloat(binding.llConfirm, "scaleX", 1.0f, 0.9f)
                val scaleAnimY = ObjectAnimator.ofFloat(binding.llConfirm, "scaleY", 1.0f, 0.9f)
                // Infinite reverse repeats pulse the button 1.0 → 0.9 → 1.0, each leg lasting 1000
                // ms.
                scaleAnimX.repeatCount = android.view.animation.Animation.INFINITE
                scaleAnimY.repeatCount = android.view.animation.Animation.INFINITE
                scaleAnimX.repeatMode = android.animation.ValueAnimator.REVERSE
                scaleAnimY.repeatMode = android.animation.ValueAnimator.REVERSE
                playTogether(scaleAnimX, scaleAnimY)
                duration = 1000L
            }
        }
        priceAnimator?.start()
    }

    /**
     * 停止订阅按钮动画并恢复缩放。
     */
    private fun stopPriceAnimation() {
        priceAnimator?.also { animator ->
            animator.cancel()
            // Cancel leaves the view at its current scale, so both axes are reset to 1.0.
            binding.llConfirm.scaleX = 1.0f
            binding.llConfirm.scaleY = 1.0f
        }
    }

    private fun disposeScrollTimer() {
        // The disposable is not set to null; disposing an already disposed RxJava Disposable has
        // no effect.
        scrollDisposable?.dispose()
    }
    // endregion

    // region 事件处理
    /**
     * 按需显示激励广告入口。
     */
    private fun showRewardIfNeeded() {
        // The entry appears only when the intent asks for it and the parent flag is not set; an
        // unloaded ad is requested first.
        if (!intent.getBooleanExtra("intent_is_show_reward", false)) return
        if (SubscribeBusinessHelper.isParentVerified()) return
        if (SubscribeRewardVideoHelper.isRewardLoaded()) {
            showRewardAd()
        } else {
            SubscribeRewardVideoHelper.requestRewardLoad { loaded ->
                if (loaded) showRewardAd()
            }
        }
    }

    /**
     * 加载并播放激励广告入口的 SVGA 动画。
     */
    private fun showRewardAd() {
        // The parent flag is checked again, because this call can run after an asynchronous ad
        // load during which a payment succeeded.
        if (SubscribeBusinessHelper.isParentVerified()) return
        // The parse callback holds the view only weakly and returns when it has been collected.
        val rewardViewRef = WeakReference(binding.svgaReward)
        SVGAParser(this).decodeFromAssets("subscribe_reward.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val rewardView = rewardViewRef.get() ?: return
                videoItem.antiAlias = true
                rewardView.setVideoItem(videoItem)
                rewardView.visibility = View.VISIBLE
                rewardView.startAnimation()
                SubscribeEventAnalysis.recordComplete(SubscribeEventType.EXPOSURE)
                SubscribePayAnalysis.recordEvent2(
                    "激励广告入口",
                    mapOf("lifeAction" to SubscribeEventType.EXPOSURE.des)
                )
                // The click listener is attached only after the animation is set, so the entry
                // cannot be tapped before it is shown.
                rewardView.setOnClickListener { onRewardClick(rewardView) }
            }

            override fun onError() {}
        })
    }

    /**
     * 错误页重试点击。
     */
    private fun onErrorRetryClick(error: ISubscribeErrorView, view: View) {
        // Retry is debounced and checks the network before hiding the error and requesting
        // products again.
        if (FormatUtil.isDebounced()) return
        if (!NetUtil.isNetActive()) {
            SubscribeLogger.logError(TAG, "无网络")
            SubscribeSoundHelper.playNoNetSound()
            return
        }
        error.hideLayout()
        requestProducts()
    }

    /**
     * 错误页返回按钮点击。
     */
    private fun onBackClick(view: View) {
        // Goes through finish, so the full cleanup and the "close" callback run.
        finish()
    }

    /**
     * Loading 区关闭按钮点击。
     */
    private fun onLoadingCloseClick(view: View) {
        // Like the error-view back button, closing from the loading view runs finish with its
        // cleanup.
        finish()
    }

    /**
     * 关闭按钮点击。
     */
    private fun onCloseClick(view: View) {
        // The tap is recorded through recordTypeEvent with CLICK, matching the EXPOSURE recorded
        // in initCloseButton.
        BBSoundUtil.get().playClickSound()
        SubscribeEventAnalysis.recordTypeEvent(SubscribeEventType.CLICK)
        finish()
    }

    /**
     * 恢复购买按钮点击。
     */
    private fun onRestoreClick(view: View) {
        if (FormatUtil.isDebounced()) return
        SubscribeEventAnalysis.recordCancel(SubscribeEventType.CLICK)
        BBSoundUtil.get().playClickSound()
        // Restore results map SUCCESS to codeThree, FAIL to codeFour and NO_CONNECTED to codeFive;
        // any other status shows nothing.
        SubscribePayHelper.restorePurchases(this) { status, msg ->
            SubscribeLogger.logError(TAG, status.des)
            when (status) {
                SubscribePayStatus.SUCCESS -> {
                    // The action listener is told about a restore before the result dialog
                    // appears.
                    SubscribeBusinessHelper.getActionListener()?.onRestoreSuccess()
                    SubscribeUiHelper.showDialog(
                        this@SubscribeActivity,
                        "",
                        SubscribeResultDialog.ResultCode.codeThree
                    )
                }
                SubscribePayStatus.FAIL -> {
                    SubscribeUiHelper.showDialog(
                        this@SubscribeActivity,
                        msg ?: "",
                        SubscribeResultDialog.ResultCode.codeFour
                    )
                }
                SubscribePayStatus.NO_CONNECTED -> {
                    SubscribeUiHelper.showDialog(
                        this@SubscribeActivity,
                        msg ?: "",
                        SubscribeResultDialog.ResultCode.codeFive
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * 续订协议点击。
     */
    private fun onAgreementClick(view: View) {
        if (FormatUtil.isDebounced()) return
        BBSoundUtil.get().playClickSound()
        // The renewal-agreement tap is recorded through recordClick, the method that also records
        // exposure in initSubscribeEntry.
        SubscribeEventAnalysis.recordClick(SubscribeEventType.CLICK)
        SubscribeAgreementHelper.showRenewalAgreement(this)
    }

    /**
     * 用户协议点击。
     */
    private fun onUserAgreementClick(view: View) {
        if (FormatUtil.isDebounced()) return
        BBSoundUtil.get().playClickSound()
        // The user-agreement tap uses recordShow, matching the exposure recorded in
        // bindUserAgreementClick.
        SubscribeEventAnalysis.recordShow(SubscribeEventType.CLICK)
        SubscribeAgreementHelper.showUserAgreement(this)
    }

    /**
     * 隐私协议点击。
     */
    private fun onPrivacyClick(view: View) {
        if (FormatUtil.isDebounced()) return
        BBSoundUtil.get().playClickSound()
        // The privacy tap uses recordFailure, matching the exposure recorded in bindPrivacyClick.
        SubscribeEventAnalysis.recordFailure(SubscribeEventType.CLICK)
        SubscribeAgreementHelper.showPrivacyAgreement(this)
    }

    /**
     * 激励广告入口点击。
     */
    private fun onRewardClick(view: SVGAImageView) {
        if (FormatUtil.isDebounced()) return
        SubscribeEventAnalysis.recordComplete(SubscribeEventType.CLICK)
        SubscribePayAnalysis.recordEvent2(
            "激励广告入口",
            mapOf("lifeAction" to SubscribeEventType.CLICK.des)
        )
        BBSoundUtil.get().playClickSound()

        // Without a loaded ad, the tap only records analytics and plays the click sound.
        if (SubscribeRewardVideoHelper.isRewardLoaded()) {
            SubscribeRewardVideoHelper.showRewardVideo()
            SubscribeLogger.logError(TAG, "播放激励广告")
            SubscribeRewardVideoHelper.requestRewardResult { rewardSuccess ->
                SubscribeLogger.logError(
                    TAG,
                    if (rewardSuccess) "激励成功"
                    else "激励失败"
                )
                if (rewardSuccess) {
                    // On reward success, the game callback gets "getReward", and the screen closes
                    // 500 ms later, which also sends "close".
                    SubscribeBusinessHelper.invokeGameCallback(callbackMethod, "getReward")
                    SubscribeBusinessHelper.getActionListener()?.onRewardSuccess()
                    view.postDelayed({ finish() }, 500L)
                }
            }
        }
    }

    /**
     * 绑定用户协议点击并上报曝光。
     */
    private fun bindUserAgreementClick(protocol: View) {
        // Exposure is recorded at bind time, once for whichever layout adjustAgreementLayout keeps
        // visible.
        SubscribeEventAnalysis.recordShow(SubscribeEventType.EXPOSURE)
        protocol.setOnClickListener { onUserAgreementClick(it) }
    }

    /**
     * 绑定隐私协议点击并上报曝光。
     */
    private fun bindPrivacyClick(privacy: View) {
        // Privacy exposure is recorded through recordFailure with EXPOSURE, matching the tap
        // recorded in onPrivacyClick.
        SubscribeEventAnalysis.recordFailure(SubscribeEventType.EXPOSURE)
        privacy.setOnClickListener { onPrivacyClick(it) }
    }
    // endregion
}
