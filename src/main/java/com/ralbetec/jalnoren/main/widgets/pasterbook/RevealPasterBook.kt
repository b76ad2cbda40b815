/*
 * Resets the paster book, adds the opened back layer and plays it.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import android.view.View

// region 粘纸书 START

/**
 * 显示粘纸书
 */
internal suspend fun EasterEggLayout.revealPasterBook() {
    resetPasterBookView()
    addPasterBookLayer(openedBackFile)
    playPasterBookView()
    stopPasterBookAnimators()
    binding.ivPasterBookBack.visibility = View.VISIBLE
    // Starts only once the back image is visible.
    pasterBookAnimatorSet.start()
}

// endregion START
