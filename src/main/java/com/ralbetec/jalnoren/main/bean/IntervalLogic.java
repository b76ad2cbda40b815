/*
 * Holds, for one tag, a start number, an end number and the list of packages that should show a
 * red point, and lets callers remove packages from that list and log what remains.
 */
package com.ralbetec.jalnoren.main.bean;

import com.ralbetec.jalnoren.base.proxy.JsonUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;

import javax.annotation.Nullable;

/**
 * 红点间隔逻辑处理
 */
public class IntervalLogic {

    private int startNum;//起始包
    private int endNum;//结束包
    private String tag;//类似标识(主题 + 场景)
    private List<String> redPointList;//需要显示红点的包

    public IntervalLogic(String tag) {
        this.tag = tag;
    }

    public int getEndNum() {
        return endNum;
    }

    @Nullable
    public List<String> getRedPointList() {
        return redPointList;
    }

    public int getStartNum() {
        return startNum;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Removes the first matching entry and returns true only if it was present. The list stored by
     * setRedPointList is changed in place, so it must be mutable.
     */
    public boolean removeRedPoint(String pack) {
        if(redPointList != null && redPointList.contains(pack)){
            redPointList.remove(pack);
            return true;
        }
        return false;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public void setRedPointList(List<String> redPointList) {
        this.redPointList = redPointList;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * The tag is prefixed to the message with no separator between them.
     */
    public void showRedPointInfo() {
        if(redPointList == null || redPointList.isEmpty()){
            LogUtil.i("【异常处理】", getTag() + "redPointList is null or empty");
        }else {
            LogUtil.i("【异常处理】", getTag() + "redPointList:" + JsonUtil.toJson(redPointList));
        }
    }


}
