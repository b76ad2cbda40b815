/*
 * Module descriptor that AiolosHelper registers under aiolosAnalysis, the name
 * AnalysisHelper.getAiolosAnalysis looks up. It supplies AiolosAnalysisImpl's singleton and lists
 * SDK_AnalysisManager, the analysis manager module, as its only dependency.
 */
package com.ralbetec.jalnoren.analysis.aiolos;

import com.ralbetec.jalnoren.analysis.interfaces.IAiolosAnalysis;
import com.ralbetec.jalnoren.base.BBModule;

public class AiolosModule extends BBModule<IAiolosAnalysis> {
    @Override
    protected IAiolosAnalysis getModuleImpl() {
        return AiolosAnalysisImpl.getInstance();
    }

    @Override
    public int getVersionCode() {
        return BuildConfig.sdkVersionCode;
    }

    @Override
    public String[] listDependencies() {
        return new String[]{"SDK_AnalysisManager"};
    }

    @Override
    public String desc() {
        return null;
    }

    @Override
    public String getModuleName() {
        return "aiolosAnalysis";
    }

    @Override
    public String getVersionName() {
        return "3.0.2";
    }

    @Override
    public void release() {

    }
}
