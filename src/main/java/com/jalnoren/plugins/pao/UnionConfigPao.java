/*
 * Answers union-channel questions by asking the plugin registered under "UnionConfig", fetched
 * again for every call. Each method returns false when the plugin is absent, so a build without it
 * is treated as non-union.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IUnionConfig;

/**
 * Describe：联合配置类
 */

public class UnionConfigPao extends BasePao {

    public static boolean isUnion() {
        IUnionConfig iUnionConfig = (IUnionConfig) BasePao.getPlugin("UnionConfig");
        if (iUnionConfig != null) {
            return iUnionConfig.isUnion();
        }
        return false;
    }

    /**
     * Returns false when the plugin is absent.
     */
    public static boolean isLenovoUnion() {
        IUnionConfig iUnionConfig = (IUnionConfig) BasePao.getPlugin("UnionConfig");
        if (iUnionConfig != null) {
            return iUnionConfig.isLenovoUnion();
        }
        return false;
    }

    /**
     * Returns false when the plugin is absent.
     */
    public static boolean isHuaweiUnion() {
        IUnionConfig iUnionConfig = (IUnionConfig) BasePao.getPlugin("UnionConfig");
        if (iUnionConfig != null) {
            return iUnionConfig.isHuaweiUnion();
        }
        return false;
    }
}
