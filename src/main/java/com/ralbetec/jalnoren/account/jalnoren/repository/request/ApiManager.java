/*
 * Keeps one lazily created AccountService, built by the account network manager, and returns it to
 * every caller.
 */
package com.ralbetec.jalnoren.account.jalnoren.repository.request;

import com.ralbetec.jalnoren.baseservice.net.BBNetWorkHelper;

/**
 * 创建包子号Api
 */
public class ApiManager {

    private static AccountService accountService;

    public static AccountService getAccountService() {
        if (accountService == null) {
            accountService = BBNetWorkHelper.getAccountNetWorkManager().create(AccountService.class);
        }
        return accountService;
    }
}
