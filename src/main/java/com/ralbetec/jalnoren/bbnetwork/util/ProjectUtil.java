/*
 * Holds one process-wide platform string in a static field, which setPlatform replaces and
 * getPlatform reads.
 */
package com.ralbetec.jalnoren.bbnetwork.util;

/**
 * Project facts the network core sends with every request.
 */
public class ProjectUtil {
    private static String platform = "";

    /**
     * @return the platform type given to NetworkManager.init ("2" domestic, "3" international)
     */
    public static String getPlatform() {
        return platform;
    }

    public static void setPlatform(String platform) {
        // Null is stored as the empty string, and the field also starts empty, so getPlatform
        // never returns null.
        ProjectUtil.platform = platform == null ? "" : platform;
    }
}
