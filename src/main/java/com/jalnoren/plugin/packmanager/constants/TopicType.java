/*
 * Source-only string topic codes whose values differ from their names: PREFECTURE is Theme,
 * TOPIC_SCIENCE is Topic, TOPIC_TEST is Topic2.
 */
package com.jalnoren.plugin.packmanager.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：专题类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TopicType {
    String PREFECTURE = "Theme";//专区
    String TOPIC_SCIENCE = "Topic";//科学专题
    String TOPIC_TEST = "Topic2";//测试专题
    String PACKAGE = "Package";//子包
}
