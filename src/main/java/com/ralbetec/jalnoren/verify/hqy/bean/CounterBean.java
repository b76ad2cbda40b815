/*
 * Mutable holder of a titled progress value with its max and id; nothing here keeps progress
 * inside max or above zero.
 */
package com.ralbetec.jalnoren.verify.hqy.bean;

public class CounterBean {
    public String title;
    public int progress;
    public int max;
    public int id;

    public int getProgress() {
        return progress;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
