package com.jalnoren.AnimatorPath;

import android.animation.TypeEvaluator;

/**
 * Interpolates between two path points, shaping the curve by the operation code on the end point.
 */
public class PathEvaluator implements TypeEvaluator<PathPoint> {
    @Override
    public PathPoint evaluate(float f, PathPoint pathPoint, PathPoint pathPoint2) {
        // f2 is the remaining fraction; at f = 0.25, f2 = 0.75.
        float f2 = 1.0f - f;
        float f3 = pathPoint2.mX;
        float f4 = pathPoint2.mY;
        // Operation 3 is a cubic Bezier using both control points of the end point.
        if (pathPoint2.mOperation == 3) {
            float f5 = pathPoint.mX;
            float f6 = f5 * f2 * f2 * f2;
            float f7 = pathPoint2.mContorl0X;
            float f8 = 3.0f * f7 * f * f2 * f2;
            float f9 = pathPoint2.mContorl1X;
            float f10 = f6 + f8 + (3.0f * f9 * f * f * f2);
            float f11 = pathPoint2.mX;
            f3 = f10 + (f11 * f * f * f);
            float f12 = pathPoint.mY;
            float f13 = f12 * f2 * f2 * f2;
            float f14 = pathPoint2.mContorl0Y;
            float f15 = 3.0f * f14 * f * f2 * f2;
            float f16 = pathPoint2.mContorl1Y;
            f4 = f13 + f15 + (3.0f * f16 * f * f * f2) + (pathPoint2.mY * f * f * f);
        } else {
            // Any operation other than 1, 2 or 3 returns the end point unchanged, so the motion
            // jumps there.
            if (pathPoint2.mOperation != 2) {
                if (pathPoint2.mOperation == 1) {
                    // Operation 1 is linear; at f = 0.5 from x = 0 to x = 100 this gives 50.
                    f3 = pathPoint.mX + (f * (pathPoint2.mX - pathPoint.mX));
                    f4 = pathPoint.mY + (f * (pathPoint2.mY - pathPoint.mY));
                }
                return PathPoint.moveTo(f3, f4);
            }
            // Operation 2 is a quadratic Bezier using only the first control point.
            float f17 = pathPoint.mX * f2 * f2;
            float f18 = pathPoint2.mContorl0X;
            float f19 = f17 + (2.0f * f18 * f * f2);
            float f20 = pathPoint2.mX;
            f3 = f19 + (f20 * f * f);
            float f21 = pathPoint.mY;
            float f22 = f21 * f2 * f2;
            float f23 = pathPoint2.mContorl0Y;
            f4 = f22 + (2.0f * f23 * f * f2) + (pathPoint2.mY * f * f);
        }
        return PathPoint.moveTo(f3, f4);
    }
}
