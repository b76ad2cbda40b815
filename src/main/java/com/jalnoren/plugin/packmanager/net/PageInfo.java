/*
 * Plain holder for a page's ID, abGroupNo, area count and area list.
 */
package com.jalnoren.plugin.packmanager.net;

import java.util.List;

public class PageInfo {

    public String pageID;

    public String abGroupNo;

    public int areaCount;

    public List<NetClassifyBean> areaData;

}
