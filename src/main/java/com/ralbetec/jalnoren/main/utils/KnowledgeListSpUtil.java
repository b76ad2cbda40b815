/*
 * An eagerly created singleton over BaseSpUtil whose preference file is named video_complete_data;
 * callers reach it only through getInstance.
 */
package com.ralbetec.jalnoren.main.utils;

import com.ralbetec.jalnoren.base.sp.BaseSpUtil;

/**
 * Des：知识列表
 */
public class KnowledgeListSpUtil extends BaseSpUtil {
    private static KnowledgeListSpUtil instance = new KnowledgeListSpUtil();

    public static KnowledgeListSpUtil getInstance() {
        return instance;
    }

    @Override
    protected String getSpName() {
        return "video_complete_data";
    }
}
