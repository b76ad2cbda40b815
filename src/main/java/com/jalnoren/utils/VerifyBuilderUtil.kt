/*
 * Fills in the gate's orientation from App's isScreenVertical only while the builder's vertical is
 * still null, so a value the request already set is kept. It returns the same builder so calls can
 * be chained.
 */
package com.jalnoren.utils

import com.jalnoren.app.App
import com.ralbetec.jalnoren.verify.base.IVerifyForm

/**
 * Applies the app's defaults to a parental-gate request before it is shown.
 */
object VerifyBuilderUtil {

    /**
     * Sets the gate's orientation to the app's when the request did not choose one.
     */
    fun build(builder: IVerifyForm.Builder): IVerifyForm.Builder {
        if (builder.vertical == null) {
            builder.setVertical(App.get().isScreenVertical)
        }
        return builder
    }
}
