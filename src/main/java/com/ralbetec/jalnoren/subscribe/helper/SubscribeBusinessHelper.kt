/*
 * Holds the subscription page's shared state in one singleton: visible server VIP packages, the
 * merged product list, the parent-verification flag, and the injected business implementation and
 * action listener. refreshVipPackages drives loading. With no cached packages it asks
 * VipModelPresenter, PackageCallback filters and caches them, and then fetchGoogleProducts fills
 * SubscribePayHelper.productList before the caller's callback runs. buildProductList depends on
 * that chain, because it joins each package to its Google SKU and extra config. The welfare and
 * banner builders read remote config and fall back to local content, and the forwarding methods do
 * nothing until setBusinessImpl has run.
 */
package com.ralbetec.jalnoren.subscribe.helper

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.ralbetec.android.account.ordercenter.bean.VipPackageAndPayChannelListBean
import com.ralbetec.android.account.ordercenter.bean.VipPackageInfoBean
import com.ralbetec.android.account.ordercenter.mvp.interfaces.callback.IPackageAndPayChannelCallback
import com.ralbetec.android.account.ordercenter.mvp.persent.VipModelPresenter
import com.ralbetec.jalnoren.base.BBHelper
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.network.bean.ErrorEntity
import com.ralbetec.jalnoren.subscribe.R
import com.ralbetec.jalnoren.subscribe.api.ISubscribeBusiness
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribePayStatus
import com.ralbetec.jalnoren.subscribe.base.bean.enums.SubscribeVerifyStatus
import com.ralbetec.jalnoren.subscribe.base.listener.SubscribeActionListener
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeBannerConfigBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeProductConfigBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareBean
import com.ralbetec.jalnoren.subscribe.bean.SubscribeWelfareConfigBean
import com.ralbetec.jalnoren.subscribe.bean.enums.SubscribeBannerShowType
import com.ralbetec.jalnoren.subscribe.util.AppPackageChecker
import com.ralbetec.jalnoren.subscribe.util.BitmapLoader
import com.ralbetec.jalnoren.subscribe.util.FileUtil
import com.ralbetec.jalnoren.subscribe.util.SubscribeLogger

object SubscribeBusinessHelper {

    private const val TAG = "SubscribeBusinessHelper"

    private const val CONFIG_PROMOTIONAL_IMAGE = "matrix_Oversea_Vip_Promotional_Image"

    private const val CONFIG_PRODUCT_EXTRA = "matrix_Oversea_Vip_Product_Extra_Info"

    private const val CONFIG_WELFARE_INFO = "matrix_Oversea_Vip_Benefit_Introduction"

    private const val YOUTUBE_VIDEO = "https://cdn.kidsapp.example/activity/youtube/index.html?ids="

    /**
     * Set by setBusinessImpl. Every forwarding method uses a safe call, so until it is set those
     * calls do nothing and verifyParent never invokes its result lambda.
     */
    private var businessImpl: ISubscribeBusiness? = null

    private var actionListener: SubscribeActionListener? = null

    /**
     * Written only by setParentVerified and read back by the two getters; nothing in this object
     * resets it.
     */
    private var isParentVerified = false

    /**
     * 商品列表
     */
    private val productList = mutableListOf<SubscribeProductBean>()

    /**
     * 服务器返回的套餐列表
     */
    private val vipPackages = mutableListOf<VipPackageInfoBean>()

    /**
     * 套餐请求回调
     */
    class PackageCallback(private val callback: ((Boolean) -> Unit)?): IPackageAndPayChannelCallback {

        // The UI hooks of the presenter contract are left empty. This callback only caches
        // packages or reports failure, and shows no dialog, toast or login flow.
        override fun showLoadingDialog() {

        }

        override fun hideLoadingDialog() {

        }

        override fun showToast(msg: String?) {

        }

        override fun onAfter() {

        }

        override fun reLogin() {

        }

        override fun needSmsCodeCheckLogin() {

        }

        // Replaces the package cache. AppPackageChecker.isHomelandApp chooses between
        // packageInfoProductList and packageInfoList, and a null bean or null list leaves the
        // cache empty. The Google SKU query then runs, and its completion invokes the caller's
        // callback.
        override fun getVipPackageAndPayChannel(vipPackageAndPayChannelListBean: VipPackageAndPayChannelListBean?) {
            vipPackages.clear()
            val packageList = mutableListOf<VipPackageInfoBean>()
            if (AppPackageChecker.isHomelandApp()) {
                vipPackageAndPayChannelListBean?.packageInfoProductList?.let {
                    SubscribeLogger.logError(TAG, "获取到专属套餐")
                    packageList.addAll(it)
                }
            } else {
                vipPackageAndPayChannelListBean?.packageInfoList?.let {
                    SubscribeLogger.logError(TAG, "获取到套餐")
                    packageList.addAll(it)
                }
            }
            // Hidden packages are dropped before caching, so the SKU query and buildProductList
            // see only visible ones.
            vipPackages.addAll(filterVisiblePackages(packageList))
            fetchGoogleProducts(callback)
        }

        override fun fail(errorEntity: ErrorEntity?) {
            // Only a failed package request reports false. vipPackages is not refilled here, so it
            // stays empty and the next refreshVipPackages call requests again.
            callback?.invoke(false)
        }

    }

    /**
     * 过滤隐藏的商品包
     */
    private fun filterVisiblePackages(list: List<VipPackageInfoBean>?): List<VipPackageInfoBean> {
        // Returns a new list. Null or empty input gives an empty list; otherwise every item whose
        // isHide is not 1 is kept in order. For example, isHide values [0, 1, 0] keep the first
        // and third items.
        val visibleList = mutableListOf<VipPackageInfoBean>()
        val temp = list?.takeIf {
            it.isNotEmpty()
        }?: return visibleList
        temp.forEach {
            if (it.isHide != 1) {
                visibleList.add(it)
            }
        }
        return visibleList
    }

    /**
     * 设置业务实现
     */
    internal fun setBusinessImpl(businessImpl: ISubscribeBusiness) {
        this.businessImpl = businessImpl
    }

    /**
     * 释放操作监听
     */
    internal fun clearActionListener() {
        this.actionListener?.let {
            this.actionListener = null
        }
    }

    /**
     * 设置操作监听
     */
    internal fun setActionListener(actionListener: SubscribeActionListener) {
        this.actionListener = actionListener
    }

    /**
     * 加载套餐
     */
    internal fun refreshVipPackages(checkVipPkgData: Boolean? = null, callback: ((Boolean) -> Unit)? = null) {
        // There are three paths. An empty package cache triggers a full server request. With
        // cached packages, checkVipPkgData == true forces a new SKU query. Otherwise the SKU query
        // runs only when no Google products are cached, and when both caches are filled the
        // callback gets true at once. Null and false behave the same.
        if (vipPackages.isEmpty()) {
            // The presenter is created with null and used only for this request; the result
            // arrives in PackageCallback.
            VipModelPresenter(null).also {
                val requestCallback = PackageCallback(callback)
                it.getVipSuperPackage(requestCallback)
            }
        } else {
            SubscribeLogger.logError(TAG, "获取到套餐信息缓存")
            if (checkVipPkgData == true) {
                SubscribeLogger.logError(TAG, "强制刷新google套餐信息")
                fetchGoogleProducts(callback)
            } else {
                if (SubscribePayHelper.productList.isEmpty()) {
                    SubscribeLogger.logError(TAG, "没有google套餐信息缓存")
                    fetchGoogleProducts(callback)
                } else {
                    SubscribeLogger.logError(TAG, "获取到套餐信息缓存后刷新")
                    callback?.invoke(true)
                }
            }
        }
    }

    /**
     * 获取google商品信息
     */
    private fun fetchGoogleProducts(callback: ((Boolean) -> Unit)?) {
        SubscribeLogger.logError(TAG, "尝试获取google套餐信息")
        // The query uses the current vipPackages. A success with a non-null list replaces the
        // Google product cache, while a failure or a null list keeps the previous cache.
        SubscribePayHelper.querySkuDetail(vipPackages) { status, list ->
            if (status == SubscribePayStatus.SUCCESS) {
                SubscribeLogger.logError(TAG, "获取到google套餐信息, 个数为${list?.size ?: 0}")
                list?.also {
                    SubscribePayHelper.productList.clear()
                    SubscribePayHelper.productList.addAll(it)
                }
            } else {
                SubscribeLogger.logError(TAG, "获取到google套餐信息失败")
            }
            SubscribeLogger.logError(TAG, "获取完google套餐信息后刷新")
            // The callback gets true whether or not the SKU query succeeded, so callers learn only
            // that loading finished.
            callback?.invoke(true)
        }
    }

    /**
     * 加载图片
     */
    internal fun loadImage(imageView: ImageView?, url: String?, defaultResId: Int) {
        businessImpl?.loadImage(imageView, url, defaultResId)
    }

    /**
     * 加载图片
     */
    internal fun loadImage(imageView: ImageView?, url: String?, config: ImageLoadConfig? = null, listener: ImageLoaderListener? = null) {
        businessImpl?.loadImage(imageView, url, config, listener)
    }

    /**
     * 打开视频网页
     */
    internal fun openVideo(url: String) {
        businessImpl?.openVideoWebView(url)
    }

    /**
     * 回调游戏
     */
    internal fun invokeGameCallback(method: String?, param: String?) {
        businessImpl?.gameCallback(method, param)
    }

    /**
     * 家长认证结果记录
     */
    internal fun setParentVerified(verified: Boolean) {
        isParentVerified = verified
    }

    /**
     * 获取订阅操作监听
     */
    internal fun getActionListener() = actionListener

    /**
     * 验证家长权限
     */
    internal fun verifyParent(result: (SubscribeVerifyStatus) -> Unit) {
        businessImpl?.onParentVerify(result)
    }

    /**
     * 创建产品列表
     */
    internal fun buildProductList(): MutableList<SubscribeProductBean> {
        // Joins server packages to Google SKU details and remote extra config by matching
        // apple_ProductID against sku. The first match of each kind is used, and an unmatched
        // package is still added without it. The shared productList is cleared and refilled in
        // package order. The returned reference is that same list, which hasProductList also
        // reads.
        val productConfigList = ConfigManager.getInstance().getAllConfig(
            CONFIG_PRODUCT_EXTRA,
            SubscribeProductConfigBean::class.java
        )
        productList.clear()
        vipPackages.forEach {
            val product = SubscribeProductBean(it)
            for (google in SubscribePayHelper.productList) {
                if (it.apple_ProductID == google.sku) {
                    product.setProductGoogle(google)
                    break
                }
            }
            // A missing remote config leaves every product without extra config instead of
            // failing.
            if (productConfigList != null) {
                for (config in productConfigList) {
                    if (it.apple_ProductID == config.sku) {
                        product.setProductConfig(config)
                        break
                    }
                }
            }
            productList.add(product)
        }
        return productList
    }

    /**
     * 构建订阅界面的权益
     */
    internal fun buildWelfareBean(): SubscribeWelfareBean {
        // With no remote welfare config, fixed local content is used: the header background and
        // three icon-plus-string items.
        val welfareBean = SubscribeWelfareBean()
        //福利配置
        val welfareConfig = ConfigManager.getInstance().getConfig(
            CONFIG_WELFARE_INFO,
            null,
            SubscribeWelfareConfigBean::class.java
        )
        val context = BBHelper.getApplication()
        if (welfareConfig == null) {
            val resources = context.resources

            welfareBean.bgImage = SubscribeUiHelper.getTitleHeaderBg()

            val item1 = SubscribeWelfareBean.Item().apply {
                this.icon = SubscribeUiHelper.getSubtitleIcon1()
                this.desc = resources.getString(R.string.subs_page_subtitle_1)
            }
            val item2 = SubscribeWelfareBean.Item().apply {
                this.icon = SubscribeUiHelper.getSubtitleIcon2()
                this.desc = resources.getString(R.string.subs_page_subtitle_2)
            }
            val item3 = SubscribeWelfareBean.Item().apply {
                this.icon = SubscribeUiHelper.getSubtitleIcon3()
                this.desc = resources.getString(R.string.subs_page_subtitle_3)
            }
            welfareBean.items = listOf(item1, item2, item3)
        } else {
            // With config, the remote background URL is stored alongside the local header
            // background. At most the first four config items are kept: six items give four, two
            // give two, and null items give an empty list.
            welfareBean.bgImageUrl = welfareConfig.bgImage
            welfareBean.bgImage = SubscribeUiHelper.getTitleHeaderBg()

            val itemList = mutableListOf<SubscribeWelfareBean.Item>()
            val configItemList: List<SubscribeWelfareConfigBean.Item>? = welfareConfig.items
            var finalItemList: List<SubscribeWelfareConfigBean.Item>? = null
            configItemList?.let {
                if (configItemList.size >= 4) {
                    finalItemList = listOf(
                        configItemList[0],
                        configItemList[1],
                        configItemList[2],
                        configItemList[3]
                    )
                } else {
                    finalItemList = configItemList
                }
            }
            finalItemList?.forEach {
                val item = SubscribeWelfareBean.Item().apply {
                    this.iconUrl = it.icon
                    this.desc = it.desc
                }
                itemList.add(item)
            }
            welfareBean.items = itemList
        }
        return welfareBean
    }

    /**
     * 是否存在商品
     */
    internal fun hasProductList() = productList.isNotEmpty()

    /**
     * 获取家长认证结果
     */
    internal fun getParentVerified() = isParentVerified

    internal fun isParentVerified() = isParentVerified

    /**
     * 创建广告图的列表
     */
    internal fun buildBanners(localBanners: List<String>?): List<SubscribeBannerBean> {
        // Banners come from the first source that has data: remote config images, then
        // localBanners, then SubscribeUiHelper's default banners.
        val context = BBHelper.getApplication().applicationContext
        val bannerConfig = ConfigManager.getInstance().getConfig(
            CONFIG_PROMOTIONAL_IMAGE,
            null,
            SubscribeBannerConfigBean::class.java
        )
        val images: List<SubscribeBannerConfigBean.BannerInfo>? = bannerConfig?.images
        val bannerList = mutableListOf<SubscribeBannerBean>()
        if (!images.isNullOrEmpty()) {
            images.forEach {
                val item = SubscribeBannerBean().apply {
                    this.showType = it.showType
                }
                val imageUrl = it.image
                // Display size is read from the URL's w and h query parameters. For example, a URL
                // ending ?w=750&h=300 gives width 750 and height 300. A missing or non-numeric
                // value gives null, and an entry with no image URL keeps null sizes.
                if (imageUrl != null) {
                    val uri = Uri.parse(imageUrl)
                    item.imageUrl = imageUrl
                    item.width = uri.getQueryParameter("w")?.toIntOrNull()
                    item.height = uri.getQueryParameter("h")?.toIntOrNull()
                }
                // Video banners take videoUrl as given. YouTube banners get the YOUTUBE_VIDEO
                // prefix followed by videoIds, or no videoUrl when the ids are blank. Any other
                // showType keeps only the image fields, and every config entry is added.
                when (it.showType) {
                    SubscribeBannerShowType.VIDEO.type -> {
                        val videoUrl = it.videoUrl
                        item.videoUrl = videoUrl

                    }
                    SubscribeBannerShowType.YOUTUBE_VIDEO.type -> {
                        if (!it.videoIds.isNullOrBlank()) {
                            val youtubeUrl = YOUTUBE_VIDEO + it.videoIds
                            item.videoUrl = youtubeUrl
                        }
                    }
                }
                bannerList.add(item)
            }
        } else if (!localBanners.isNullOrEmpty()) {
            //获取自定义图片集合
            localBanners.forEach {
                val item = SubscribeBannerBean()
                // 按图片的存储位置选择加载方式
                val bitmap = when (FileUtil.getStorageLocation(it)) {
                    // Any storage-location code other than these three gives a null bitmap.
                    17 -> {
                        BitmapLoader.loadBitmap(it)
                    }
                    18 -> {
                        BitmapLoader.loadBitmapSampled(it)
                    }
                    19 -> {
                        BitmapLoader.loadAssetBitmap(context, it)
                    }
                    else -> null
                }
                val bitmapDrawable = bitmap?.let { btm ->
                    BitmapDrawable(context.resources, btm)
                }
                // A path whose bitmap could not be produced is skipped, so the result can be
                // shorter than localBanners, or empty.
                if (bitmapDrawable != null) {
                    item.defaultImage = bitmapDrawable
                    //写入本地图的宽高
                    item.width = bitmapDrawable.intrinsicWidth
                    item.height = bitmapDrawable.intrinsicHeight
                    bannerList.add(item)
                }
            }
        } else {
            // Default banners are adjusted in place. URL query sizes are applied first, and the
            // drawable's intrinsic size fills only a width or height that is still null. A null
            // default list yields an empty result.
            val defaultBanner = SubscribeUiHelper.getDefaultBanner()
            defaultBanner?.forEach {
                //写入远程图的宽高
                val imageUrl = it.imageUrl
                if (imageUrl != null) {
                    val uri = Uri.parse(imageUrl)
                    it.width = uri.getQueryParameter("w")?.toIntOrNull()
                    it.height = uri.getQueryParameter("h")?.toIntOrNull()
                }

                //写入本地图的宽高
                val localImage = it.defaultImage
                if (localImage != null) {
                    if (it.width == null) {
                        it.width = localImage.intrinsicWidth
                    }
                    if (it.height == null) {
                        it.height = localImage.intrinsicHeight
                    }
                }
            }
            defaultBanner?.also { list ->
                bannerList.addAll(list)
            }
        }
        return bannerList
    }
}
