/*
 * Source-only int constants for how a menu change was triggered: a click, a scroll to the left or
 * a scroll to the right.
 */
package com.ralbetec.jalnoren.main.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ChangeMenuType {

    int CLICK_MENU = 1;
    int SCROLL_TO_LEFT = 2;
    int SCROLL_TO_RIGHT = 3;
    Companion companion = Companion.INSTANCE;

    /**
     * Repeats the outer constants for Kotlin-style Companion access; both sets must keep the same
     * values.
     */
    final class Companion {

        private Companion() {
        }

        static final Companion INSTANCE = new Companion();
        public static final int CLICK_MENU = 1;
        public static final int SCROLL_TO_LEFT = 2;
        public static final int SCROLL_TO_RIGHT = 3;

    }
}
