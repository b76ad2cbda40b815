/*
 * Plain holder of one event's fields, all strings, each with a getter and a setter and no checks.
 * Id, session and the two arguments together form the key that EventCalculateBean uses to find an
 * earlier record, while the other fields are stored as given. All fields start null.
 */
package com.jalnoren.aiolos.pojo;

/**
 * One recorded event; EventManager writes it to the event cache as eid/eud/etp/eva/eex/ea1/ea2/ave.
 */
public class EventBean {
    private String eventid;
    private String eventSessionid;
    private String eventType;
    private String eventValue;
    private String eventExtra;
    /**
     * Both arguments are part of the key from EventCalculateBean.getMd5Arg, so changing them on a
     * bean changes which earlier record it matches.
     */
    private String eventArg1;
    private String eventArg2;
    /**
     * Set per event rather than read globally, so each event carries the version that was given
     * when it was built.
     */
    private String appversion;

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getEventSessionid() {
        return eventSessionid;
    }

    public void setEventSessionid(String eventSessionid) {
        this.eventSessionid = eventSessionid;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventValue() {
        return eventValue;
    }

    public void setEventValue(String eventValue) {
        this.eventValue = eventValue;
    }

    public String getEventExtra() {
        return eventExtra;
    }

    public void setEventExtra(String eventExtra) {
        this.eventExtra = eventExtra;
    }

    public String getEventArg1() {
        return eventArg1;
    }

    public void setEventArg1(String eventArg1) {
        this.eventArg1 = eventArg1;
    }

    public String getEventArg2() {
        return eventArg2;
    }

    public void setEventArg2(String eventArg2) {
        this.eventArg2 = eventArg2;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

}
