/*
 * Completion state of a package, identified by classify ID, ident and scene parameter, with a type
 * code that tells game packages from video packages.
 */
package com.ralbetec.jalnoren.main.bean;

/**
 * 完成状态包
 */
public class ThemeCompleteBean {
    public String ident;
    public String classifyID;
    public String sceneParam;
    private final int type;
    public boolean isOpen;

    public ThemeCompleteBean(String classifyID, String ident, String sceneParam,
                             int type, boolean isOpen) {
        this.classifyID = classifyID;
        this.ident = ident;
        this.isOpen = isOpen;
        this.sceneParam = sceneParam;
        this.type = type;
    }

    public String getClassifyID() {
        return classifyID;
    }

    public String getIdent() {
        return ident;
    }

    public String getSceneParam() {
        return sceneParam;
    }

    /**
     * Plain concatenation with no separator. For example, ident "p1" and sceneParam "s2" give
     * "p1s2", and a null part appears as the text null.
     */
    public String getTag() {
        return ident + sceneParam;
    }

    /**
     * 是否是game包 0 game 2 video
     */
    public boolean isGamePackage() {
        return type == 0;
    }


    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Type codes other than 0 and 2 are neither game nor video.
     */
    public boolean isVideo() {
        return 2 == type;
    }

    public void setIsOpen(boolean open) {
        isOpen = open;
    }
}
