/*
 * Returns a resulting path on success, or signals failure without detail.
 */
package com.jalnoren.plugin.parentcenter.interfaces;

/**
 * Describe:返回路径回调
 */
public interface PathCallback {
    void onSuccess(String path);

    void onError();
}
