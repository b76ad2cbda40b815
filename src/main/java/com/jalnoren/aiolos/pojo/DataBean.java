/*
 * Holds the app bean, the device bean and the list of event lines for one upload. The setters
 * store the given references as they are, so later changes to the list show through.
 */
package com.jalnoren.aiolos.pojo;

import java.util.List;

/**
 * An event upload: app, device and the cached event lines.
 */
public class DataBean {
    private AppBean app;
    private DevBean dev;
    private List<String> events;

    public AppBean getApp() {
        return app;
    }

    public void setApp(AppBean app) {
        this.app = app;
    }

    public DevBean getDev() {
        return dev;
    }

    public void setDev(DevBean dev) {
        this.dev = dev;
    }

    public List<String> getEvents() {
        return events;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

}
