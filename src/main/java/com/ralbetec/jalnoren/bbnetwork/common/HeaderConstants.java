/*
 * Shared header names and values used by the converter factories and interceptors, including the
 * business dynamic-header marker and the JSON content type.
 */
package com.ralbetec.jalnoren.bbnetwork.common;

public class HeaderConstants {
    public static final String businessHeader = "com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader";
    public static final String signatureStamp = "SignatureStamp";
    public static final String contentTypeHeader = "Content-Type";
    public static final String signatureMd5 = "SignatureMD5";
    public static final String jsonContentType = "application/json";
    public static final String acceptI18nHeader = "Accept-I18N";
}
