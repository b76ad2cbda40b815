/*
 * Hosts a camera preview. init inflates layout_camera into this RelativeLayout and keeps its
 * SurfaceView. setPreviewRect hands that surface, the rectangle and its aspect ratio to a
 * CameraPreviewController bound to the current activity, and setBorder styles the CameraBorder
 * child. destroy undoes this by detaching the layout from its parent and releasing the controller.
 */
package com.jalnoren.plugin.camera.widget;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnoren.app.App;
import com.jalnoren.plugin.camera.R;
import com.jalnoren.plugin.camera.manager.CameraPreviewController;

/**
 * 描述：相机预览布局，包含预览画面和边框
 */

public class CameraPreviewLayout extends RelativeLayout {

    float aspectRatio = 1f;
    SurfaceHolder surfaceHolder;
    SurfaceView surfaceView;
    CameraPreviewController controller;
    double width;
    double height;
    double left;
    double top;

    public CameraPreviewLayout(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context){
        RelativeLayout.inflate(context, R.layout.layout_camera,this);
        surfaceView = findViewById(R.id.surfaceView);
        surfaceView.setZOrderMediaOverlay(true);        //view浮在window上
    }

    /**
     * Each call builds a new controller for the current activity after releasing the previous
     * one.
     */
    public void setPreviewRect(double left, double top, double width, double height) {
        // The ratio is width over height in double, then narrowed to float; for example, 300 by
        // 400 gives 0.75. A zero height gives Infinity or NaN, not an exception.
        aspectRatio = (float) (width/height);
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        if (controller != null){
            controller.release();
        }
        controller = new CameraPreviewController(App.get().getCurAct(), surfaceView,aspectRatio,this.left,this.top,this.width,this.height);
    }

    public void setBorder(double strokeWidth,double radius, String strokeColor){
        // Casting truncates, so a stroke of 2.7 becomes 2, and that same int sets both the stroke
        // and the margins.
        int strokeW = (int) strokeWidth;
        CameraBorder border = findViewById(R.id.vBorder);
        border.setBorder(strokeW,(int)radius,strokeColor);
        LayoutParams params = (LayoutParams) border.getLayoutParams();
        // Negative margins let the border view reach strokeW past every edge, which leaves room
        // for the stroke that CameraBorder draws inside its own bounds.
        params.setMargins(-strokeW,-strokeW,-strokeW,-strokeW);
        border.setLayoutParams(params);
    }

    public void destroy(){
        // Failures here, such as having no parent, are caught and printed, so the controller is
        // still released.
        try {
            ViewGroup parent = (ViewGroup) getParent();
            parent.removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (controller != null){
            controller.release();
        }
    }
}
