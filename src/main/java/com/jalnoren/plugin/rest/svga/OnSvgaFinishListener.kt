/*
 * A single callback, without arguments, for the end of the character animation.
 */
package com.jalnoren.plugin.rest.svga

/**
 * The rest character has finished its animation.
 */
interface OnSvgaFinishListener {
    fun onFinish()
}
