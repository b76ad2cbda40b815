/*
 * Holds an activity name, a state and a time, where setStartState is the only way to set the last
 * two.
 */
package com.jalnoren.aiolos.pojo;

/**
 * An activity that was started and not yet stopped, kept for the lifecycle error report.
 */
public class ErrorLifeInfo {
    private String actName;
    private String state;
    private long time;

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    /**
     * Marks the entry as started and stamps the wall-clock time in milliseconds. Calling it again
     * overwrites both values.
     */
    public void setStartState() {
        state = "start";
        time = System.currentTimeMillis();
    }

    public String getState() {
        return state;
    }

    public long getTime() {
        return time;
    }
}
