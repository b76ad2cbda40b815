/*
 * Chooses the purchasing backend that serves VIP prices, gates updates on the in-app purchasing
 * flag, and caches the goods list as JSON under VIP_GOODS_LIST. Until useBBAppPurchasing or
 * useZTAppPurchasing is called, updates report true and loads report failure. isLoading marks an
 * update in flight and isRequested whether the last one succeeded. isIgnoreOneReques lets the next
 * caller's update return false while the update started by enableInAppPurchasing is loading or has
 * succeeded. Backends write results through saveVipGoodsList, which also fires
 * AccountCallback.onChangeInAppOrder.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.google.gson.reflect.TypeToken
import com.ralbetec.jalnoren.account.jalnoren.CommonAccountConfig
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.account.core.utils.SpUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil

object InAppPurchasingRepository {
    var isIgnoreOneReques = false
     var isLoading = false
    var isRequested = false

    var repository: IInAppPurchasingRepository? = null

    interface IInAppPurchasingRepository {


        /**
         * 更新vip价格
         */
        fun updateVipGoodsList(funUpdateEd: ((Boolean) -> Unit)? = null)

        /**
         * 加载VIP价格
         */
        fun loadVipGoodsList(
            funSuccess: ((List<InAppOrderBean>) -> Unit)? = null,
            funFail: (() -> Unit)? = null
        )

    }

    fun useBBAppPurchasing() {
        repository = BBInAppPurchasingRepository
    }

    fun useZTAppPurchasing() {
        repository = ZTInAppPurchaseRepository
    }


    /**
     * 开启应用内购
     */
    fun enableInAppPurchasing(isEnable: Boolean) {
        // Setting the current value again does nothing, so only a real change can trigger a fetch.
        if (isEnable == CommonAccountConfig.isEnableInAppPurchasing) {
            return
        }
        CommonAccountConfig.isEnableInAppPurchasing = isEnable

        if (JalnorenUserData.isLogin() && !isLoading && !isRequested) {
            updateVipGoodsList()
            // Set only after the fetch starts, so that fetch itself is not skipped. The next
            // updateVipGoodsList call then returns false instead of starting a duplicate.
            isIgnoreOneReques = true
        }
    }

    /**
     * 更新vip价格
     */
    fun updateVipGoodsList(funUpdateEd: ((Boolean) -> Unit)? = null) {
        if (isIgnoreOneReques) {
            isIgnoreOneReques = false
            if (isLoading || isRequested) {
                funUpdateEd?.invoke(false)
                return
            }
        }

        if (CommonAccountConfig.isEnableInAppPurchasing) {
            // Copied to a local so the null check and the call use the same instance.
            val updateRepository = repository
            if (updateRepository != null) {
                isLoading = true
                updateRepository.updateVipGoodsList {
                    isLoading = false
                    // Only success sets isRequested, so after a failed update a later
                    // enableInAppPurchasing change can fetch again.
                    isRequested = it
                    funUpdateEd?.invoke(it)
                }
            } else {
                // A missing backend is reported as true, the same as when purchasing is disabled.
                funUpdateEd?.invoke(true)
            }
        } else {
            funUpdateEd?.invoke(true)

        }


    }


    /**
     * 加载VIP价格
     */
    fun loadVipGoodsList(
        funSuccess: ((List<InAppOrderBean>) -> Unit)? = null,
        funFail: (() -> Unit)? = null
    ) {
        val repository = repository
        if (repository != null) {
            repository.loadVipGoodsList(funSuccess, funFail)
        } else {
            funFail?.invoke()
        }
    }


    fun saveVipGoodsList(list: List<InAppOrderBean>?) {
        // An empty list is stored the same as null, so getVipGoodsList returns null for it rather
        // than an empty list.
        if (list == null || list.isEmpty()) {
            SpUtil.getInstance().putString("VIP_GOODS_LIST", "", true)
        } else {
            SpUtil.getInstance().putString("VIP_GOODS_LIST", JsonUtil.toJson(list), true)
        }
        AccountCallback.onChangeInAppOrder()
    }

    fun getVipGoodsList(): List<InAppOrderBean>? {
        val json = SpUtil.getInstance().getString("VIP_GOODS_LIST", "", true)

        // 没有本地数据
        if (json.isNullOrEmpty()) {

            return null
        }

        // 本地有数据，但是未登录了
        if (!JalnorenUserData.isLogin()) {
            // A cached list is dropped once logged out, so this read also clears the key and fires
            // the change callback.
            saveVipGoodsList(null)
            return null
        }
        val typeOfT = object : TypeToken<List<InAppOrderBean>>() {}.type
        val list = JsonUtil.fromJson(json, typeOfT) as List<InAppOrderBean>
        return list
    }


}
