package com.jalnoren.AnimatorPath;

import android.animation.TypeEvaluator;

/**
 * Interpolates between two path points, shaping the curve by the operation code on the end point.
 */
public class PathEvaluator implements TypeEvaluator<PathPoint> {
    @Override
    public PathPoint evaluate(float fraction, PathPoint start, PathPoint end) {
        // remaining is the fraction still to go; at fraction = 0.25, remaining = 0.75.
        float remaining = 1.0f - fraction;
        float x = end.mX;
        float y = end.mY;
        // A cubic Bezier uses both control points of the end point.
        if (end.mOperation == PathPoint.CURVE) {
            x = start.mX * remaining * remaining * remaining
                    + 3.0f * end.mContorl0X * fraction * remaining * remaining
                    + (3.0f * end.mContorl1X * fraction * fraction * remaining)
                    + (end.mX * fraction * fraction * fraction);
            y = start.mY * remaining * remaining * remaining
                    + 3.0f * end.mContorl0Y * fraction * remaining * remaining
                    + (3.0f * end.mContorl1Y * fraction * fraction * remaining)
                    + (end.mY * fraction * fraction * fraction);
        } else {
            // Any operation other than a line, a quadratic or a cubic returns the end point
            // unchanged, so the motion jumps there.
            if (end.mOperation != PathPoint.QUAD) {
                if (end.mOperation == PathPoint.LINE) {
                    // A line; at fraction = 0.5 from x = 0 to x = 100 this gives 50.
                    x = start.mX + (fraction * (end.mX - start.mX));
                    y = start.mY + (fraction * (end.mY - start.mY));
                }
                return PathPoint.moveTo(x, y);
            }
            // A quadratic Bezier uses only the first control point.
            x = start.mX * remaining * remaining + (2.0f * end.mContorl0X * fraction * remaining)
                    + (end.mX * fraction * fraction);
            y = start.mY * remaining * remaining + (2.0f * end.mContorl0Y * fraction * remaining)
                    + (end.mY * fraction * fraction);
        }
        return PathPoint.moveTo(x, y);
    }
}
