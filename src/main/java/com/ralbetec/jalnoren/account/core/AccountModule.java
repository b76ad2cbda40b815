/*
 * Registers the account module with the module framework: it hands out the single AccountImpl
 * instance, declares one dependency, and reports its name and version.
 */
package com.ralbetec.jalnoren.account.core;

import androidx.annotation.Keep;

import com.ralbetec.jalnoren.account.base.base.BaseAccount;
import com.ralbetec.jalnoren.base.BBModule;

/**
 * 账号管理模块
 */
@Keep
class AccountModule extends BBModule<BaseAccount> {

    @Override
    protected BaseAccount getModuleImpl() {
        return AccountImpl.INSTANCE;
    }

    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    public String getModuleName() {
        return "账号管理";
    }

    @Override
    public int getVersionCode() {
        // Matches getVersionName when read as 4×10000 + 3×100 + 2 = 40302, so change both
        // together.
        return 40302;
    }

    @Override
    public String getVersionName() {
        return "4.3.2";
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public void release() {

    }
}
