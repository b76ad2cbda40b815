/*
 * Holds one point of a path as public mutable fields, read against the MOVE to CURVE constants.
 * The static moveTo builds a point that sets only the operation and the end point, so the
 * mContorl0 and mContorl1 fields stay 0 until they are set directly.
 */
package com.jalnoren.AnimatorPath;

/**
 * One point of an animated path and how the path reaches it: 0 jump (move), 1 line, 2 quadratic
 * curve (one control point), 3 cubic curve (two control points).
 */
public class PathPoint {

    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int QUAD = 2;
    public static final int CURVE = 3;

    public float mX;
    public float mY;
    public float mContorl0X;
    public float mContorl0Y;
    public float mContorl1X;
    public float mContorl1Y;
    public int mOperation;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }
}
