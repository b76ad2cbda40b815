package com.jalnoren.plugin.admanager.analysis;

/**
 * @desc Analysis 相关常量
 * @usage 集中管理 analysis 插件中使用到的常量
 */
public class AnalysisConstants {

    /**
     * Fixed identifier string kept here so analysis code shares one value.
     */
    public static final String uuid = "00000000-0000-0000-0000-000000000000";
}
