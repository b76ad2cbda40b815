/*
 * Adds a read of the first list item on top of the shared envelope. getData may be null when the
 * server sends no data.
 */
package com.ralbetec.jalnoren.bbnetwork;

import java.util.List;

/**
 * Envelope whose data is a list.
 */
public class BBListResponse<T> extends BBResponse<List<T>> {

    /**
     * @return the first item, or null when the list is missing or empty
     */
    public T getFirstData() {
        List<T> list = getData();
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(0);
    }
}
