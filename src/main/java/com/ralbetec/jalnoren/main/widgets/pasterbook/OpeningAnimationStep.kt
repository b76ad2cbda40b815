/*
 * Runs playOpeningAnimation as a suspend step and adds no logic of its own.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

internal suspend fun EasterEggLayout.runOpeningAnimation() {
    playOpeningAnimation()
}
