/*
 * Share facade: passes the ShareDataBean to the share module as is and does nothing when no share
 * module is registered.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.bean.ShareDataBean;
import com.jalnoren.plugins.interfaces.IUmengShare;

/**
 * Describe：分享门面类
 */
public class UmengSharePao extends BasePao {

    public static void share(ShareDataBean shareDataBean) {
        IUmengShare plugin = getPlugin(AppModuleName.UmengShare);
        if (plugin != null) {
            plugin.share(shareDataBean);
        }
    }
}
