package com.jalnoren.bean;

/**
 * 广告配置接口的数据
 */
public class AdConfigBean {
}
