/*
 * Reports how many beans were given and how many rows were rejected, or a failure of the whole
 * batch.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Result of Database.insertAll.
 */
public interface BatchInsertCallback {
    void onSuccess(int totalCount, long failCount);

    void onFailure();
}
