/*
 * Validates phone numbers, passwords and verification codes for account forms. Each check method
 * tests fields in a fixed order and returns the first failing field's message, or null when all
 * pass; phone checks test only emptiness and length.
 */
package com.ralbetec.jalnoren.account.core.utils

import android.text.TextUtils

import java.util.regex.Pattern

object AccountCheckUtil {
    fun isCellPhone(number: String?): Boolean {
        return isNewCellPhone(number)
    }

    fun isNewCellPhone(number: String?): Boolean {
        // 国内手机号段校验
        val regex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}\$"
        // Requires a listed prefix then exactly eight digits, so "13800000000" matches while a
        // 12-digit number does not.
        return Pattern.compile(regex).matcher(number).matches()
    }

    fun isPhoneLength(number: String): Boolean {
        // Counts characters only, so "abcdefghijk" passes; the check methods use this, not the
        // prefix regex.
        return number.length == 11
    }

    /**
     * 校验手机号、密码和验证码
     */
    fun check(phone: String?, code: String, password: String): String? {
        // TextUtils.isEmpty is true for null, so past here phone is non-null and the let below
        // always runs.
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空"
        }
        phone?.let {
            if (!isPhoneLength(it)) {
                return "请输入正确的手机号"
            }
        }
        if (TextUtils.isEmpty(password)) {
            return "密码不能为空"
        }
        // Password format is judged by CommonUtil.matcher; a failure returns the format message.
        if (!CommonUtil.matcher(password)) {
            return "密码由8-16位字母数字和特殊符号组成"
        }
        // The code is checked last, so with a bad phone and an empty code only the phone message
        // comes back.
        return if (TextUtils.isEmpty(code)) {
            "验证码不能为空"
        } else null
    }

    /**
     * 校验手机号和密码
     */
    fun check(phone: String, password: String): String? {
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空"
        }
        if (!isPhoneLength(phone)) {
            return "请输入正确的手机号"
        }
        if (TextUtils.isEmpty(password)) {
            return "密码不能为空"
        }
        return null
    }

    fun checkPhoneAndCode(phone: String?, code: String): String? {
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空"
        }
        phone?.let {
            if (!isPhoneLength(it)) {
                return "请输入正确的手机号"
            }
        }
        return if (TextUtils.isEmpty(code)) {
            "验证码不能为空"
        } else null
    }

    fun checkPhone(phone: String?): String? {
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空"
        }
        phone?.let {
            if (!isPhoneLength(it)) {
                return "请输入正确的手机号"
            }
        }
        return null
    }

    fun checkPwd(oldPwd: String, newPwd: String): String? {
        if (TextUtils.isEmpty(oldPwd)) {
            return "密码不能为空"
        }
        if (TextUtils.isEmpty(newPwd)) {
            return "新密码不能为空"
        }
        // Identical old and new passwords are rejected before the format check runs.
        if (TextUtils.equals(oldPwd, newPwd)) {
            return "新密码不能和旧密码相同"
        }
        return if (!CommonUtil.matcher(newPwd)) {
            "密码由8-16位字母数字和特殊符号组成"
        } else null
    }

    fun checkPhoneLength(phone: String): String? {
        if (TextUtils.isEmpty(phone)) {
            return "手机号不能为空"
        }
        return if (phone.length != 11) {
            "请输入正确的手机号"
        } else null
    }

    fun checkVerifyCode(code: String): String? {
        if (TextUtils.isEmpty(code)) {
            return "验证码不能为空"
        }
        // Exactly six characters pass; "12345" or "1234567" get the wrong-code message.
        return if (code.length != 6) {
            "请输入正确的验证码"
        } else null
    }

    private const val PASSWORD_REGEX =
            "^(?!.*[！·（）{}【】“”：；，》￥、。‘’——\\s……%\\n])(?=.*[a-zA-Z])(?=.*\\d)" +
                    "(?=.*[!\"#$%&'()*+,-./:;<=>?@\\[\\]^_`{\\\\|}~])[^\\u4e00-\\u9fa5]{8,16}\$"
}
