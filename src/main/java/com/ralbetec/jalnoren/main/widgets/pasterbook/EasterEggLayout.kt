package com.ralbetec.jalnoren.main.widgets.pasterbook

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.view.View
import com.jalnoren.plugin.main.databinding.LayoutEasterEggBinding

@SuppressLint("AnimatorKeep")
class EasterEggLayout{
    private lateinit var binding: LayoutEasterEggBinding
    private lateinit var animatorSetRainbow: AnimatorSet
    private lateinit var animatorSetTrajectoryPaster: AnimatorSet

    /**
     * 设置轨迹
     */
    private fun playTrajectoryAnimation() {
        resetEggComposition()
        resetTrajectoryView()
        setupTrajectory()
        playTrajectoryView()

        //停止其他动画
        stopAllAnimators()
        stopTrajectoryAnimators()
        // The trajectory container is made visible before its animator starts, so the first frames
        // are shown.
        binding.rlTrajectoryPaster.visibility = View.VISIBLE
        animatorSetTrajectoryPaster.start()
        animatorSetRainbow.start()
    }
}
