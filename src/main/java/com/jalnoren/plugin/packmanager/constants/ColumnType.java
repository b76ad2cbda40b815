/*
 * Source-only string codes for column categories, each spelled exactly like its constant name, so
 * matching them is a case-sensitive comparison on those names; Empty marks a column with no
 * category.
 */
package com.jalnoren.plugin.packmanager.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 描述：栏目类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ColumnType {
    String Math = "Math";//数学
    String PhysicsChemistry = "PhysicsChemistry";//理化
    String Humanities = "Humanities";//人文
    String LifeScience = "LifeScience";//生命科学
    String GeoScience = "GeoScience";//地球科学
    String Engineering = "Engineering";//科学与技术
    String ScienceVideo = "ScienceVideo";//科学视频
    String MindTrain = "MindTrain";//思维训练
    String PopularScience = "PopularScience";//百科科普
    String ManualLaboratory = "ManualLaboratory";//实验操作

    String Empty = "Empty";//空栏目
}
