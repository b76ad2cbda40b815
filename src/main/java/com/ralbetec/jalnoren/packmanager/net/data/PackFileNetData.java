/*
 * Carries, per pack identifier, the MD5, URL and byte size of both its resource file and its
 * language file, with sizes held as int.
 */
package com.ralbetec.jalnoren.packmanager.net.data;

/**
 * 子包的资源包和语言包文件信息
 */
public class PackFileNetData {
    public String packageIdent;
    public String packFileMD5;
    public String packFileUrl;
    public int packFileSize;
    public String langFileMD5;
    public String langFileUrl;
    public int langFileSize;

    public int getPackFileSize() {
        return packFileSize;
    }

    public int getLangFileSize() {
        return langFileSize;
    }
}
