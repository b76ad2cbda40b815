/*
 * Holds product package names and tells whether the running app's packName contains one of them.
 */
package com.jalnoren.app

/**
 * 产品包名
 */
object BBProductPackageName {
    const val MIND = "com.ralbetec.jalnoren.mathIII"

    const val HQY = "com.ailiyong.world.course"

    const val CHARACTER = "com.kid58.tiyong.characters"

    const val FREE_CHARACTER = "com.ralbetec.jalnoren.homeland"

    const val TALK2KIKI = "com.ralbetec.jalnoren.talk2kiki"

    /**
     * 是否是指定应用
     */
    fun isAppointApp(productPackageName: String): Boolean {
        // A substring test rather than equality, so any packName that embeds the constant also
        // matches.
        return App.get().packName.contains(productPackageName)
    }
}
