package com.jalnoren.plugin.packmanager.constants;

/**
 * 描述：数据类型
 */
public @interface DataType {
    /**
     * No retention is declared, and nothing checks that a passed int is one of these.
     */
    int Package = 0;//原有的子包样式
    int PackageTopics = 1;//原有的子包主题样式
    int Video = 2;//视频样式
    int VideoAlbum = 3;//视频专辑样式
}
