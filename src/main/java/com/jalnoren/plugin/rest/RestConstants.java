/*
 * Holds shared constant values: two string codes, a delay of 1000 milliseconds and a story key.
 */
package com.jalnoren.plugin.rest;

public class RestConstants {
    public static final String STATUS_TWO = "2";
    public static final String STATUS_ONE = "1";
    public static final long DELAY_MILLIS = 1000;
    public static final String TEST_STORY_KEY = "TEST_STORY_WITH_SHORT_AUDIO";
}
