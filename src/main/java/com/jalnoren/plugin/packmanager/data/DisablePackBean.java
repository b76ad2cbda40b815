/*
 * Record pairing a package identifier with an int code for how it is disabled.
 */
package com.jalnoren.plugin.packmanager.data;

/**
 * 无效的子包
 */
public class DisablePackBean {


    /**
     * 无效子包的类型
     */
    public static int TYPE_DISABLE_UPDATE = 1;//禁止更新
    public static int TYPE_HIDE;//隐藏


    public String packageIdent;//包名
    public int type;


}
