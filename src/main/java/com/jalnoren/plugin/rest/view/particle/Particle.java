/*
 * A single sprite that moves in a straight line from a random start point to a random target
 * inside a maxWidth by maxHeight area. Its bitmap is scaled by a random factor, and it fades in
 * and out along the way. The owner calls update once per tick to advance progress and move
 * destRect, then calls draw to paint the bitmap into destRect. When progress reaches 1, reset
 * picks new random values and the particle starts a new trip.
 */
package com.jalnoren.plugin.rest.view.particle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class Particle {
    protected Bitmap bitmap;
    private Paint paint;
    private int alpha = 0;
    Rect srcRect;
    Rect destRect;
    int maxWidth;
    int maxHeight;
    //缩放比例范围
    float maxScale;
    float minScale;
    int height;
    int width;
    //单粒子的起始位置及x轴y轴坐标
    float x;
    float y;
    //单个粒子的运动进度
    float progress;
    float toX;
    float toY;
    Random random = new Random();

    public Particle(Bitmap bitmap, int maxWidth, int maxHeight, float maxScale, float minScale) {
        this.bitmap = bitmap;
        paint = new Paint();
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxScale = maxScale;
        this.minScale = minScale;
        // srcRect covers the whole bitmap, so draw always scales the full image into destRect.
        srcRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        destRect = new Rect(0, 0, 0, 0);
        reset();
    }

    public void reset() {
        paint.setAlpha(0);
        // A random starting progress means particles created together do not fade and move in
        // step.
        progress = random.nextFloat();
        // The scale is uniform between minScale and maxScale: with 0.5 and 1.5 and a random value
        // of 0.25, scale is 0.75, and the same factor sets both width and height.
        float scale = minScale + random.nextFloat() * (maxScale - minScale);
        width = (int) (bitmap.getWidth() * scale);
        height = (int) (bitmap.getHeight() * scale);
        // nextInt needs a positive bound, so the scaled sprite must be strictly smaller than
        // maxWidth and maxHeight or this throws IllegalArgumentException. Drawing the start and
        // target from [0, max - size) keeps the whole sprite inside the area.
        toX = random.nextInt(maxWidth - width);
        toY = random.nextInt(maxHeight - height);
        x = random.nextInt(maxWidth - width);
        y = random.nextInt(maxHeight - height);
        //包含了x,y,x+width,y+height
        destRect.left = (int) x;
        destRect.top = (int) y;
        destRect.right = (int) (x + width);
        destRect.bottom = (int) (y + height);
    }

    public boolean update() {
        // Adding 0.002 per tick means a full trip from 0 to 1 takes 500 ticks.
        progress += 0.002;
        // This is linear interpolation between start and target: with x 100, toX 300 and progress
        // 0.5, disX is 200.
        int disX = (int) (x + (toX - x) * progress);
        int disY = (int) (y + (toY - y) * progress);
        destRect.set(disX, disY, disX + this.width, disY + this.height);
        // The fade-in is progress*3*255: at 0.1 alpha is 76 and at 0.2 it is 153, matching the
        // plateau. The fade-out mirrors it, so 0.8 gives 153 and 0.9 gives 76.
        if (progress <= 0.2) {
            paint.setAlpha((int) (progress * 3 * 0xFF));
        } else if (progress >= 0.8) {
            paint.setAlpha((int) ((1.0f - progress) * 3 * 0xFF));
        } else {
            paint.setAlpha(153);
        }
        // Returns true only on the tick the particle wraps; reset then replaces the zeroed
        // progress with a new random value.
        if (progress >= 1) {
            progress = 0;
            reset();
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Particle{" +
                "mImage=" + bitmap +
                ", mPaint=" + paint +
                ", mAlpha=" + alpha +
                ", mSrcRect=" + srcRect +
                ", mDestRect=" + destRect +
                ", mMaxWidth=" + maxWidth +
                ", mMaxHeight=" + maxHeight +
                ", mHeight=" + height +
                ", mWidth=" + width +
                ", x=" + x +
                ", y=" + y +
                ", speed=" + progress +
                ", toX=" + toX +
                ", toY=" + toY +
                ", rand=" + random +
                '}';
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, srcRect, destRect, paint);
    }
}
