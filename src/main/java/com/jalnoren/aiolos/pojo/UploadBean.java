/*
 * Mutable body holding a list of UserActiveBean records, a promoteHuawei text and a functionCode.
 * Nothing is copied or checked: setList stores the caller's own list, so later changes to that
 * list show in the body.
 */
package com.jalnoren.aiolos.pojo;

import java.util.List;

/**
 * Body of the device init and device register reports.
 */
public class UploadBean {
    private List<UserActiveBean> list;
    /**
     * A String, not a PromoteInfoBean, so any promotion data has to be turned into text before it
     * is set.
     */
    private String promoteHuawei;
    private String functionCode;

    public List<UserActiveBean> getList() {
        return list;
    }

    public void setList(List<UserActiveBean> list) {
        this.list = list;
    }

    public String getPromoteHuawei() {
        return promoteHuawei;
    }

    public void setPromoteHuawei(String promoteHuawei) {
        this.promoteHuawei = promoteHuawei;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

}
