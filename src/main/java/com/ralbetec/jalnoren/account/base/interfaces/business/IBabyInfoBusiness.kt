/*
 * Declares the baby-info operations against the server and the local copy, each reporting through
 * callbacks.
 */
package com.ralbetec.jalnoren.account.base.interfaces.business

import com.ralbetec.jalnoren.account.base.bean.BabyInfoBean

/**
 * 宝宝信息业务
 */
interface IBabyInfoBusiness {
    /** Loads the baby info from the server into the local copy. */
    fun synBabyInfo(funSynEnd: ((isSuccess: Boolean) -> Unit)?)

    /** Adds (first time) or updates the baby info on the server, then locally. */
    fun updateBabyInfo(
        babyInfoBean: BabyInfoBean?,
        funSuccess: (() -> Unit)? = null,
        funFail: ((code: String?, msg: String?) -> Unit)? = null
    )

    /**
     * Returns the local copy. It is nullable, so missing info comes back as null rather than as an
     * empty bean.
     */
    fun getBabyInfo(): BabyInfoBean?

    /** Checks a text (the baby's name) with the server. */
    fun checkContent(content: String, funSuccess: () -> Unit, funFail: (msg: String) -> Unit)

    /**
     * Success reports a nullable URL with an int code; failure reports a nullable message.
     */
    fun uploadBabyAvatar(
        compressPath: String,
        funSuccess: ((url: String?, code: Int) -> Unit)?,
        funFail: ((msg: String?) -> Unit)?
    )

    fun cleanLocalBabyInfo()
}
