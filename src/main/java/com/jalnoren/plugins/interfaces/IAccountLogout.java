/*
 * Account deletion, shown as a verifying flow or as a dialog chosen by type and confirmation
 * codes.
 */
package com.jalnoren.plugins.interfaces;

/**
 * 注销帐号
 */
public interface IAccountLogout {

    void showLogoutWithVerify();

    void showLogoutDialog(String typeCode, String confirmType);
}
