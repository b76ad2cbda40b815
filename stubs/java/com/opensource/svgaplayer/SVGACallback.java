// Stand-in for SVGAPlayer (com.opensource.svgaplayer), served only by JitPack: playback events of an SVGAImageView.
package com.opensource.svgaplayer;

public interface SVGACallback {

    void onPause();

    void onFinished();

    void onRepeat();

    /** Called for every frame shown; percentage is the share of the animation played so far. */
    void onStep(int frame, double percentage);
}
