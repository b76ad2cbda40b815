/*
 * Sets canEnd, shows the guide gesture image, starts its frame animation when its drawable
 * supports one, and returns that image view to the caller.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView

internal suspend fun EasterEggLayout.showGuideGesture(): ImageView {
    canEnd = true
    return binding.ivGuideGesture.let {
        it.visibility = View.VISIBLE
        // Any other drawable type is shown but not animated.
        when (val drawable = it.drawable) {
            is AnimationDrawable -> {
                drawable.start()
            }
        }
        it
    }
}
