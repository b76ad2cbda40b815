/*
 * Share contract: one call that shares what a ShareDataBean describes.
 */
package com.jalnoren.plugins.interfaces;

import com.jalnoren.bean.ShareDataBean;

/**
 * Describe：分享组件
 */
public interface IUmengShare {

    void share(ShareDataBean shareDataBean);
}
