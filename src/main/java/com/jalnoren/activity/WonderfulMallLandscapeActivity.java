/*
 * Landscape mall page that only overrides the requested screen orientation.
 */
package com.jalnoren.activity;

public class WonderfulMallLandscapeActivity extends WonderfulMallActivity {
    @Override
    protected void setScreenRotation() {
        setRequestedOrientation(0);
    }
}
