/*
 * Adds the jump-back egg file as a layer looping over loopDuration, then starts the egg view
 * playing.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

internal suspend fun EasterEggLayout.addEggJumpBackLayer() {
    val files = arrayOf(eggJumpBackFile)
    addEggLayers(files, loopDuration)
    playEggView()
}
