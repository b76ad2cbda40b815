/*
 * Reuses the video web screen and only pins its orientation to landscape, letting the sensor
 * choose either landscape side.
 */
package com.jalnoren.activity

import android.content.pm.ActivityInfo

/**
 * Landscape variant of the video web page.
 */
class CommonVideoLandscapeWebViewActivity : CommonVideoWebViewActivity() {

    override fun setScreenRotation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
