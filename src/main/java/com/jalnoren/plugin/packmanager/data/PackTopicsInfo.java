package com.jalnoren.plugin.packmanager.data;

/**
 * Fields of a topic pack entry, copied onto a topic list item.
 */
public class PackTopicsInfo {
    public String categoryID;// 	主题包ID
    public String columnID;// 	栏目ID
    public String packageID;// 	包ID
    public String imgUrl;// 	封面图
    public String picHorizontal;// 	主题包横图
    public String picVertical;// 	主题包竖图
}
