/*
 * Hides the guide gesture image so it no longer takes layout space, then stops the egg frames.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import android.view.View

internal suspend fun EasterEggLayout.hideGuideGesture() {
    binding.ivGuideGesture.visibility = View.GONE
    stopEggFrames()
}
