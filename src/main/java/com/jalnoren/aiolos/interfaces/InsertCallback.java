/*
 * Success or failure of one row insert; Database calls onFailure for a -1 result or an exception.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Result of Database.insert.
 */
public interface InsertCallback {
    void onSuccess();

    void onFailure();
}
