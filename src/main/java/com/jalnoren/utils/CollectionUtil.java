/*
 * Null-tolerant checks used before touching a collection, map or list position; null always counts
 * as empty or out of range.
 */
package com.jalnoren.utils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Null-safe emptiness and index checks.
 */
public class CollectionUtil {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNoEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * True when index is a valid position in the list.
     */
    public static boolean checkIndex(List<?> list, int index) {
        // For a list of size 3, indexes 0 to 2 pass, while 3 and -1 fail.
        return list != null && index >= 0 && index < list.size();
    }
}
