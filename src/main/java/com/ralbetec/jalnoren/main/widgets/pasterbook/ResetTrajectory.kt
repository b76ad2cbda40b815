/*
 * Resets the trajectory view first, then stops its running animators.
 */
package com.ralbetec.jalnoren.main.widgets.pasterbook

internal suspend fun EasterEggLayout.resetTrajectory() {
    resetTrajectoryView()
    stopTrajectoryAnimators()
}
