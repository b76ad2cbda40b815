/*
 * Adds an int count to an event and builds its matching key from id, session and both arguments.
 */
package com.jalnoren.aiolos.pojo;

/**
 * A counted event: the same event with the same arguments is merged and its count kept in extra.
 */
public class EventCalculateBean extends EventBean {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The text EventCalculator digests to find an earlier record of the same event: id, session
     * and both arguments.
     */
    public String getMd5Arg() {
        // Fields are joined with "|", and a null field appears as the text "null": id a, session
        // s, and arguments null and x give "a|s|null|x".
        return getEventid() + "|" + getEventSessionid() + "|" + getEventArg1() + "|" + getEventArg2();
    }
}
