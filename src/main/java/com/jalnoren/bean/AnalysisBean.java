/*
 * Holds one analytics step.
 */
package com.jalnoren.bean;

/**
 * One analytics step attached to an app-open or ad flow: its status code, the api it is sent
 * through and two free values.
 */
public class AnalysisBean implements Cloneable {

    public String status;
    public String apiTag;
    public String str1;
    public String str2;

    /**
     * Makes a shallow copy. All four fields are immutable strings, so reassigning a field on the
     * copy never changes the original.
     */
    @Override
    public AnalysisBean clone() throws CloneNotSupportedException {
        return (AnalysisBean) super.clone();
    }
}
