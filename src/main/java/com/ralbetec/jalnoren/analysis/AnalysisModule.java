/*
 * Module descriptor for the analysis manager. AnalysisHelper.init registers it under
 * SDK_AnalysisManager, the same name getModuleName returns, and it supplies AnalysisManagerImpl's
 * singleton as the implementation.
 */
package com.ralbetec.jalnoren.analysis;

import com.ralbetec.jalnoren.analysis.core.AnalysisManagerImpl;
import com.ralbetec.jalnoren.base.BBModule;
import com.ralbetec.jalnoren.base.analytics.IAnalysis;

public class AnalysisModule extends BBModule<IAnalysis> {
    @Override
    protected IAnalysis getModuleImpl() {
        return AnalysisManagerImpl.getInstance();
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String[] listDependencies() {
        // An empty array, not null, declares that this module has no prerequisites; AiolosModule
        // names this module as its own dependency.
        return new String[0];
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "SDK_AnalysisManager";
    }

    @Override
    public String getVersionName() {
        return "3.0.2";
    }

    @Override
    public void release() {

    }
}
