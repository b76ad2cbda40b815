/*
 * Read-only from outside: the three values are set once in the constructor, and there are no
 * setters. The userTag map is stored as passed, not copied, so later changes to the caller's map
 * still show in the entry.
 */
package com.jalnoren.aiolos.pojo;

import java.util.Map;

/**
 * Body of the user tag (UpdateTag) report.
 */
public class UserTagEntry {
    private long accountId;
    private String authKey;
    private Map<String, String> userTag;

    public UserTagEntry(long accountId, String authKey, Map<String, String> userTag) {
        this.accountId = accountId;
        this.authKey = authKey;
        this.userTag = userTag;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAuthKey() {
        return authKey;
    }

    public Map<String, String> getUserTag() {
        return userTag;
    }
}
