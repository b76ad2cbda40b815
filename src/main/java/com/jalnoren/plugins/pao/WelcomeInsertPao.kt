/*
 * Drives the welcome popup through the module looked up by the string "WelcomeInsert", not by an
 * AppModuleName constant. Without a module, isReady and isShowWelcomeInsert return false, and the
 * show, remove, resume, pause and audio-release calls do nothing.
 */
package com.jalnoren.plugins.pao

import com.jalnoren.plugins.interfaces.IWelcomeInsert

class WelcomeInsertPao : BasePao() {
    companion object {

        private fun getPlugin(): IWelcomeInsert? {
            // The name here must match the key the module is registered under. A result of another
            // type makes the cast throw.
            return getPlugin("WelcomeInsert") as IWelcomeInsert?
        }

        /**
         * 欢迎弹窗是否准备就绪.
         *
         * @return [Boolean] 是否准备就绪
         */
        fun isReady(): Boolean {
            return getPlugin()?.isReady() ?: false
        }

        /**
         * 是否展示欢迎弹窗
         */
        fun isShowWelcomeInsert(): Boolean {
            return getPlugin()?.isShowWelcomeInsert() ?: false
        }

        /**
         * 打开欢迎弹窗
         */
        fun showWelcomeInsert() {
            getPlugin()?.showWelcomeInsert() ?: return
        }

        /**
         * 关闭欢迎弹窗
         */
        fun removeWelcomeInsert(isClick: Boolean) {
            // isClick is passed on unchanged, and what it changes is decided inside the module.
            getPlugin()?.removeWelcomeInsert(isClick) ?: return
        }

        fun welcomeInsertOnResume() {
            getPlugin()?.welcomeInsertOnResume() ?: return
        }

        fun welcomeInsertOnPause() {
            getPlugin()?.welcomeInsertOnPause() ?: return
        }

        fun welcomeInsertReleaseAudio() {
            getPlugin()?.welcomeInsertReleaseAudio() ?: return
        }
    }
}
