/*
 * Groups the bundled recommendations by slot, with each slot a list of DefaultDataBean. There are
 * only getters, so the lists can be set only by reflection, such as a JSON parser.
 */
package com.jalnoren.bean;

import java.util.List;

/**
 * 内置（assets）默认推荐广告，按广告位分组
 */
public class DefaultSelfAdBean {

    /**
     * 开屏
     */
    private List<DefaultDataBean> startUp;
    /**
     * 退屏
     */
    private List<DefaultDataBean> shutDown;
    /**
     * 欢迎页推荐
     */
    private List<DefaultDataBean> welcomeRe;
    /**
     * 墙式推荐
     */
    private List<DefaultDataBean> wallad;

    /**
     * Returns the list itself rather than a copy, and null when the slot was never filled.
     */
    public List<DefaultDataBean> getStartUp() {
        return startUp;
    }

    public List<DefaultDataBean> getShutDown() {
        return shutDown;
    }

    public List<DefaultDataBean> getWelcomeRe() {
        return welcomeRe;
    }

    public List<DefaultDataBean> getWallad() {
        return wallad;
    }
}
