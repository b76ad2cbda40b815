/*
 * Keeps a server-provided registration switch in SpUtil storage under the key REGISTER_ONOFF.
 * loadData fetches the switch asynchronously and writes it, while isOpen only reads the stored
 * flag.
 */
package com.jalnoren.plugin.account.manager

import android.annotation.SuppressLint

import com.jalnoren.base.net.GuaApiManager
import com.jalnoren.bean.BaseRespBean
import com.jalnoren.plugin.account.api.AccountManage
import com.jalnoren.plugin.account.bean.RegisterOnOffBean
import com.jalnoren.utils.SpUtil
import com.ralbetec.jalnoren.bbnetwork.BBResponseObserver

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Description：注册开关管理
 */
@SuppressLint("CheckResult")
object RegisterOnOffManager {
    /**
     * 注册开关是否开启
     */
    fun isOpen(): Boolean {
        // Returns false until a successful loadData response has been stored, and afterwards
        // returns the last stored value.
        return SpUtil.getInstance().getBoolean("REGISTER_ONOFF", false)
    }

    /**
     * 拉取注册开关并保存
     */
    fun loadData() {
        var url = GuaApiManager.getInstance().getFullUrl("v4/Duck/getOnOff")
        // The request runs on the IO scheduler and its callback on the main thread.
        AccountManage.get().getRegisterOnOff(url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BBResponseObserver<BaseRespBean<RegisterOnOffBean>>() {
                override fun onSuccess(registerOnOffBeanBaseRespBean: BaseRespBean<RegisterOnOffBean>) {
                    super.onSuccess(registerOnOffBeanBaseRespBean)
                    // Only a successful response with non-null data overwrites the flag: status 1
                    // stores true and any other status stores false. Failed responses leave the
                    // previous value in place.
                    if (registerOnOffBeanBaseRespBean.isSuccess()) {
                        registerOnOffBeanBaseRespBean.data?.let {
                            SpUtil.getInstance()
                                .putBoolean("REGISTER_ONOFF", it.status == 1)
                        }
                    }
                }
            })
    }
}
