/*
 * A singleton with two separate jobs: setDefaultState fills four public string ad switches, and
 * removeRubbish sweeps the APK download folder by file age.
 */
package com.jalnoren.managers;

import com.jalnoren.app.C;

import java.io.File;

/**
 * Base service defaults: the ad switch states used until the server has sent its own, and the
 * removal of leftover downloads.
 */
public class BaseServiceManager {

    private static final BaseServiceManager INSTANCE = new BaseServiceManager();

    /** Leftover install packages older than this are removed. */
    private static final long RUBBISH_AGE_MS = 7L * 24 * 60 * 60 * 1000;

    public static BaseServiceManager get() {
        return INSTANCE;
    }

    /**
     * These stay null until setDefaultState runs; readers get the string "1", not a boolean.
     */
    public String mDefaultAppAdState;
    public String mDefaultBannerState;
    public String mDefaultInspireState;
    public String mDefaultStartupState;

    /**
     * Every ad switch is on ("1") until the server's switch data says otherwise.
     */
    public void setDefaultState() {
        mDefaultAppAdState = "1";
        mDefaultBannerState = "1";
        mDefaultInspireState = "1";
        mDefaultStartupState = "1";
    }

    /**
     * Deletes downloaded install packages that have lain unused for a week.
     */
    public void removeRubbish() {
        File dir = new File(C.Path.APK_PATH);
        File[] files = dir.listFiles();
        // listFiles returns null when the folder is missing or cannot be read, and then nothing is
        // swept.
        if (files == null) {
            return;
        }
        // One timestamp serves the whole sweep, and the limit is 604,800,000 ms. A file modified 8
        // days ago is deleted; one exactly 7 days old is kept, because the test is strict.
        // Subfolders are never touched.
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > RUBBISH_AGE_MS) {
                file.delete();
            }
        }
    }
}
