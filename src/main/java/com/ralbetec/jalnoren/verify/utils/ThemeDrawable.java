/*
 * Supplies the verification gate's title background by returning whatever VerifyBackground.get()
 * gives, unchanged, so callers get exactly that value.
 */
package com.ralbetec.jalnoren.verify.utils;

import android.graphics.drawable.Drawable;

import com.ralbetec.jalnoren.verify.hqy.utils.VerifyBackground;

/**
 * The themed title background of the gate; none is configured, so the layout's own stays.
 */
public class ThemeDrawable {
    public static Drawable getBackground() {
        return VerifyBackground.get();
    }
}
