/*
 * Immutable holder of fourteen numbered string values; each is set once by the constructor, and
 * none is checked or changed afterwards.
 */
package com.ralbetec.jalnoren.safe;

/**
 * The fourteen safety values of the app, reported together as one JSON object.
 */
public class SafeBean {
    private final String value1;
    private final String value2;
    private final String value3;
    private final String value4;
    private final String value5;
    private final String value6;
    private final String value7;
    private final String value8;
    private final String value9;
    private final String value10;
    private final String value11;
    private final String value12;
    private final String value13;
    private final String value14;

    /**
     * All parameters are strings, so arguments in the wrong order still compile; each is stored as
     * given, nulls included, in the field with the same number.
     */
    public SafeBean(String value1, String value2, String value3, String value4, String value5,
                    String value6, String value7, String value8, String value9, String value10,
                    String value11, String value12, String value13, String value14) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
        this.value14 = value14;
    }
}
