/*
 * Holds one shared registrar. Its registerPage builds a new CameraDebugPage and adds it to the
 * DebugSystemManager instance, so each call adds another page.
 */
package com.jalnoren.plugin.camera;

import com.ralbetec.jalnoren.ds.base.DebugSystemManager;

public final class CameraDebugRegistrar {

    public static final CameraDebugRegistrar instance = new CameraDebugRegistrar();

    private CameraDebugRegistrar(){}

    public final void registerPage() {
        CameraDebugPage mCameraDebugPage = new CameraDebugPage();
        DebugSystemManager.getInstance().addPage(mCameraDebugPage);
    }
}
