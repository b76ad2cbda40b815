/*
 * Contract for holding the signed-in account's id, login signature, membership type and membership
 * start and end times; setLoginInfo sets all five in one call instead of the separate setters.
 */
package com.jalnoren.aiolos.action;

/**
 * Login state reported to the backend (LoginAction).
 */
public interface LoginAction {
    long getAccountId();

    void setAccountId(long accountId);

    String getLoginSignature();

    void setLoginSignature(String loginSignature);

    int getVipType();

    void setVipType(int vipType);

    long getVipStartTime();

    void setVipStartTime(long vipStartTime);

    long getVipEndTime();

    void setVipEndTime(long vipEndTime);

    void setLoginInfo(long accountId, String signature, int vipType, long vipStartTime, long vipEndTime);
}
