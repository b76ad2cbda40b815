/*
 * Holds a device category code and an old-or-new user flag, with a toString that prints both
 * fields.
 */
package com.jalnoren.gamecore.bean;

/**
 * @desc: 阿里的人群标
 */
public class AiolosUserFlag {

    public int device;      //当前属于哪一部分 0=未知，1=老设备，2=新设备，3=半老半新设备
    public boolean user;     // 当前是否为老用户 老=true 新=false

    @Override
    public String toString() {
        return "AiolosUserFlag{" +
                "device=" + device +
                ", user=" + user +
                '}';
    }
}
