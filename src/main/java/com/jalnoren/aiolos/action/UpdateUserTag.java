/*
 * Contract for sending a map of user tag names to values for an account, together with its auth
 * key.
 */
package com.jalnoren.aiolos.action;

import java.util.Map;

/**
 * User tags reported to the backend (UpdateTag).
 */
public interface UpdateUserTag {
    void updateUserTag(long accountId, String authKey, Map<String, String> userTagValues);
}
