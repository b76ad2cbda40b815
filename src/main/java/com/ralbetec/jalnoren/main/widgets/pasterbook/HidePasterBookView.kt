/*
 * Makes the paster book view invisible while it keeps its layout space.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import android.view.View

internal suspend fun EasterEggLayout.hidePasterBookView() {
    binding.pasterBookView.visibility = View.INVISIBLE
}
