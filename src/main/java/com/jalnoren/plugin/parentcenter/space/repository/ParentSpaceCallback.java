/*
 * Reports a load through three callbacks: its start, a failure message, or the loaded
 * SonPackageBean list.
 */
package com.jalnoren.plugin.parentcenter.space.repository;

import com.jalnoren.plugin.parentcenter.bean.SonPackageBean;

import java.util.List;

public interface ParentSpaceCallback {
    //加载开始
    void onLoadStart();

    //加载失败
    void onLoadError(String msg);

    //加载成功
    void onPackagesLoaded(List<SonPackageBean> packages);
}
