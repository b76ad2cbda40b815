// Stand-in for SVGAPlayer (com.opensource.svgaplayer), served only by JitPack: a parsed animation's size, frame rate and frame count.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {

    private final SVGARect videoSize;
    private final int fps;
    private final int frames;
    private boolean antiAlias = true;

    /**
     * SVGAPlayer builds this entity from a parsed movie (JSON or protobuf) and a cache directory,
     * reading the size, frame rate, frame count, images and sprites from the file. This stub takes
     * only the size, frame rate and frame count as arguments, and it loads no images, sprites or
     * audio.
     */
    public SVGAVideoEntity(double width, double height, int fps, int frames) {
        this.videoSize = new SVGARect(0, 0, width, height);
        this.fps = fps > 0 ? fps : 20;
        this.frames = Math.max(frames, 0);
    }

    public SVGARect getVideoSize() {
        return videoSize;
    }

    public int getFPS() {
        return fps;
    }

    public int getFrames() {
        return frames;
    }

    public boolean getAntiAlias() {
        return antiAlias;
    }

    public boolean isAntiAlias() {
        return antiAlias;
    }

    public void setAntiAlias(boolean antiAlias) {
        this.antiAlias = antiAlias;
    }
}
