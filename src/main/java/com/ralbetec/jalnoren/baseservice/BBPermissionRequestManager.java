/*
 * A process-wide singleton that passes runtime permission results on unchanged to
 * AppModuleManager, which hands them to the modules; callers use getInstance() and then forward
 * the activity's own arguments.
 */
package com.ralbetec.jalnoren.baseservice;

/**
 * Hands runtime permission results of screens outside the BaseActivity family (the splash
 * screen) to the modules that handle permission requests.
 */
public class BBPermissionRequestManager {

    private static final BBPermissionRequestManager INSTANCE = new BBPermissionRequestManager();

    public static BBPermissionRequestManager getInstance() {
        return INSTANCE;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppModuleManager.get().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
