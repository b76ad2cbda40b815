/*
 * Keeps the parent center's list of contact QR codes and turns each entry into an image, a
 * description and a click action. preloadContactQrcodes hands loadContactQrcodes to ThreadManager,
 * which reads the PC_QRCode config, falls back to an official-account entry and a QQ entry, drops
 * unsupported types and caps the list at three. Until that load has stored a list, contactQrcodes
 * is null, so findContactQrcode and showContactQrcode find nothing. loadQrcodeImage fills the
 * views and tells the caller through a callback whether the image failed to load, and
 * handleContactClick chooses the action for each ContactType.
 */
package com.jalnoren.plugin.parentcenter.manager

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.jalnoren.config.ConfigConstants
import com.jalnoren.plugin.parentcenter.R
import com.jalnoren.plugin.parentcenter.bean.ContactQrcodeBean
import com.jalnoren.plugin.parentcenter.widget.WechatOfficialDialog
import com.jalnoren.utils.CollectionUtil
import com.jalnoren.utils.NetUtil
import com.jalnoren.utils.ToastUtil
import com.jalnoren.utils.UIUtil
import com.jalnoren.utils.UserUtil
import com.ralbetec.jalnoren.base.proxy.AnalysisManager
import com.ralbetec.jalnoren.base.proxy.ThreadManager
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager
import com.ralbetec.jalnoren.core.image.ImageLoaderManager
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener

object ContactQrcodeManager {
    /**
     * 最多显示的联系方式数量
     */
    private const val MAX_CONTACT_QRCODES = 3

    /**
     * 联系方式列表缓存
     */
    var contactQrcodes: MutableList<ContactQrcodeBean>? = null
        get() {
            return field
        }

    /**
     * 加载联系方式配置
     */
    private fun loadContactQrcodes() {
        //尝试加载配置
        contactQrcodes =
            ConfigManager.getInstance().getAllConfig(ConfigConstants.PC_QRCode, ContactQrcodeBean::class.java)
        // Covers both a null and an empty config result. The two defaults built here set only type
        // and desc.
        if (CollectionUtil.isEmpty(contactQrcodes)) {
            //不存在或空集合，构建默认联系方式（公众号、QQ群）
            contactQrcodes = ArrayList()
            contactQrcodes!!.add(createOfficialAccountContact())
            contactQrcodes?.add(createQqContact())
        }
        //注入本地信息
        contactQrcodes?.let { codes ->
            if (CollectionUtil.isNoEmpty(codes)) {
                // Unsupported entries are collected first and removed after the loop, because
                // removing from codes while iterating over it would throw
                // ConcurrentModificationException.
                val forRemove: MutableCollection<ContactQrcodeBean> = ArrayList()
                for (bean in codes) {
                    // configLocalField runs on every entry, the defaults included, before the type
                    // filter is applied.
                    bean.configLocalField()
                    if (!listOf(
                            ContactType.QQ,
                            ContactType.WECHAT_GROUP,
                            ContactType.WECHAT_EP,
                            ContactType.WECHAT_OFFICIAL
                        ).contains(bean.type)
                    ) {
                        //删除不支持的二维码类型
                        forRemove.add(bean)
                    }
                }
                codes.removeAll(forRemove)
            }
        }
        //裁剪到有限数量
        if (CollectionUtil.isNoEmpty(contactQrcodes) && contactQrcodes!!.size > MAX_CONTACT_QRCODES) {
            // subList keeps only the first three entries as a view backed by the longer list; for
            // example, five surviving entries leave entries 0 to 2.
            contactQrcodes = contactQrcodes!!.subList(0, MAX_CONTACT_QRCODES)
        }
    }

    /**
     * 构建一个默认的公众号联系方式
     * @return 公众号联系方式
     */
    fun createOfficialAccountContact(): ContactQrcodeBean {
        val bean = ContactQrcodeBean()
        bean.type = ContactType.WECHAT_OFFICIAL
        bean.desc = UIUtil.getString(R.string.pc_about_us_attention_wx)
        return bean
    }

    /**
     * 构建一个默认QQ群联系方式
     * @return QQ群联系方式
     */
    fun createQqContact(): ContactQrcodeBean {
        val bean = ContactQrcodeBean()
        bean.type = ContactType.QQ
        bean.desc = UIUtil.getString(R.string.pc_about_us_attention_qq)
        return bean
    }

    /**
     * 异步预加载联系方式
     */
    fun preloadContactQrcodes() {
        // Loading is handed to ThreadManager; lookups return null until it has assigned
        // contactQrcodes.
        ThreadManager.run { loadContactQrcodes() }
    }

    /**
     * 查找符合类型的联系方式
     * @param type 联系方式类型
     * @return 符合类型的联系方式
     */
    fun findContactQrcode(@ContactType type: String): ContactQrcodeBean? {
        // Returns the first entry whose type equals the argument, or null when there is no list,
        // the list is empty, or no entry matches.
        if (CollectionUtil.isEmpty(contactQrcodes)) {
            return null
        }

        for (item in contactQrcodes!!) {
            if (TextUtils.equals(type, item.type)) {
                return item
            }
        }

        return null
    }

    /**
     * 展示关注二维码
     * @param type 二维码类型
     * @param imgQr 二维码图片控件
     * @param tvQrDesc 二维码描述控件
     * @param isUseDefaultListener 二维码加载监听
     */
    fun showContactQrcode(
        @ContactType type: String,
        imgQr: ImageView?,
        tvQrDesc: TextView?,
        isUseDefaultListener: (Boolean) -> Unit
    ) {
        // When no loaded entry has this type, loadQrcodeImage returns at once and leaves both
        // views and the callback untouched.
        loadQrcodeImage(findContactQrcode(type), imgQr, tvQrDesc, isUseDefaultListener)
    }

    /**
     * 加载二维码图片
     * @param contactQrcode 联系方式配置
     * @param imgQr 二维码图片控件
     * @param tvQrDesc 二维码描述控件
     * @param isUseDefaultListener 二维码加载监听
     */
    fun loadQrcodeImage(
        contactQrcode: ContactQrcodeBean?,
        imgQr: ImageView?,
        tvQrDesc: TextView?,
        isUseDefaultListener: (Boolean) -> Unit
    ) {
        if (contactQrcode == null) {
            return
        }
        if (imgQr != null) {
            //通过asBitmap方式获得bitmap
            val builder = ImageLoadConfig.Builder().setAsBitmap(true)
            // When a local default exists, it shows as the placeholder while the remote qrCode
            // loads, and it is set again if loading fails.
            contactQrcode.localDefaultQrCodeId?.let {
                builder.setPlaceHolderResId(it)
            }
            // The callback receives false when the remote image loads and true when it fails;
            // after a failure the view shows the local default if there is one.
            ImageLoaderManager.getInstance().loadImage(imgQr,
                contactQrcode.qrCode,
                builder.build(),
                object : ImageLoaderListener {
                    override fun onSuccess() {
                        isUseDefaultListener?.invoke(false)
                    }

                    override fun onError() {
                        isUseDefaultListener?.invoke(true)
                        contactQrcode.localDefaultQrCodeId?.let {
                            imgQr.setImageResource(
                                it
                            )
                        }
                    }
                })
        }
        // The description is set even when imgQr is null or the image fails to load.
        if (tvQrDesc != null) {
            //显示描述
            tvQrDesc.text = contactQrcode.desc
        }
    }

    /**
     * 处理联系方式的点击
     * @param context 上下文
     * @param pageType 页面类型
     * @param contactQrcode 联系方式配置
     * @param useDefaultLink 是否使用本地默认链接
     */
    fun handleContactClick(
        context: Context?,
        pageType: String,
        contactQrcode: ContactQrcodeBean?,
        useDefaultLink: Boolean
    ) {
        if (contactQrcode == null) {
            return
        }
        // The two WeChat group types, and any type not listed in these branches, do nothing on
        // click.
        when (contactQrcode.type) {
            ContactType.WECHAT_OFFICIAL -> {
                // Both clickable types check the network first; when offline they show a toast and
                // return without recording an event.
                if (!NetUtil.isNetActive()) {
                    ToastUtil.toastShort("网络不给力！请检查网络设置")
                    return
                }
                AnalysisManager.recordEvent("6ca4a846ef514275871aa43912329cfe", "公众号")
                WechatOfficialDialog(context, pageType).show()
            }
            ContactType.WECHAT_EP, ContactType.WECHAT_GROUP -> {
                //无点击处理
            }
            ContactType.QQ -> {
                if (!NetUtil.isNetActive()) {
                    ToastUtil.toastShort("网络不给力！请检查网络设置")
                    return
                }
                // useDefaultLink selects localDefaultLink instead of link. The event is recorded
                // after the join attempt even when the chosen link is empty and joinQqGroup
                // returns early.
                joinQqGroup(if (useDefaultLink) contactQrcode.localDefaultLink else contactQrcode.link, pageType)
                AnalysisManager.recordEvent("6ca4a846ef514275871aa43912329cfe", "家长交流QQ群")
            }
        }
    }

    /**
     * 加入QQ群
     * @param link QQ群链接
     * @param pageType 页面类型
     */
    fun joinQqGroup(link: String?, pageType: String) {
        // Null or empty links are dropped before UserUtil.joinQQGroup is called.
        if (TextUtils.isEmpty(link)) {
            return
        }
        UserUtil.joinQQGroup(link)
    }

    /**
     * 联系方式类型注解
     */
    @Retention(
        AnnotationRetention.SOURCE
    )
    /**
     * Marks the type strings with source retention only. Its constants are the values compared
     * against bean.type in loadContactQrcodes, findContactQrcode and handleContactClick.
     */
    annotation class ContactType {
        companion object {
            /**
             * 微信公众号
             */
            const val WECHAT_OFFICIAL = "wechat_official"

            /**
             * 微信群
             */
            const val WECHAT_GROUP = "wechat_group"

            /**
             * 企业微信
             */
            const val WECHAT_EP = "wechat_ep"

            /**
             * QQ
             */
            const val QQ = "qq"
        }
    }

    /**
     * 我的账号
     */
    @Retention(
        AnnotationRetention.SOURCE
    )
    annotation class MyAccountType {
        companion object {
            /**
             * 我的账号
             */
            const val MY_ACCOUNT = "myAccount"
        }
    }
}
