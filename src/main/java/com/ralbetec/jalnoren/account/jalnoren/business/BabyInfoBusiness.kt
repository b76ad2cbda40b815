/*
 * Keeps the baby profile in step between the server account, used while logged in, and a local
 * store, used while logged out. Writes go to the server as an add or a modify, chosen by whether
 * the account center already holds a baby; logged-out writes are only saved locally. After login,
 * synBabyInfo loads the server list, and if it is empty it uploads the locally saved baby. Every
 * server result, success or failure, ends in changeBabyInfo, which pushes the current profile into
 * analytics common fields and notifies AccountCallback.
 */
package com.ralbetec.jalnoren.account.jalnoren.business

import android.text.TextUtils

import com.ralbetec.android.account.base.BBAccountCenter
import com.ralbetec.android.account.base.bean.BabyInfo
import com.ralbetec.android.account.personalcenter.mvp.persent.AvatarUploadPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.BabyInfoPersonalCenterPresenter
import com.ralbetec.android.account.personalcenter.mvp.persent.CheckPersonalCenterPresenter
import com.ralbetec.jalnoren.account.jalnoren.CommonAccountConfig
import com.ralbetec.jalnoren.account.jalnoren.analysis.LoginAnalytics
import com.ralbetec.jalnoren.account.jalnoren.data.JalnorenUserData
import com.ralbetec.jalnoren.account.jalnoren.manager.LogManager
import com.ralbetec.jalnoren.account.jalnoren.repository.BabyInfoRepository
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.AvatarUploadCallBack
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.BabyInfoCallback
import com.ralbetec.jalnoren.account.jalnoren.repository.callback.CheckCallBack
import com.ralbetec.jalnoren.account.base.AccountCallback
import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean
import com.ralbetec.jalnoren.account.base.interfaces.business.IBabyInfoBusiness
import com.ralbetec.jalnoren.account.core.utils.NetUtil
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager
import com.ralbetec.jalnoren.network.bean.ErrorEntity

import java.text.SimpleDateFormat
import java.util.Date

object BabyInfoBusiness : IBabyInfoBusiness {

    /**
     * When the feature is disabled this reports success without touching any data. A logged-out
     * user also gets success, after the account center's user info is set to null. Only the
     * logged-in path can report false, when the server load fails.
     */
    override fun synBabyInfo(funSynEnd: ((isSuccess: Boolean) -> Unit)?) {
        if (CommonAccountConfig.isDisableBabyInfo) {
            funSynEnd?.invoke(true)
            return
        }
        if (JalnorenUserData.isLogin) {
            loadBabyInfo(funSuccess = { funSynEnd?.invoke(true) }, funFail = { _, _ ->
                funSynEnd?.invoke(false)
            })
        } else {
            BBAccountCenter.getDefault().updateUserInfo(null)
            funSynEnd?.invoke(true)
        }
    }


    /**
     * A null bean fails at once with an empty code. A non-null bean never reaches that check,
     * because the let block returns.
     */
    override fun updateBabyInfo(
        babyInfoBean: BabyInfoBean?,
        funSuccess: (() -> Unit)?,
        funFail: ((code: String?, msg: String?) -> Unit)?
    ) {
        babyInfoBean?.let {

            // The stored profile is read before anything is written, so the sex/birthday analytics
            // event fires only for a first profile or a real change. For example, renaming the
            // baby while keeping sex and birthday sends no event.
            val oldBabyInfo = getBabyInfo()

            if (oldBabyInfo == null
                || oldBabyInfo.sex != babyInfoBean.sex
                || oldBabyInfo.birthday != babyInfoBean.birthday
            ) {
                LoginAnalytics.sendBabyInfoSexEvent(babyInfoBean.sex, babyInfoBean.birthday)
            }

            if (JalnorenUserData.isLogin) { // 登录
                // isModify is true when an account-center baby exists and a modify request was
                // started, and null otherwise, which selects addBabyInfo below. Both calls are
                // asynchronous, so funSuccess or funFail runs later from the presenter callback,
                // not before this method returns.
                var isModify =
                    BabyInfoRepository.getAccountCenterBabyInfo()?.let { babyInfo ->
                        modifyBabyInfo(
                            babyInfo.babyID,
                            babyInfoBean.birthday.toLong(),
                            babyInfoBean.name, babyInfoBean.sex, babyInfoBean.avatarUrl,
                            funSuccess = funSuccess, funFail = funFail
                        )
                        true
                    }
                if (isModify == null) {
                    addBabyInfo(
                        babyInfoBean.birthday.toLong(),
                        babyInfoBean.name, babyInfoBean.sex, babyInfoBean.avatarUrl,
                        funSuccess = funSuccess, funFail = funFail
                    )

                }
            } else { // 未登录
                // Logged-out edits are kept only locally and succeed at once. synBabyInfo later
                // uploads this record after login if the server list comes back empty.
                BabyInfoRepository.saveLocalBabyInfoJson(babyInfoBean)
                funSuccess?.invoke()
            }
            return
        }
        if (babyInfoBean == null) {
            funFail?.invoke("", "宝宝信息为空")
        }
    }


    /**
     * Logged in, the account-center baby is mapped into a BabyInfoBean. If none exists, or the
     * user is logged out, the result falls back to the local record, which may itself be null.
     */
    override fun getBabyInfo(): BabyInfoBean? {
        val babyInfo =
            if (JalnorenUserData.isLogin)
                BabyInfoRepository.getAccountCenterBabyInfo()?.let {
                    BabyInfoBean().apply {
                        name = it.nickName
                        birthday = it.birthday
                        sex = it.sex
                        avatarUrl = it.avatarUrl
                        nickNameStatus = it.nickNameStatus
                        avatarStatus = it.avatarStatus
                    }
                }
            else null
        return babyInfo ?: BabyInfoRepository.getLocationBabyInfo()
    }

    override fun checkContent(
        content: String,
        funSuccess: () -> Unit,
        funFail: (msg: String) -> Unit
    ) {
        // Empty content passes without a server check.
        if (TextUtils.isEmpty(content)) {
            funSuccess.invoke()
            return
        }
        // Offline, this fails early with a network message and sends no request.
        if (!NetUtil.isNetActive()) {
            val msg = "校验失败，请检查网络设置"
            funFail.invoke(msg)
            return
        }

        // The server keyword check reports either success or the server's error message to
        // funFail.
        CheckPersonalCenterPresenter(null).checkKeyWordRight(content, object : CheckCallBack() {
            override fun checkSuccess() {
                super.checkSuccess()
                funSuccess.invoke()
            }

            override fun fullErrorInfo(errorEntity: ErrorEntity) {
                super.fullErrorInfo(errorEntity)
                val msg = errorEntity.errMsg
                funFail.invoke(msg)
            }
        })
    }

    /**
     * 加载宝宝信息
     *
     */
    private fun loadBabyInfo(
        funSuccess: (() -> Unit)? = null,
        funFail: ((code: String, msg: String?) -> Unit)? = null
    ) {
        // On success the server list decides the local record; on failure the local record is left
        // as it is.
        BabyInfoPersonalCenterPresenter(null).getBabyInfoList(object : BabyInfoCallback() {
            override fun getBabyInfoList(babyInfos: List<BabyInfo>?) {
                super.getBabyInfoList(babyInfos)
                // A null or empty list counts as no server baby. If a local baby exists, it is
                // uploaded, and the add callback then owns changeBabyInfo and funSuccess, hence
                // the early return. With no local baby, the method still falls through to success.
                if ((babyInfos?.size ?: 0) == 0) {
                    BabyInfoRepository.getLocationBabyInfo()?.let { babyInfoBean ->
                        addBabyInfo(babyInfoBean.birthday, babyInfoBean.name, babyInfoBean.sex,
                            babyInfoBean.avatarUrl,
                            funSuccess = funSuccess, funFail = funFail
                        )
                        return
                    }
                } else {
                    // Only the first baby in the list is kept locally; any others are ignored.
                    BabyInfoRepository.saveLocalBabyInfo(babyInfos?.get(0))
                }
                changeBabyInfo()
                funSuccess?.invoke()
            }

            override fun fullErrorInfo(errorEntity: ErrorEntity) {
                super.fullErrorInfo(errorEntity)
                // Listeners are still notified on failure, with whatever getBabyInfo returns now.
                changeBabyInfo()
                funFail?.invoke(errorEntity.errType, errorEntity.errMsg)
            }
        })
    }

    /**
     * 添加宝宝信息
     *
     * @param birthday 生日毫秒值
     * @param name     宝宝名字
     * @param sex      宝宝性别
     */
    private fun addBabyInfo(
        birthday: Long, name: String?, sex: Int, avatarUrl: String?,
        funSuccess: (() -> Unit)? = null, funFail: ((code: String, msg: String?) -> Unit)? = null
    ) {
        LogManager.logCallback("addBabyInfo birthday:$birthday nickName:$name sex:$sex")

        BabyInfoPersonalCenterPresenter(null).addBabyInfo(
            birthday, name, sex, avatarUrl,
            object : BabyInfoCallback() {
                override fun onAddBabyInfoSuccess() {
                    super.onAddBabyInfoSuccess()
                    // After a successful add, the account-center baby is copied into the local
                    // store. This keeps getBabyInfo's fallback in step with the server copy.
                    BabyInfoRepository.saveLocalBabyInfo(
                        BabyInfoRepository.getAccountCenterBabyInfo()
                    )
                    changeBabyInfo()
                    funSuccess?.invoke()
                }

                override fun fullErrorInfo(errorEntity: ErrorEntity) {
                    super.fullErrorInfo(errorEntity)
                    changeBabyInfo()
                    funFail?.invoke(errorEntity.errType, errorEntity.errMsg)
                }
            })
    }

    /**
     * 修改宝宝信息
     *
     * @param babyId   宝宝ID
     * @param birthday 生日毫秒值
     * @param name     宝宝名字
     * @param sex      宝宝性别
     */
    private fun modifyBabyInfo(
        babyId: Long, birthday: Long, name: String?, sex: Int, avatarUrl: String?,
        funSuccess: (() -> Unit)? = null, funFail: ((code: String, msg: String?) -> Unit)? = null
    ) {
        LogManager.logCallback("modifyBabyInfo babyId:$babyId birthday:$birthday nickName:$name sex:$sex avatarUrl:$avatarUrl")

        BabyInfoPersonalCenterPresenter(null).modifyBabyInfo(
            babyId, birthday, name,
            sex, avatarUrl, object : BabyInfoCallback() {
                override fun onModifyBabyInfoSuccess() {
                    super.onModifyBabyInfoSuccess()
                    // Same copy-back as after an add, so the local record follows the modified
                    // server data.
                    BabyInfoRepository.saveLocalBabyInfo(
                        BabyInfoRepository.getAccountCenterBabyInfo()
                    )
                    changeBabyInfo()
                    funSuccess?.invoke()
                }

                override fun fullErrorInfo(errorEntity: ErrorEntity) {
                    super.fullErrorInfo(errorEntity)
                    // On failure, listeners are notified with the unchanged current profile before
                    // funFail receives the server's error type and message.
                    changeBabyInfo()
                    funFail?.invoke(errorEntity.errType, errorEntity.errMsg)
                }
            })
    }

    override fun uploadBabyAvatar(
        compressPath: String,
        funSuccess: ((url: String?, code: Int) -> Unit)?,
        funFail: ((msg: String?) -> Unit)?
    ) {
        // The uploaded URL and status are passed straight to funSuccess. On failure only the error
        // message is passed on, with no code.
        AvatarUploadPresenter(null).uploadBabyAvatar(
            compressPath,
            object : AvatarUploadCallBack() {
                override fun onUploadSuccess(url: String?, status: Int) {
                    super.onUploadSuccess(url, status)
                    funSuccess?.invoke(url, status)
                }

                override fun fail(errorEntity: ErrorEntity) {
                    super.fail(errorEntity)
                    funFail?.invoke(errorEntity.message)
                }
            })
    }

    override fun cleanLocalBabyInfo() {
        // Saving null JSON clears the local record. The notification that follows reflects the
        // account-center baby if logged in, or null otherwise.
        BabyInfoRepository.saveLocalBabyInfoJson(null)
        changeBabyInfo()
    }

    /**
     * The analytics fields are set only for values that are present. AccountCallback is notified
     * even when the profile is null, so listeners also learn of a cleared baby.
     */
    private fun changeBabyInfo() {
        val babyInfo = getBabyInfo()
        babyInfo?.let { babyInfoBean ->

            if (babyInfoBean.birthday > 0) {
                AiolosAnalysisManager.getInstance().setCS(
                    "bym",
                    SimpleDateFormat("yyyy-MM-dd").format(Date(babyInfoBean.birthday))
                )
            }
            if (!TextUtils.isEmpty(babyInfoBean.name)) {
                AiolosAnalysisManager.getInstance().setCS("bna", babyInfoBean.name)
            }
            // Once sex is set, value 1 maps to "1" and any other value maps to "2".
            if (!babyInfoBean.isNotSetSex) {
                AiolosAnalysisManager.getInstance().setCS(
                    "bsx", (if (1 == babyInfoBean.sex) 1 else 2).toString()
                )
            }
        }

        AccountCallback.onChangeBabyInfo(babyInfo)
    }

}
