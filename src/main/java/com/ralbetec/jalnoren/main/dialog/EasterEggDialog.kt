/*
 * Runs an easter-egg animation inside a dialog that cannot be cancelled by back press or outside
 * touch. Each callback from easterEggLayout plays a sound effect or sends a PasterBookEventHelper
 * event before being passed on to the optional outer lister. Opening the egg starts an 800 ms
 * countdown that scales the volume of the jump effect. show() starts the animation and sets
 * PasterBookManager.isShowEasterEggDialog, and dismiss() clears it. onEnd releases both effect
 * channels and closes the dialog.
 */
package com.ralbetec.jalnoren.main.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.jalnoren.base.BaseDialog
import com.jalnoren.listeners.PasterBookEasterEggLister
import com.jalnoren.managers.SoundManager
import com.jalnoren.plugin.main.R
import com.jalnoren.plugin.main.databinding.DialogEasterEggBinding
import com.jalnoren.utils.CountTimeHelp
import com.jalnoren.utils.SoundUtil
import com.ralbetec.jalnoren.main.bean.PasterBookEasterEggConfig
import com.ralbetec.jalnoren.main.manager.PasterBookManager
import com.ralbetec.jalnoren.main.widgets.pasterbook.PasterBookEventHelper

class EasterEggDialog(
    context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val config: PasterBookEasterEggConfig,
    private val lister: PasterBookEasterEggLister? = null
) : BaseDialog(context, R.style.Common_Dialog) {

    /**
     * Source-retained annotation whose companion holds integer origin constants.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class FromType {
        companion object {
            const val HOME = 1

            const val KNOWLEDGE_LIST = 2
        }
    }

    /**
     * Null until onStart records the jump effect's id, so countdown ticks before that change no
     * volume.
     */
    private var effectId: Int? = null
    private lateinit var binding: DialogEasterEggBinding
    private var countDownHelper: CountTimeHelp? = null
    override fun initContentView(): View {
        binding = DialogEasterEggBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false)
        // Ticks every 100 ms over 800 ms, and each tick sets the volume factor to outMs / 800, so
        // outMs 400 gives 0.5.
        countDownHelper = CountTimeHelp.newCountDownHelp(800)
        countDownHelper?.setPeriod(100)
        countDownHelper?.setOnCountListener(object : CountTimeHelp.OnCountListener {
            override fun onCount(outMs: Long, inMs: Long, durationMs: Long, progress: Float) {
                effectId?.let {
                    SoundUtil.get().setOverrideVolume(it, outMs / 800f)
                }
            }

            override fun onFinish() {
            }
        })
        // Each callback does its own sound and event work first, then passes the call on to lister
        // when one was given.
        binding.easterEggLayout.initData(
            lifecycleScope,
            config,
            object : PasterBookEasterEggLister {
                override fun onStart() {
                    PasterBookEventHelper.INSTANCE.sendEasterEggShow()
                    effectId =
                        SoundUtil.get().playOverrideEffect(R.raw.easter_egg_jump)
                    lister?.onStart()
                }

                override fun onTrajectory() {
                    SoundUtil.get().playOverrideEffect(R.raw.easter_egg_trajectory)
                    lister?.onTrajectory()
                }

                override fun onClickOpen() {
                    PasterBookEventHelper.INSTANCE.sendEasterEggOpen(false)
                    // onClickOpen and onOpen differ only in the flag passed to sendEasterEggOpen,
                    // false here and true there.
                    countDownHelper?.let { it.start() }
                    SoundUtil.get().playOverrideEffect(R.raw.easter_egg_open)
                    lister?.onClickOpen()
                }

                override fun onOpen() {
                    PasterBookEventHelper.INSTANCE.sendEasterEggOpen(true)
                    countDownHelper?.let { it.start() }
                    SoundUtil.get().playOverrideEffect(R.raw.easter_egg_open)
                    lister?.onOpen()
                }

                override fun onOpened() {
                    // The guard keeps an empty pasterIDs list from failing on index 0.
                    if (config.pasterIDs.isNotEmpty()) {
                        PasterBookEventHelper.INSTANCE.sendEasterEggOpened(config.pasterIDs[0])
                    }
                }

                // The outer lister is told before sounds are released, and dismiss() comes last so
                // the shown flag is cleared.
                override fun onEnd(success: Boolean?) {
                    lister?.onEnd(success)
                    SoundUtil.get().releaseEffect()
                    SoundUtil.get().releaseOverrideEffect()
                    this@EasterEggDialog.dismiss()
                }
            })
    }

    override fun show() {
        super.show()
        // binding is assigned in initContentView, so it must have run before show() reaches this
        // line.
        binding.easterEggLayout.playStart()
        SoundManager.get().playEffectOnlyWorldMainActivity(12)
        // Cleared again in dismiss(), so the flag is true only between show() and dismiss().
        PasterBookManager.isShowEasterEggDialog = true
    }

    override fun dismiss() {
        super.dismiss()
        PasterBookManager.isShowEasterEggDialog = false
    }

}
