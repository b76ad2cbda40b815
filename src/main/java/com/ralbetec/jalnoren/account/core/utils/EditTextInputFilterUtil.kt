package com.ralbetec.jalnoren.account.core.utils

import android.text.InputFilter

/**
 * Input filters of the account forms.
 */
object EditTextInputFilterUtil {
    /** 密码最长 16 位 */
    private const val MAX_PASSWORD_LENGTH = 16

    @JvmStatic
    fun getLengthFilter(): InputFilter = InputFilter.LengthFilter(MAX_PASSWORD_LENGTH)
}
