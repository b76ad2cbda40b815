/*
 * Exposes CrashExtraInfoManager's extra-info map through a static method marked with
 * IPCAnnotation.
 */
package com.jalnoren.managers;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;

import java.util.Map;

public class CrashExtraInfoHelper {
    @IPCAnnotation
    public static Map<String, String> getExtraInfo() {
        return CrashExtraInfoManager.INSTANCE.getExtraInfo();
    }
}
