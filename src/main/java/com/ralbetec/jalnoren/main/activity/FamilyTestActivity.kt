/*
 * Shows a vertical stack of images whose strings arrive in the launching Intent, behind a loading
 * layer until every image has finished loading. initView inflates the binding, shows loading and
 * wires both back buttons, then initImage adds one full-width ImageView per string to
 * contentLayout and starts a load for each. A counter shared by all the load listeners hides the
 * loading layer and the in-loading back button once the combined number of successes and errors
 * reaches the list size. Both back buttons are shifted right by the left notch inset.
 */
package com.ralbetec.jalnoren.main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.jalnoren.base.BaseAppActivity
import com.jalnoren.managers.BBImageLoader
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.ActivityFamilyTestBinding
import com.jalnoren.utils.BBCommonHelp
import com.jalnoren.utils.CollectionUtil
import com.ralbetec.jalnoren.core.image.listener.ImageLoaderListener
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig
import com.ralbetec.jalnoren.utils.BBAnimatorUtil

/**
 * 全家爬长图
 */
class FamilyTestActivity : BaseAppActivity() {

    /**
     * onNotchUpdate also reads this, so it must not run before initView has assigned it.
     */
    private lateinit var mBinding: ActivityFamilyTestBinding

    override fun initView() {
        mBinding = ActivityFamilyTestBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        mBinding.loadingLayout.showLoading()
        bindPressEffect(mBinding.backIv)
        // Both buttons finish the activity. backInLoadingIv is the one meant for use while loading
        // and is hidden once loading ends.
        bindPressEffect(mBinding.backInLoadingIv)
        initImage()
    }

    private fun bindPressEffect(view: View) {
        view.setOnTouchListener(BBAnimatorUtil.OnScaleAndSoundTouchListener())
        view.setOnClickListener {
            // Taps that BBCommonHelp.isFastClick flags for this view are ignored instead of
            // calling finish again.
            if (BBCommonHelp.isFastClick(view)) {
                return@setOnClickListener
            }
            finish()
        }
    }

    override fun onNotchUpdate(left: Int, top: Int, right: Int, bottom: Int) {
        super.onNotchUpdate(left, top, right, bottom)
        // Each button moves right by the left inset, so left = 80 gives translationX 80px.
        mBinding.backIv.translationX = left.toFloat()
        mBinding.backInLoadingIv.translationX = left.toFloat()
    }

    private fun initImage() {
        // A missing extra, or a null list passed to start(), is treated as an empty list.
        val imageList = intent.getStringArrayListExtra(KEY_IMAGE_LIST) ?: ArrayList()
        val isEmpty = CollectionUtil.isEmpty(imageList)
        // With nothing to load, the counter could never reach its target, so the loading layer is
        // hidden right away.
        if (isEmpty) {
            mBinding.backInLoadingIv.visibility = View.GONE
            mBinding.loadingLayout.hideLoading()
            return
        }
        val count = imageList.size
        var loadedCount = 0

        // Both onError and onSuccess call this, so a failed image also counts as done. For
        // example, with 3 images, 2 successes and 1 error bring loadedCount to 3, which meets
        // count and hides the loading views.
        fun sequentialLoaded() {
            loadedCount++
            if (loadedCount >= count) {
                //全部加载完成
                mBinding.backInLoadingIv.visibility = View.GONE
                mBinding.loadingLayout.hideLoading()
            }
        }

        imageList.forEach {
            val imageView = ImageView(this)
            // With WRAP_CONTENT height and full width, adjustViewBounds lets each image's height
            // follow its aspect ratio.
            imageView.adjustViewBounds = true
            mBinding.contentLayout.addView(
                imageView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            //加载图片
            val config = ImageLoadConfig.Builder().apply {
                setCropType(1)
                // The same default drawable is used as the placeholder and for errors, so a failed
                // image still fills its slot.
                setPlaceHolderResId(R.mipmap.ic_image_default)
                setErrorResId(R.mipmap.ic_image_default)
            }.build()
            BBImageLoader.loadImage(imageView, it, config, object : ImageLoaderListener {
                override fun onError() {
                    sequentialLoaded()
                }

                override fun onSuccess() {
                    sequentialLoaded()
                }
            })
        }
    }

    override fun registerOrientationEventListener(): Boolean {
        return true
    }

    companion object {

        const val KEY_IMAGE_LIST = "KEY_IMAGE_LIST"

        fun start(context: Context, list: ArrayList<String>?) {
            val intent = Intent(context, FamilyTestActivity::class.java)
            // A null list is stored as is, and initImage falls back to an empty list.
            intent.putStringArrayListExtra(KEY_IMAGE_LIST, list)
            context.startActivity(intent)
            // The fade transition can only be overridden when the caller is an Activity; other
            // contexts get the default animation.
            if (context is Activity) {
                context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

    }

}
