// Stand-in for the Sharjah analytics SDK (not available to this build): keeps the initialised modules.
package com.ralbetec.android.analysis;

import com.ralbetec.android.analysis.bean.AnalysisModuleInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class BBAnalysis {

    private static final BBAnalysis INSTANCE = new BBAnalysis();
    private final Map<String, AnalysisModuleInfo> modules = new LinkedHashMap<>();

    public static BBAnalysis getInstance() {
        return INSTANCE;
    }

    public synchronized void initModule(AnalysisModuleInfo moduleInfo) {
        modules.put(moduleInfo.getModuleName(), moduleInfo);
    }

    synchronized AnalysisModuleInfo getModule(String moduleName) {
        return modules.get(moduleName);
    }

    public static boolean isModuleInit(String moduleName) {
        return INSTANCE.getModule(moduleName) != null;
    }
}
