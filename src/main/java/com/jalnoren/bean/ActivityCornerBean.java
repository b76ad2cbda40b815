package com.jalnoren.bean;

/**
 * 活动角标列表接口的数据
 */
public class ActivityCornerBean {
}
