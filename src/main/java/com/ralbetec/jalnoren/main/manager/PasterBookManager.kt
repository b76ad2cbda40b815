/*
 * Decides whether to open the paster book easter-egg dialog, building its config from PasterLogic
 * state and a stored flag. When the entry is hidden, the callback gets false and no dialog is
 * shown. Both paths mark the obtain-paster animation as shown and then re-read isShowNewTag.
 */
package com.ralbetec.jalnoren.main.manager

import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.ralbetec.jalnoren.main.bean.PasterBookEasterEggConfig
import com.ralbetec.jalnoren.main.dialog.EasterEggDialog
import com.ralbetec.jalnoren.main.logic.paster.PasterLogic
import com.ralbetec.jalnoren.main.utils.MainSpUtil

/**
 * 贴纸书管理类
 */
object PasterBookManager {

    /**
     * Starts false, so the dialog's new tag stays off until initShowNewTag or an earlier dialog
     * call refreshes it.
     */
    var isShowNewTag = false
    var isShowEasterEggDialog = false

    fun initShowNewTag() {
        isShowNewTag = PasterLogic.isShowNewTag()
    }

    /**
     * 展示彩蛋弹窗
     * from 来源（默认为1）
     */
    fun showEasterEggDialog(
        context: Context,
        lifecycleScope: LifecycleCoroutineScope,
        pasterBookX: Float? = 0f,
        pasterBookY: Float? = 0f,
        from: Int? = 1,
        finishCallback: ((needOpen: Boolean?) -> Unit)? = null
    ): EasterEggDialog? {
        if (!PasterLogic.isShowPasterBookEntry()) {
            finishCallback?.invoke(false)
            PasterLogic.alreadyShowObtainPasterAnimation()
            isShowNewTag = PasterLogic.isShowNewTag()
            return null
        }
        val pasterBookConfig = PasterBookEasterEggConfig()
        // A from of 2 plays the show-and-gone animation. A from of 1 shows the guide gesture only
        // while KEY_INTO_PASTER_BOOK is true, and it reads as true when unset. A null from matches
        // neither, yet config.from falls back to 1.
        pasterBookConfig.isPlayPasterBookShowAndGone = from == 2
        pasterBookConfig.isShowBookGuideGesture =
            MainSpUtil.getBoolean("KEY_INTO_PASTER_BOOK", true) && from == 1
        pasterBookConfig.pasterBookX = pasterBookX ?: 0f
        pasterBookConfig.pasterBookY = pasterBookY ?: 0f
        pasterBookConfig.from = from ?: 1
        // The tag shows only if the cached value and a fresh PasterLogic check both agree.
        pasterBookConfig.isShowBookNewTag = isShowNewTag && PasterLogic.isShowNewTag()
        pasterBookConfig.pasterImagePaths = arrayListOf(PasterLogic.pasterFilePath)
        pasterBookConfig.pasterIDs = arrayListOf(PasterLogic.pasterID)
        val dialog = EasterEggDialog(
            context,
            lifecycleScope,
            pasterBookConfig,
            PasterBookEasterEggListener(finishCallback, from)
        )
        dialog.show()
        PasterLogic.alreadyShowObtainPasterAnimation()
        isShowNewTag = PasterLogic.isShowNewTag()
        return dialog
    }

}
