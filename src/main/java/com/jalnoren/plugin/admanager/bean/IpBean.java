package com.jalnoren.plugin.admanager.bean;

/**
 * 获取IP接口返回数据（调用方未读取任何字段）
 */
public class IpBean {
}
