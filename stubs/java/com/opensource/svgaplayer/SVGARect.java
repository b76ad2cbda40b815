// Stand-in for SVGAPlayer (com.opensource.svgaplayer), served only by JitPack: a rectangle in animation coordinates.
package com.opensource.svgaplayer;

public class SVGARect {

    public final double x;
    public final double y;
    public final double width;
    public final double height;

    public SVGARect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
