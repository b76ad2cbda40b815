/*
 * Resets the paster book view and shows its new tag.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import android.view.View

internal suspend fun EasterEggLayout.showPasterBookView() {
    resetPasterBookView()
    // 显示“新”
    binding.pasterBookView.setNewTagVisibility(View.VISIBLE)
}
