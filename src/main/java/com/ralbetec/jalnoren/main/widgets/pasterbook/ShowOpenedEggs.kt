/*
 * Resets the egg composition and stops all running animators, then shows each opened-egg view and
 * starts its animator set.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import android.view.View

internal suspend fun EasterEggLayout.showOpenedEggs() {
    resetEggComposition()
    stopAllAnimators()
    binding.ivEggOpenedBack.run {
        visibility = View.VISIBLE
        eggBackAnimatorSet.start()
    }
    binding.rlEgg.run {
        visibility = View.VISIBLE
        eggFootAnimatorSet.start()
        eggHeadAnimatorSet.start()
    }
    binding.ivEggOpenedBehind.run {
        visibility = View.VISIBLE
        eggBehindAnimatorSet.start()
    }
    binding.ivPaster.run {
        visibility = View.VISIBLE
        pasterAnimatorSet.start()
    }
    // The listener gets onOpened only after all four views have been made visible and their
    // animator sets started.
    lister?.onOpened()
}
