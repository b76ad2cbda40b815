/*
 * Source-only int constants for where a game is entered from. The same values are repeated in a
 * Companion object for Kotlin-style access and must stay in step.
 */
package com.ralbetec.jalnoren.main.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface GameEntryType {

    int HOME = 100;
    int PASTER_BOOK = 200;
    Companion companion = Companion.INSTANCE;

    final class Companion {

        private Companion() {
        }

        static final Companion INSTANCE = new Companion();
        public static final int HOME = 100;
        public static final int PASTER_BOOK = 200;

    }
}
