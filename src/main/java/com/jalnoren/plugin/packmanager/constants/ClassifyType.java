/*
 * Source-only int classify codes: 0 to 4 run consecutively, while PREFECTURE stands apart at 100.
 */
package com.jalnoren.plugin.packmanager.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 分类/专场类型 ClassifyType
@Retention(RetentionPolicy.SOURCE)
public @interface ClassifyType {

    int NORMAL = 0;
    int NEW = 1;
    int HOT = 2;
    int FREE_TRY = 3;
    int COLLECTION = 4;
    int PREFECTURE = 100;
}
