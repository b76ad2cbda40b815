package com.jalnoren.plugin.ump.bean;

/**
 * Age-verify settings from the remote config (matrix_Overseas_Ump_Verify).
 */
public class UmpVerifyConfigBean {

    /** 通过验证需要的最小年龄 */
    public int age;

    /** 1：年龄选择页面；其他：生日输入页面 */
    public int type;

    /** 验证页是否显示关闭按钮 */
    public boolean showClose;

    /** 是否显示普通关闭按钮 */
    public boolean showNormalClose;

    /** 验证页展示次数上限：0 不限，-1 及以下不展示 */
    public int showLimit;
}
