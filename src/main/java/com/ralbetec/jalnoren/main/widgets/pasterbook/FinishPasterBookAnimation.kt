/*
 * Ends the paster book animation by stopping its running animators.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

/**
 * 结束粘纸书动画，把活着的动画杀死~
 */
internal suspend fun EasterEggLayout.finishPasterBookAnimation() {
    stopPasterBookAnimators()
}
