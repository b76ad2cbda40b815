/*
 * Contract for the welcome insert ad. It declares readiness and shown checks, show, removal
 * flagged by whether it was clicked, pause, resume and audio release.
 */
package com.jalnoren.plugins.interfaces

interface IWelcomeInsert {
    fun isReady(): Boolean
    fun isShowWelcomeInsert(): Boolean
    fun showWelcomeInsert()
    fun removeWelcomeInsert(isClick: Boolean)
    fun welcomeInsertOnPause()
    fun welcomeInsertOnResume()
    fun welcomeInsertReleaseAudio()
}
