// Stand-in for the Unity player: a plain view driven by stubs.engine.PackEngineStandIn.
package com.unity3d.player;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import stubs.engine.PackEngineStandIn;

public class UnityPlayer extends FrameLayout {
    private final PackEngineStandIn engine = new PackEngineStandIn();

    public UnityPlayer(Context context) {
        super(context);
    }

    public View getView() {
        return this;
    }

    public void resume() {
        engine.resume();
    }

    public void pause() {
        engine.pause();
    }

    /**
     * This stub ignores focus changes, which Unity's player forwards to its engine.
     */
    public void windowFocusChanged(boolean hasFocus) {
    }

    public void onBackPressed() {
        engine.backPressed();
    }

    public void quit() {
        engine.quit();
    }
}
