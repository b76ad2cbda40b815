/*
 * Calls onTrajectory on the listener when one is set; a null listener is skipped.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

internal suspend fun EasterEggLayout.notifyTrajectory() {
    lister?.onTrajectory()
}
