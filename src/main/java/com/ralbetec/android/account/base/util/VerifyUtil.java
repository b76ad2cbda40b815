/*
 * isEmail trims the input and matches it against the pattern. Null or empty input is false, and
 * whitespace-only input trims to "" and fails the match.
 */
package com.ralbetec.android.account.base.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class VerifyUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }
}
