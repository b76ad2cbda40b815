/*
 * Fetches the in-app goods list through InAppPurchaseModelPresenter, maps each entry to an
 * InAppOrderBean, and caches two copies: the raw list as JSON under IN_APP_GOODS_INFO_LIST via
 * SpUtil, and the mapped list via InAppPurchasingRepository.saveVipGoodsList. updateVipGoodsList
 * is the entry point: logged-in users trigger a network load, while logged-out users get both
 * caches cleared. getInAppGoodsInfoList reads the JSON copy back, but only while the user is
 * logged in.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository

import com.google.gson.reflect.TypeToken
import com.ralbetec.android.account.base.bean.InAppGoodsInfo
import com.ralbetec.android.account.base.interfaces.callback.IGetInAppGoodsCallback
import com.ralbetec.android.account.ordercenter.mvp.persent.InAppPurchaseModelPresenter
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.base.bean.InAppOrderBean
import com.ralbetec.jalnoren.account.core.utils.SpUtil
import com.ralbetec.jalnoren.base.proxy.JsonUtil
import com.ralbetec.jalnoren.network.bean.ErrorEntity

object ZTInAppPurchaseRepository : InAppPurchasingRepository.IInAppPurchasingRepository {
    override fun updateVipGoodsList(funUpdateEd: ((Boolean) -> Unit)?) {
        if (JalnorenUserData.isLogin()) {
            // Both outcomes report through funUpdateEd: true after the lists are cached, and false
            // after they are cleared.
            loadVipGoodsList({ funUpdateEd?.invoke(true) }, {
                funUpdateEd?.invoke(false)
            })
        } else {
            // When logged out, both caches are emptied and the update still counts as successful.
            saveInAppGoodsInfoList(null)
            InAppPurchasingRepository.saveVipGoodsList(null)
            funUpdateEd?.invoke(true)
        }
    }

    override fun loadVipGoodsList(
        funSuccess: ((List<InAppOrderBean>) -> Unit)?,
        funFail: (() -> Unit)?
    ) {
        val presenter = InAppPurchaseModelPresenter(null)
        // Results arrive only through this callback object, and only onGetInAppGoodsSuccess and
        // fullErrorInfo act on them.
        presenter.getInAppGoods(object : IGetInAppGoodsCallback {
            override fun onGetInAppGoodsSuccess(inAppGoodsInfoList: MutableList<InAppGoodsInfo>?) {
                val list: MutableList<InAppOrderBean> = mutableListOf()
                inAppGoodsInfoList?.forEach {
                    list.add(
                        InAppOrderBean(
                            proName = it.goodsName,
                            proId = it.inAppProductID,
                            price = "",
                            mList = it.moduleIDList
                        )
                    )
                }
                // A null or empty response clears both caches instead of storing an empty list,
                // but funSuccess still receives the empty list.
                if (list.isEmpty()) {
                    saveInAppGoodsInfoList(null)
                    InAppPurchasingRepository.saveVipGoodsList(null)
                } else {
                    saveInAppGoodsInfoList(inAppGoodsInfoList)
                    InAppPurchasingRepository.saveVipGoodsList(list)
                }
                funSuccess?.invoke(list)
            }

            override fun onAfter() {
            }

            override fun needSmsCodeCheckLogin() {
            }


            override fun reLogin() {
            }

            override fun fail(ex: ErrorEntity?) {
            }

            // Both caches are cleared before failure is reported, so goods from an earlier load
            // are not served after the error.
            override fun fullErrorInfo(ex: ErrorEntity?) {
                saveInAppGoodsInfoList(null)
                InAppPurchasingRepository.saveVipGoodsList(null)
                funFail?.invoke()
            }

            override fun showLoadingDialog() {
            }

            override fun hideLoadingDialog() {
            }

            override fun showToast(message: String?) {
            }

        })
    }


    fun saveInAppGoodsInfoList(list: List<InAppGoodsInfo>?) {
        // Null and empty lists both write an empty string, which getInAppGoodsInfoList reads back
        // as null.
        if (list == null || list.size == 0) {
            SpUtil.getInstance().putString(
                "IN_APP_GOODS_INFO_LIST",
                "", true
            )
        } else {
            SpUtil.getInstance().putString(
                "IN_APP_GOODS_INFO_LIST",
                JsonUtil.toJson(list), true
            )
        }
    }


    fun getInAppGoodsInfoList(): List<InAppGoodsInfo>? {
        val json = SpUtil.getInstance()
            .getString("IN_APP_GOODS_INFO_LIST", "", true)
        return if (json.isNullOrEmpty()) {
            null
        } else {
            // A cached list is returned only while logged in. A logged-out read wipes the mapped
            // list but leaves this JSON in place.
            if (JalnorenUserData.isLogin()) {
                val typeOfT = object : TypeToken<MutableList<InAppGoodsInfo>>() {}.type
                JsonUtil.fromJson(json, typeOfT)
            } else {
                InAppPurchasingRepository.saveVipGoodsList(null)
                null
            }
        }
    }

}
