/*
 * Static facade that looks up the plugin registered as AccountLogout on each call and forwards to
 * it. When no plugin is found, each method silently does nothing.
 */
package com.jalnoren.plugins.pao;

import com.jalnoren.plugins.interfaces.IAccountLogout;

/**
 * Describe：注销帐号门面类
 */
public class AccountLogoutPao extends BasePao {

    /**
     * 触发转出弹框
     */
    public static void showLogoutWithVerify() {
        IAccountLogout plugin = getPlugin("AccountLogout");
        if (plugin != null) {
            plugin.showLogoutWithVerify();
        }
    }

    /**
     * 触发转出弹框
     *
     * @param typeCode    触发来源（1.点击普通转出 2.点击我的孩子导致转出 3.点击向上的箭头导致转出 4.点击向上的箭头回复出生地导致转出）
     * @param confirmType 触发来源（1、2、3、4：默认弹窗  5：当我的足迹为空且出生地为 id=1 城堡时点击自动弹）
     */
    public static void showLogoutDialog(String typeCode, String confirmType) {
        IAccountLogout plugin = getPlugin("AccountLogout");
        if (plugin != null) {
            // Both codes are passed through unchanged as strings; the facade does no checking of
            // their values.
            plugin.showLogoutDialog(typeCode, confirmType);
        }
    }

}
