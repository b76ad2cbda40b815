/*
 * Holds page title strings and integer page-type codes for the parent center.
 */
package com.jalnoren.plugin.parentcenter.common;

/**
 * Describe: 页面常量
 */
public class PageConstants {

    /** 欢迎页面 */
    public static final String WELCOME_PAGE = "欢迎页面";
    /**
     * Unlike the constants around it, this is a mutable static that starts as WELCOME_PAGE and can
     * be reassigned at runtime.
     */
    public static String welcomePageTitle = WELCOME_PAGE;
    /** 休息页面 */
    public static final String REST_PAGE = "休息页面";

    /**
     * Describe: 页面类型
     */
    public interface PageType {
        int PAGE_A = 0;
        int PAGE_B = 1;
        int PAGE_C = 2;
        int PAGE_D = 3;
        int PAGE_E = 4;
    }
}
