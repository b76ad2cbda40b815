/*
 * Two values, BACKGROUND and FOREGROUND, for choosing between a background and a foreground
 * variant.
 */
package com.ralbetec.jalnoren.main.widgets.falling;

public enum  FallingType {
    BACKGROUND,
    FOREGROUND
}
