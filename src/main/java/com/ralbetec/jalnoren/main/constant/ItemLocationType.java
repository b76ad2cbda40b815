/*
 * Source-only int constants for an item's position within a run: a lone item, the start, the
 * middle or the end.
 */
package com.ralbetec.jalnoren.main.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface ItemLocationType {

    int END = 4;
    int MIDDLE = 3;
    int ONE = 1;
    int START = 2;
    Companion companion = Companion.INSTANCE;

    /**
     * Mirror of the outer constants for Kotlin-style access; keep both sets in step.
     */
    final class Companion {

        private Companion() {
        }

        static final Companion INSTANCE = new Companion();
        public static final int ONE = 1;
        public static final int START = 2;
        public static final int MIDDLE = 3;
        public static final int END = 4;

    }
}
