/*
 * Drives the particle animation. The constructor attaches a ParticleView to the parent, and start
 * creates six particles from the drawable's bitmap and launches a thread. That thread's run loop
 * updates every particle and asks the view to redraw about every 30 ms. setMaxSize and
 * setParticleWidthRange must be called before start, because start reads them to build the
 * particles. The view and the worker thread share one particle list, and stop clears isCycle,
 * removes the view and empties that list.
 */
package com.jalnoren.plugin.rest.view.particle;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the particle animation on its own thread and adds a ParticleView to the parent; call
 * setMaxSize and setParticleWidthRange before start.
 */
public class ParticleSystem implements Runnable {
    private List<Particle> particles = new ArrayList<>();
    private ParticleView drawingView;
    private ViewGroup parentView;
    private Thread thread;
    /**
     * run loops while this is true; stop sets it false so the loop exits after its current tick.
     */
    private boolean isCycle = true; //先默认重新开始循环
    private BitmapDrawable drawable;
    private int maxWidth;
    private int maxHeight;
    private int maxParticleWidth = 0;
    private int minParticleWidth = 0;

    public ParticleSystem(Context context, ViewGroup parentView, BitmapDrawable drawable) {
        this.drawable = drawable;
        this.parentView = parentView;
        this.drawingView = new ParticleView(context);
        this.parentView.addView(this.drawingView);
    }

    public ParticleSystem setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return this;
    }

    public void start() {
        // Pixel widths become factors of the bitmap width: a 100 px bitmap with a range of 20 to
        // 60 gives minScale 0.2 and maxScale 0.6.
        float maxScale = (float) maxParticleWidth / drawable.getBitmap().getWidth();
        float minScale = (float) minParticleWidth / drawable.getBitmap().getWidth();
        //固定生成6个粒子
        for (int i = 0; i < 6; i++) {
            Particle particle = new Particle(drawable.getBitmap(), maxWidth, maxHeight, maxScale, minScale);
            particles.add(particle);
        }
        // The view receives the same list object, so it draws whatever the worker thread last
        // updated.
        drawingView.setParticles(particles);
        // Each call to start appends six more particles to the list and creates a new thread.
        thread = new Thread(this);
        thread.start();
    }

    public ParticleSystem setParticleWidthRange(int parMaxWidth, int parMinWidth) {
        this.maxParticleWidth = parMaxWidth;
        this.minParticleWidth = parMinWidth;
        return this;
    }

    @Override
    public void run() {
        try {
            while (isCycle) {
                //开始时间
                long start = System.currentTimeMillis();
                for (int i = 0; i < particles.size(); i++) {
                    particles.get(i).update();
                }
                drawingView.postInvalidate();
                //花费了多少时间
                long spendTime = (System.currentTimeMillis() - start);
                // Integer division gives 30 ms per frame, about 33 frames per second.
                long delayMills = 1000 / 33;
                try {
                    // Only the time left after the work is slept, so a tick that takes longer than
                    // 30 ms is followed at once by the next.
                    if (spendTime < delayMills) {
                        Thread.sleep(delayMills - spendTime);
                    }
                } catch (InterruptedException e) {
                    // An interrupt during the sleep ends the loop immediately.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return "ParticleSystem{" +
                "mParticles=" + particles +
                ", mDrawingView=" + drawingView +
                ", mParentView=" + parentView +
                ", mThread=" + thread +
                ", isCycle=" + isCycle +
                ", mDrawable=" + drawable +
                ", mMaxWidth=" + maxWidth +
                ", mMaxHeight=" + maxHeight +
                ", mMaxParticleWidth=" + maxParticleWidth +
                ", mMinParticleWidth=" + minParticleWidth +
                '}';
    }

    private void detachViews() {
        parentView.removeView(drawingView);
        drawingView = null;
        parentView.postInvalidate();
        particles.clear();
    }

    public void stop() {
        // The thread check makes stop do nothing before start or when it is called a second time.
        if (thread != null) {
            isCycle = false;
            thread = null;
            detachViews();
        }
    }
}
