/*
 * Follows the surface's life: surfaceCreated opens the front camera, and both surfaceDestroyed and
 * release close it, so a recreated surface reopens the camera. The constructor sizes the view
 * before registering itself as the holder callback. The camera field holds at most one Camera, and
 * closeCamera does nothing when it is null. After release, the released flag and the removed
 * callback keep any later surface from reopening the camera.
 */
package com.jalnoren.plugin.camera.manager;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.util.List;

/**
 * 描述：前置摄像头预览控制：按屏幕比例摆放预览区域，预览画面创建后打开前置摄像头并开始预览，release 时关闭
 */
public class CameraPreviewController implements SurfaceHolder.Callback {

    private static final String TAG = "CameraPreviewController";

    private final Activity activity;
    private final SurfaceView surfaceView;
    private final float aspectRatio;
    private Camera camera;
    /**
     * Set by release and checked in surfaceCreated, so a late surface callback does not reopen the
     * camera.
     */
    private boolean released;

    /**
     * @param left   预览区域左边距，屏幕宽度的比例
     * @param top    预览区域上边距，屏幕高度的比例
     * @param width  预览区域宽度，屏幕宽度的比例
     * @param height 预览区域高度，屏幕高度的比例
     */
    public CameraPreviewController(Activity activity, SurfaceView surfaceView, float aspectRatio,
                                   double left, double top, double width, double height) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        this.aspectRatio = aspectRatio;
        // The view is sized before this object starts receiving surface callbacks.
        layoutPreview(left, top, width, height);
        surfaceView.getHolder().addCallback(this);
    }

    private void layoutPreview(double left, double top, double width, double height) {
        // Without an Activity there are no display metrics, so the view keeps its current layout.
        if (activity == null) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams source = surfaceView.getLayoutParams();
        // Existing RelativeLayout params are edited in place and keep their other fields. Params
        // of any other type are replaced by new RelativeLayout params.
        RelativeLayout.LayoutParams params = source instanceof RelativeLayout.LayoutParams
                ? (RelativeLayout.LayoutParams) source
                : new RelativeLayout.LayoutParams(0, 0);
        // Fractions are multiplied by the full screen size and truncated. On a 1080x2340 screen,
        // width 0.5 gives 540 px and top 0.1 gives 234 px.
        params.width = (int) (metrics.widthPixels * width);
        params.height = (int) (metrics.heightPixels * height);
        params.leftMargin = (int) (metrics.widthPixels * left);
        params.topMargin = (int) (metrics.heightPixels * top);
        surfaceView.setLayoutParams(params);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (released) {
            return;
        }
        // Without a front camera nothing is opened and the surface stays empty.
        int cameraId = findFrontCamera();
        if (cameraId < 0) {
            LogUtil.e(TAG, "no front facing camera");
            return;
        }
        try {
            camera = Camera.open(cameraId);
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = choosePreviewSize(parameters.getSupportedPreviewSizes());
            // If no sizes are reported, the camera keeps its default preview size.
            if (size != null) {
                parameters.setPreviewSize(size.width, size.height);
                camera.setParameters(parameters);
            }
            camera.setDisplayOrientation(displayOrientation(cameraId));
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            LogUtil.e(TAG, "open camera failed: " + e.getMessage());
            // Any failure while opening or configuring releases whatever was opened and leaves
            // camera null.
            closeCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is closed whenever the surface goes away; a surface created later opens it
        // again unless release has run.
        closeCamera();
    }

    /**
     * 停止预览并释放摄像头
     */
    public void release() {
        released = true;
        // Removing the callback stops further surfaceCreated calls from this holder; released
        // covers a call already in progress.
        surfaceView.getHolder().removeCallback(this);
        closeCamera();
    }

    private void closeCamera() {
        if (camera != null) {
            try {
                // A stopPreview error is printed and ignored, so release() still runs and the
                // field is cleared.
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera.release();
            camera = null;
        }
    }

    private int findFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Returns the first camera facing front, or -1 when there is none; the same CameraInfo is
        // refilled for each id.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 选宽高比最接近预览区域的尺寸（摄像头尺寸为横向，竖屏时按高宽比比较）
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Portrait ratios are flipped to compare with landscape sizes: an area ratio of 0.5625
        // gives a target of about 1.778.
        float target = aspectRatio >= 1f ? aspectRatio : 1f / aspectRatio;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - target);
            // The strict comparison keeps the earliest size among equal matches. With a target of
            // 1.778, 1920x1080 (difference about 0) beats 640x480 (difference about 0.444).
            if (diff < bestDiff) {
                bestDiff = diff;
                best = size;
            }
        }
        return best;
    }

    /**
     * 前置摄像头画面按屏幕方向旋转（镜像后的角度）
     */
    private int displayOrientation(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        // Maps the display rotation constant to degrees; ROTATION_0 and any other value stay 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        // The camera's mounting angle is added to the rotation, and the sum is subtracted from 360
        // to undo the front camera's mirroring. Orientation 270 with rotation 0 gives 270 and
        // returns 90; with rotation 90 it gives 0 and returns 0.
        int result = (info.orientation + degrees) % 360;
        return (360 - result) % 360;
    }
}
