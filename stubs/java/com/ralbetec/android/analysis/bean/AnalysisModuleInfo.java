// Stand-in for the Sharjah analytics SDK (not available to this build): a module and its settings.
package com.ralbetec.android.analysis.bean;

import com.ralbetec.android.analysis.sharjah.bean.SharjahAnalysisModuleConfigBuildBean;

public class AnalysisModuleInfo {
    private String moduleName;
    private SharjahAnalysisModuleConfigBuildBean configBuildBean;

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public SharjahAnalysisModuleConfigBuildBean getConfigBuildBean() {
        return configBuildBean;
    }

    public void setConfigBuildBean(SharjahAnalysisModuleConfigBuildBean configBuildBean) {
        this.configBuildBean = configBuildBean;
    }
}
