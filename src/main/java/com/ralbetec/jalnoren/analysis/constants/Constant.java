/*
 * Groups the string keys for the analytics modules in one place. Because they are static final
 * literals, they are compile-time constants that get inlined into each class that reads them, so
 * changing a value means recompiling those readers.
 */
package com.ralbetec.jalnoren.analysis.constants;

public class Constant {
    /**
     * modules propertyName
     */
    public static final String MODULE_ANALYSIS_AIOLOS = "aiolosAnalysis";
    public static final String MODULE_ANALYSIS_UMENG = "umengAnalysis";
    public static final String MODULE_ANALYSIS_FIREBASE = "firebaseAnalysis";
    public static final String MODULE_ANALYSIS_SHARJAH = "sharjahAnalysis";
    public static final String MODULE_ANALYSIS_HW = "hwAnalysis";
    public static final String MODULE_ANALYSIS_GROWINGIO = "growingioAnalysis";
    public static final String CLASS_NAME_HELPER_AIOLOS = "";
}
