/*
 * Stops running paster book animators before starting the gone animation.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

/**
 * 开启粘纸书消失动效
 */
internal suspend fun EasterEggLayout.startPasterBookGoneAnimator() {
    stopPasterBookAnimators()
    bookPasterBookGoneAnimatorSet.start()
}
