/*
 * Gson model of a package download source: ids, a retry flag and a level, plus file info for the
 * package archive and for a language file.
 */
package com.jalnoren.plugin.packmanager.net;

public class NetDownloadSourceInfo {

    /**
     * 包id
     */
    public int packageID;

    public int canRetry;
    public int cloudID;
    public int readCloudID;

    public int level;
    public String resourceTypeCode;

    public PackageFileInfo packageFileInfo;
    public LangFileInfo langFileInfo;

    public static class PackageFileInfo {
        public int fileID;
        public String fileMD5;
        public String fileUrl;
        public long fileSize;
        public int dimensionID;
        public int verID;

        /**
         * Maps dimensionID 1 to 1, 2 to 3 and 3 to 2; any other value, including 0, gives 1.
         */
        public int getPackType() {
            if (dimensionID == 1) {
                return 1;
            } else if (dimensionID == 2) {
                return 3;
            } else if (dimensionID == 3) {
                return 2;
            }
            return 1;
        }
    }

    public static class LangFileInfo {
        public int langFileID;
        public String fileMD5;
        public long fileSize;
        public String lang;
        public String fileUrl;
    }

    public int getPackType() {
        // Returns 0 only when packageFileInfo is absent.
        if (packageFileInfo != null) {
            return packageFileInfo.getPackType();
        }
        return 0;
    }
}
