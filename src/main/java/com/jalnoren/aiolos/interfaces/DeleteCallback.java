/*
 * Receives the number of rows removed, which Database also passes as 0 when the delete failed.
 */
package com.jalnoren.aiolos.interfaces;

/**
 * Result of Database.deleteAll.
 */
public interface DeleteCallback {
    void onDeleted(long deletedCount);
}
