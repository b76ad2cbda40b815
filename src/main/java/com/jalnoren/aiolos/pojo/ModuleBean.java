/*
 * Base for module stays. Subclasses name the module and the cs keys it accepts and remembers. This
 * class holds the enter and exit times, the duration, a playing flag and the cs map. putCStoCSMap
 * does not check csBelong, so any key put there is written. putMemoryCStoCSMap merges remembered
 * values. writeModuleCache appends toJson as one line to the given file.
 */
package com.jalnoren.aiolos.pojo;

import android.content.Context;

import com.jalnoren.aiolos.util.FileUtils2;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONObject;

/**
 * A tracked module stay: enter and exit time, duration and the cs values set while it was open.
 * Each stay is written to the module cache as one JSON line.
 */
public abstract class ModuleBean {
    private long enterTime;
    private long exitTime;
    private long duration;
    private boolean playing;
    /**
     * A later put of the same key replaces the earlier value; HashMap keeps no insertion order, so
     * cs entries are written in no fixed order.
     */
    private Map<String, String> csMap = new HashMap<>();

    /**
     * Module name written with each stay.
     */
    protected abstract String getModuleName();

    /**
     * cs keys this module takes.
     */
    protected abstract String[] getCsKeys();

    /**
     * cs keys whose values outlive a stay and are copied into the next one.
     */
    protected abstract String[] getMemoryCsKeys();

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public long getExitTime() {
        return exitTime;
    }

    public void setExitTime(long exitTime) {
        this.exitTime = exitTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean csBelong(String csKey) {
        // Null is never a member, and the key array is wrapped and scanned linearly on each call.
        return csKey != null && Arrays.asList(getCsKeys()).contains(csKey);
    }

    public boolean csBelongMemory(String csKey) {
        return csKey != null && Arrays.asList(getMemoryCsKeys()).contains(csKey);
    }

    public void putCStoCSMap(String csKey, String csValue) {
        csMap.put(csKey, csValue);
    }

    /**
     * Copies the remembered values of this module's memory keys, unless this stay set its own.
     */
    public void putMemoryCStoCSMap(Map<String, String> memoryCsMap) {
        if (memoryCsMap == null) {
            return;
        }
        List<String> memoryKeys = Arrays.asList(getMemoryCsKeys());
        for (Map.Entry<String, String> entry : memoryCsMap.entrySet()) {
            // Values set during this stay win over remembered ones. For ParentBean, csMap {bna:A}
            // merged with memory {bna:B, bym:1, xx:2} gives {bna:A, bym:1}, because xx is not a
            // memory key.
            if (memoryKeys.contains(entry.getKey()) && !csMap.containsKey(entry.getKey())) {
                csMap.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @SneakyThrows
    protected JSONObject toJson() {
        JSONObject json = new JSONObject();
        // Base fields are put first, so a cs key named mna, met, mxt or mdu overwrites them.
        json.put("mna", getModuleName());
        json.put("met", enterTime);
        json.put("mxt", exitTime);
        json.put("mdu", duration);
        for (Map.Entry<String, String> entry : csMap.entrySet()) {
            json.put(entry.getKey(), entry.getValue());
        }
        return json;
    }

    /**
     * Serializes through toJson, so a subclass that overrides it, as AccountBean does, changes
     * what is appended.
     */
    public void writeModuleCache(Context context, File cacheFile) {
        FileUtils2.appendLine(cacheFile, toJson().toString(), true);
    }
}
