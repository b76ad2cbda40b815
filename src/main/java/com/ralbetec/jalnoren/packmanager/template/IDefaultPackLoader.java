/*
 * Contract for built-in packs: initDefaultData is the setup step and getDefaultPackList hands them
 * out as LocalPackInfo records.
 */
package com.ralbetec.jalnoren.packmanager.template;

import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;

import java.util.List;

/**
 * 内置（默认）子包的加载器
 */
public abstract class IDefaultPackLoader {
    public abstract void initDefaultData();

    public abstract List<LocalPackInfo> getDefaultPackList();
}
