/*
 * A single shared instance, reached through getInstance, holds fixed frame ranges. The ranges
 * follow each other without gap from frame 0 to 59, splitting one animation into three segments.
 */
package com.jalnoren.plugin.rest.svga

/**
 * The segments of the rest character's animation file: the greeting played first, the talking
 * loop played while the story speaks, and the closing of the talk.
 */
class SvgaAnimationManager private constructor() {

    val introAnimations: List<MagicViewSVGAAnimationBean> = listOf(
        MagicViewSVGAAnimationBean(0, 24)
    )

    val normalTalkLoop = MagicViewSVGAAnimationBean(25, 49)

    val normalTalkEnd = MagicViewSVGAAnimationBean(50, 59)

    companion object {
        private val INSTANCE = SvgaAnimationManager()

        @JvmStatic
        fun getInstance(): SvgaAnimationManager = INSTANCE
    }
}
