/*
 * Two shared zero-length int arrays for use as empty values.
 */
package com.ralbetec.jalnoren.verify.hqy.repository;

/**
 * @desc IntArray常量
 */
public interface IntArrayConstants {
    int[] EMPTY_INTS_FIRST = new int[0];
    int[] EMPTY_INTS_SECOND = new int[0];
}
