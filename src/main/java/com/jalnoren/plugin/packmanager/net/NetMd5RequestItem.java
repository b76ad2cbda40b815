/*
 * Request item carrying a package ident and the current language; the constructor leaves packageID
 * null.
 */
package com.jalnoren.plugin.packmanager.net;

import com.ralbetec.jalnoren.utils.LanguageUtil;

public class NetMd5RequestItem {
    public String packageID;
    public String packageIdent;
    public String lang;

    public NetMd5RequestItem(String packageIdent) {
        this.packageIdent = packageIdent;
        lang = LanguageUtil.getLanguage();
    }
}
