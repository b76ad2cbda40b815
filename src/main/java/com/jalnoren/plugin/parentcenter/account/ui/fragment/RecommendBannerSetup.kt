/*
 * Serves as the load-finished callback passed to AccountOperateRecommendManager.loadData. As a ()
 * -> Unit, it reports entry exposure on invoke, then posts the banner setup through
 * UIUtil.postTaskSafely. The setup builds an adapter from the manager's data when the posted task
 * runs, and routes clicks back to the manager by position.
 */
package com.jalnoren.plugin.parentcenter.account.ui.fragment

import com.jalnoren.config.bean.RecommendBean
import com.jalnoren.plugin.parentcenter.account.ui.AccountRecommendBannerAdapter
import com.jalnoren.plugin.parentcenter.manager.AccountOperateRecommendManager
import com.jalnoren.utils.UIUtil
import com.ralbetec.jalnoren.autolayout.vpbanner.BBVpBanner

/**
 * 推荐位数据加载回调
 *
 * 回调后初始化 Banner 控件
 */
internal class RecommendBannerSetup(
    private val accountOperateRecommendManager: AccountOperateRecommendManager,
    private val banner: BBVpBanner<RecommendBean, AccountRecommendBannerAdapter>
) : () -> Unit {
    /**
     * 投递 Banner 初始化任务
     */
    private fun loadRecommendData() {
        // Exposure is reported at once when the callback runs, before the setup is posted.
        accountOperateRecommendManager.reportEntryExposure()
        UIUtil.postTaskSafely {
            setupBanner(accountOperateRecommendManager, banner)
        }
    }

    override fun invoke() {
        loadRecommendData()
    }

    /**
     * 初始化 Banner 控件
     */
    private fun setupBanner(
        accountOperateRecommendManager: AccountOperateRecommendManager,
        banner: BBVpBanner<RecommendBean, AccountRecommendBannerAdapter>
    ) {
        // The data is read when the posted task runs, so it reflects the manager's state at that
        // moment.
        val mInfoBeanList = accountOperateRecommendManager.getData()
        val accountRecommendBannerAdapter = AccountRecommendBannerAdapter(mInfoBeanList)
        // Only the position reaches the manager; bannerBean is passed through but not used.
        accountRecommendBannerAdapter.setOnBannerListener { bannerBean, position ->
            onRecommendClick(accountOperateRecommendManager, bannerBean, position)
        }
        banner.setAdapter(accountRecommendBannerAdapter)
    }

    /**
     * 推荐位点击
     *
     * @param bannerBean 推荐位数据
     * @param position 位置
     */
    private fun onRecommendClick(
        accountOperateRecommendManager: AccountOperateRecommendManager,
        bannerBean: RecommendBean,
        position: Int
    ) {
        // The manager resolves the clicked item from the position alone.
        accountOperateRecommendManager.click(position)
    }
}
