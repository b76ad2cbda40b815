package com.ralbetec.jalnoren.account.core.weiget

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.cos

/**
 * "Breathing" pace: slow at both ends of each pass, quickest in the middle.
 */
class BraetheInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        return ((1 - cos(PI * input)) / 2).toFloat()
    }
}
