/*
 * Gson wrapper that maps the JSON "stickers" array to a list of Paster objects, exposed through a
 * plain getter and setter.
 */
package com.jalnoren.plugin.packmanager.net;

import com.jalnoren.plugin.packmanager.data.Paster;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Desc   所有贴纸包装类
 */
final public class NetAllPasterWrap {

    @SerializedName("stickers")
    private List<Paster> pasterList;

    public final List<Paster> getPasterList() {
        return pasterList;
    }

    public final void setPasterList(List<Paster> pasterList) {
        this.pasterList = pasterList;
    }
}
