/*
 * get always returns null, so callers receive no background drawable.
 */
package com.ralbetec.jalnoren.verify.hqy.utils;

import android.graphics.drawable.Drawable;

public class VerifyBackground {

    public static Drawable get() {
        return null;
    }
}
