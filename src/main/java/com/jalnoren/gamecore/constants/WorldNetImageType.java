/*
 * Integer codes for which network image to fetch: home, protocol or subscription banner.
 */
package com.jalnoren.gamecore.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WorldNetImageType {
    int HOME = 0;
    int PROTOCOL = 1;
    //金额页切换图
    int SUBS_BANNER = 2;
}
