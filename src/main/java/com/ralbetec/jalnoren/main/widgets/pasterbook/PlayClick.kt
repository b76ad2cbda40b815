/*
 * Suspends for five milliseconds, then calls playOpen.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

import kotlinx.coroutines.delay

internal suspend fun EasterEggLayout.playClick() {
    delay(5)
    playOpen()
}
