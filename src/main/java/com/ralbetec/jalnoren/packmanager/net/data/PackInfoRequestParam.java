/*
 * Request body for fetching several packs at once; the constructor sets only the identifiers and
 * resource type, so GECocos2DVerID and GEUnity2D stay 0 until assigned.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

import java.util.List;

/**
 * 按子包标识批量请求子包信息的参数
 */
public class PackInfoRequestParam {
    public List<String> packageIdents;
    public int resourceTypeID;
    public int GECocos2DVerID;
    public int GEUnity2D;

    public PackInfoRequestParam(List<String> packageIdents, int resourceTypeID) {
        this.packageIdents = packageIdents;
        this.resourceTypeID = resourceTypeID;
    }
}
