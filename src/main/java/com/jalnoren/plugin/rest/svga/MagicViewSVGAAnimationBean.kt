package com.jalnoren.plugin.rest.svga

/**
 * One segment of the rest character's animation: the frames it plays, first to last.
 */
class MagicViewSVGAAnimationBean(val startFrame: Int, val endFrame: Int)
