/*
 * Picks one product type from the running app's package name. Until init runs, type stays MATRIX.
 */
package com.jalnoren.managers

import androidx.annotation.StringDef
import com.jalnoren.app.BBProductPackageName

object ProductControlManager {

    /**
     * With source retention, this only lets lint check that type is assigned one of the three
     * constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        Type.MATRIX,
        Type.HQY, Type.MIND
    )
    annotation class Type {
        companion object {
            const val MATRIX = "矩阵"
            const val HQY = "宝宝巴士科学"
            const val MIND = "宝宝巴士思维"
        }
    }

    @Type
    var type: String = Type.MATRIX

    fun init() {
        // Checks run in order and the first match wins. Any other package falls back to MATRIX.
        type = when {
            BBProductPackageName.isAppointApp("com.ailiyong.world.course") -> ProductControlManager.Type.HQY
            BBProductPackageName.isAppointApp("com.ralbetec.jalnoren.mathIII") -> ProductControlManager.Type.MIND
            else -> ProductControlManager.Type.MATRIX
        }
    }
}
