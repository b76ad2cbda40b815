/*
 * Supplies the settings a BaseABTest subclass provides for the sub-package download strategy
 * experiment: a test key, a display name, the variable name package_download_type and the fallback
 * value C. TestType lists the allowed values A, B and C as constants that exist only at compile
 * time.
 */
package com.ralbetec.jalnoren.main.manager.packagelogic;

import com.jalnoren.analysis.BaseABTest;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

/**
 * Des：子包下载策略
 */
public final class PackageABTest extends BaseABTest {

    @Override
    protected String getKey() {
        return "YOUR_AB_TEST_KEY";
    }

    @Override
    protected String getABTestName() {
        return "子包下载策略AB测";
    }

    @Override
    protected String getVar() {
        return "package_download_type";
    }

    @Override
    protected String getDefaultValue() {
        // C is the value given when no assigned variant is available.
        return TestType.C;
    }

    /**
     * Source retention for both Java and Kotlin keeps the annotation out of the compiled classes;
     * it only marks String values meant to be one of the constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    public @interface TestType {
        final class Companion {
            public static final String A = "A";
            public static final String B = "B";
            public static final String C = "C";

            private Companion() {
            }
        }

        /**
         * Interface fields are implicitly public static final and point at the Companion
         * constants, so Java and Kotlin-style access see the same strings.
         */
        String A = TestType.Companion.A;
        String B = TestType.Companion.B;
        String C = TestType.Companion.C;
    }

}
