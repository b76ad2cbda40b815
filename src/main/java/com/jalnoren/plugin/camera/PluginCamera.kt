/*
 * Module that overlays a camera preview on the current activity and removes it again.
 * openFrontFacingCamera queues work through HandlerUtil.post: it checks for camera hardware,
 * destroys any previous preview, then builds a CameraPreviewLayout with the given border and
 * rectangle and adds it over the activity content. closeFrontFacingCamera and onActivityDestroyed
 * both destroy the layout and clear the shared mCameraLayout field, so at most one preview is kept
 * at a time.
 */
package com.jalnoren.plugin.camera

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.ViewGroup
import com.jalnoren.app.App
import com.jalnoren.base.constants.AppModuleName
import com.jalnoren.base.template.AppModule
import com.jalnoren.plugin.camera.widget.CameraPreviewLayout
import com.jalnoren.plugins.interfaces.ICamera
import com.jalnoren.utils.ToastUtil
import com.ralbetec.jalnoren.base.proxy.LogUtil
import com.ralbetec.jalnoren.baseservice.interfaces.IBBActivityLifecycle
import com.ralbetec.jalnoren.utils.HandlerUtil

/**
 * 相机组件
 */
class PluginCamera(context: Context) : AppModule<ICamera>(context), ICamera, IBBActivityLifecycle {
    
    /**
     * The one preview currently shown, or null when none is shown.
     */
    var mCameraLayout: CameraPreviewLayout? = null

    override fun getModuleImpl(): ICamera {
        return this
    }

    override fun autoRegister(): Boolean {
        return true
    }

    override fun desc(): String {
        return "相机组件"
    }

    override fun afterSDKInit() {
        super.afterSDKInit()
        CameraDebugRegistrar.instance.registerPage()
    }

    override fun openFrontFacingCamera(
        x: Double,
        y: Double,
        width: Double,
        height: Double,
        borderWidth: Double,
        borderRound: Double,
        borderColor: String
    ): Boolean {
        LogUtil.e("openFrontFacingCamera x:$x y:$y width:$width height:$height borderWidth$borderWidth borderRound$borderRound borderColor$borderColor")
        // The body runs later, so the true returned below only means the request was queued; a
        // device without a camera still gets true.
        HandlerUtil.post {
            val activity = App.get().curAct
            if (!checkCameraHardware(activity)) {
                return@post
            }
            // Destroying the earlier layout first makes a repeat call replace the preview instead
            // of stacking a second overlay.
            mCameraLayout?.let {
                it.destroy()
                mCameraLayout = null
            }
            val layout = CameraPreviewLayout(App.get().curAct)
            layout.setBorder(borderWidth, borderRound, borderColor)
            layout.setPreviewRect(x, y, width, height)
            mCameraLayout = layout
            // The overlay fills the whole content area; where the preview sits inside it comes
            // from setPreviewRect.
            App.get().curAct.addContentView(
                mCameraLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
        }
        return true
    }

    public override fun closeFrontFacingCamera() {
        // Closing is queued the same way as opening, so a close issued right after an open removes
        // the newly added layout.
        HandlerUtil.post {
            mCameraLayout?.let {
                it.destroy()
                mCameraLayout = null
            }
        }
    }

    override fun getModuleName(): String {
        return AppModuleName.Camera
    }

    private fun checkCameraHardware(context: Context): Boolean {
        // Without the camera feature, a short toast is shown and false is returned, which stops
        // the open.
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true
        } else {
            // no camera on this device
            ToastUtil.showToastShort("不具备摄像头硬件")
            return false
        }
    }

    /**
     * Destroys the preview when any activity is destroyed, before passing the event on to the
     * superclass.
     */
    override fun onActivityDestroyed(activity: Activity) {
        mCameraLayout?.let {
            it.destroy()
            mCameraLayout = null
        }
        super.onActivityDestroyed(activity)
    }
}
