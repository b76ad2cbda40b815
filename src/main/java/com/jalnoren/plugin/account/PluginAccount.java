/*
 * An app module that sets up the account SDK and serves as its own IAccount implementation for
 * other modules. afterInitModule initialises the account, core and UI helpers. afterSDKInit first
 * calls the base class, then points account and pay requests at the account centre's host, then
 * loads the stored account data. The query and logout methods read or clear AccountManager's user
 * and member data.
 */
package com.jalnoren.plugin.account;

import android.content.Context;
import android.text.TextUtils;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.base.net.ApiManager;
import com.jalnoren.base.template.AppModule;
import com.jalnoren.plugins.interfaces.IAccount;
import com.ralbetec.android.account.base.header.AccountXXTeaHeader;
import com.ralbetec.jalnoren.account.babybusui.JalnorenUIHelper;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.account.core.AccountHelper;
import com.ralbetec.jalnoren.account.jalnoren.JalnorenCoreHelper;
import com.ralbetec.jalnoren.baseservice.net.BBDomain;

import java.util.Map;

/**
 * 账号组件：注入账号服务、账号核心与登录界面，并提供登录状态给其他模块（AccountPao）
 */
public final class PluginAccount extends AppModule<IAccount> implements IAccount {

    public PluginAccount(Context context) {
        super(context);
    }

    @Override
    public void afterInitModule() {
        AccountHelper.INSTANCE.init();
        JalnorenCoreHelper.init();
        JalnorenUIHelper.init();
    }

    @Override
    public void afterSDKInit() {
        super.afterSDKInit();
        // The account and pay services share the account centre's host.
        String url = ApiManager.getZtAccountUrl();
        // An empty URL keeps whatever domains the core helper already has; one URL serves both
        // debug and release.
        if (!TextUtils.isEmpty(url)) {
            BBDomain domain = new BBDomain.Builder().setTitle("账号中心")
                    .setDebugDomain(url)
                    .setReleaseDomain(url)
                    .build();
            JalnorenCoreHelper.INSTANCE.setAccountDomain(domain);
            JalnorenCoreHelper.INSTANCE.setPayDomain(domain);
        }
        // Runs whether or not a domain was set.
        AccountManager.getAccountCore().initAccountData();
    }

    @Override
    public boolean isLogin() {
        return AccountManager.getUserData().isLogin();
    }

    @Override
    public boolean isPaid() {
        return AccountManager.getMemberData().isMembers();
    }

    @Override
    public void loginOut() {
        AccountManager.getAccountCore().clearUserData();
    }

    @Override
    public void setUserInfo(Map<String, String> header) {
        // Writes the account headers into the caller's map, changing it in place.
        new AccountXXTeaHeader().headerInject(header);
    }

    @Override
    protected IAccount getModuleImpl() {
        return this;
    }

    @Override
    public String[] listDependencies() {
        // An empty list: this module names no dependencies.
        return new String[0];
    }

    @Override
    public String getModuleName() {
        return AppModuleName.ACCOUNT;
    }

    @Override
    public void release() {
    }

    @Override
    public String desc() {
        return "账号组件";
    }
}
