/*
 * Landscape variant that sets a 1080 by 1920 landscape design size.
 */
package com.jalnoren.activity;

import com.superdo.magina.autolayout.AutoLayout;

public class CommonActivePageLandscapeActivity extends CommonActivePageActivity {
    @Override
    protected void setAutoLayout() {
        AutoLayout.setUISizeAndScreenOrientation(1080, 1920, AutoLayout.ScreenOrientation.LANDSCAPE);
    }

    @Override
    protected void setScreenRotation() {
        // 0 is the landscape value of the Android screen-orientation constants.
        setRequestedOrientation(0);
    }
}
