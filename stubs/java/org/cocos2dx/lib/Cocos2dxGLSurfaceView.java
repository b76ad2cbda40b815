// Stand-in for the Cocos2d-x engine view: a plain view driven by stubs.engine.PackEngineStandIn.
package org.cocos2dx.lib;

import android.content.Context;
import android.widget.FrameLayout;

import stubs.engine.PackEngineStandIn;

/**
 * A FrameLayout that renders nothing, unlike Cocos2d-x's GLSurfaceView.
 */
public class Cocos2dxGLSurfaceView extends FrameLayout {
    private final PackEngineStandIn engine = new PackEngineStandIn();

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }

    public void onResume() {
        engine.resume();
    }

    public void onPause() {
        engine.pause();
    }

    public void onBackPressed() {
        engine.backPressed();
    }

    public void onDestroy() {
        engine.quit();
    }
}
