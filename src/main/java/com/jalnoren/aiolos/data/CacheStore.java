/*
 * Process-wide singleton over three holders: a string for the init data, a string for the push
 * token and an Integer for its type. Every read alias returns the same init data string, and both
 * save methods overwrite that one slot, so headers, user data and cached data can never differ.
 * The push token and its type are stored and cleared separately, each with its own setter and
 * clear.
 */
package com.jalnoren.aiolos.data;

import com.jalnoren.aiolos.data.identity.HeaderDataId;
import com.jalnoren.aiolos.data.identity.PushTokenIdentity;
import com.jalnoren.aiolos.data.identity.PushTokenPlatformIdentity;

/**
 * Keeps what the backend gave back: the device init data (a JSON map that also carries the
 * header values and the user data fields), and the push token last reported.
 */
public class CacheStore {

    private static final CacheStore INSTANCE = new CacheStore();

    private final HeaderDataId initData = new HeaderDataId();
    private final PushTokenIdentity pushToken = new PushTokenIdentity();
    private final PushTokenPlatformIdentity pushTokenType = new PushTokenPlatformIdentity();

    private CacheStore() {
    }

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public String readData() {
        return initData.get();
    }

    public String getCachedData() {
        return readData();
    }

    public String getInitData() {
        return readData();
    }

    public String getUserData() {
        return readData();
    }

    public String getCachedHeaders() {
        return readData();
    }

    public void saveData(String data) {
        initData.set(data);
    }

    /**
     * Writes to the same slot as saveData, so it also replaces the init data and the header values
     * read from it.
     */
    public void saveUserData(String data) {
        saveData(data);
    }

    public String getPushToken() {
        return pushToken.get();
    }

    public void setPushToken(String token) {
        pushToken.set(token);
    }

    public void clearPushToken() {
        pushToken.clear();
    }

    public int getPushTokenType() {
        Integer type = pushTokenType.get();
        // A null type from the holder comes back as -1, which also keeps the int return from
        // unboxing null.
        return type == null ? -1 : type;
    }

    public void setPushTokenType(int type) {
        pushTokenType.set(type);
    }

    public void clearPushTokenType() {
        pushTokenType.clear();
    }
}
