/*
 * Draws a filled sine wave whose line sits at nowHeight, measured down from the top, with the area
 * below it filled. Higher progress therefore moves the wave lower and leaves less of the view
 * filled. setProgress sets a target level and a per-frame step; each onDraw moves nowHeight by
 * that step, capped at the target, shifts the phase and rebuilds the path. An Rx interval asks for
 * a redraw every 20 ms, and hasDraw makes sure a new invalidate is posted only after the previous
 * frame was drawn. Corners are rounded by a view outline when a uniform radius is set on API 21+,
 * and otherwise by a clip path drawn on a software layer.
 */
package com.jalnoren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.jalnoren.R;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.superdo.magina.autolayout.AutoLayout;
import com.superdo.magina.autolayout.util.LayoutUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class WorldMainWaveView extends View {
    /**
     * These only choose the default amplitude: REDUCE_ICON, also the attribute default, gives 15
     * units, and any other value gives 20.
     */
    private static final int REDUCE_LARGEICON = 0;
    private static final int REDUCE_ICON = 1;
    private Paint paint;//画笔
    private Path path;
    private Path clipPath;

    //控件的布局属性
    /****************************************/
    private int amplitude;                  //振幅
    private int waveColor = 0x4c05244b;  //波浪颜色
    private float radius;                    //控件圆角半径
    private float radius_lb;                    //控件左下圆角半径
    private float radius_rb;                    //控件右下圆角半径
    private float radius_lt;                    //控件左上圆角半径
    private float radius_rt;                    //控件右上圆角半径
    private float waveSpeed = 3;           //波浪速度  波浪移动速度（每次绘制波浪，波浪在哪个位置，每次移动波浪时，移动多少）
    /**
     * Multiplied by PI when drawing, so a value of 0.5 shifts the wave a quarter period.
     */
    private double startPeriod;              //起始波的周期偏移值（x的偏移值）
    /****************************************/

    //动画变化的属性
    /*****************************************/
    private float phase;                    //起始波的相移值
    private float nowHeight;                 //当前的高度  （可以理解为 y）
    /**
     * -1 means setProgress has never been called; onDraw draws nothing until then.
     */
    private int progress = -1;              //进度
    /**
     * Pixels added to nowHeight on each frame; it is never below 0.01, so the level only moves
     * downward while animating.
     */
    private float distance;                 //每次界面变化的距离
    private double angularFrequency;         //波频
    /*****************************************/

    //基准参数，用来计算每次需要变化的值
    private int baseOffset;                  //Y轴偏移（基准偏移量，等于振幅）

    private Context mContext;                //上下文
    private Subscription subscription;       //刷新数据的订阅
    private int reduceTemplate;              //缩放类型 具体含义见 REDUCE_  属性
    /**
     * Cleared by a timer tick when it posts an invalidate and set again by onDraw. This way ticks
     * that arrive before the frame is drawn do not pile up redraws.
     */
    private boolean hasDraw = true;         //是否已经重绘了

    public WorldMainWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        getAttr(attrs);
        baseOffset = amplitude;
        initPaint();
        // Only the uniform radius uses the outline. Per-corner radii, or an older API, fall
        // through to the software layer and the clip path in drawWave.
        if (radius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), radius);
                }
            });
        } else {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * 自定义属性
     *
     * @param attrs
     */
    private void getAttr(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.WorldMainWaveView_Layout);
        reduceTemplate = typedArray.getInt(R.styleable.WorldMainWaveView_Layout_reduceTemplate, REDUCE_ICON);
        int defAmplitude = LayoutUtil.unit2Px(20);
        if (reduceTemplate == REDUCE_ICON) {
            defAmplitude = LayoutUtil.unit2Px(15);
        }
        // An explicit waveAmplitude dimension overrides the template-based default.
        amplitude = typedArray.getDimensionPixelOffset(R.styleable.WorldMainWaveView_Layout_waveAmplitude, defAmplitude);
        waveColor = typedArray.getColor(R.styleable.WorldMainWaveView_Layout_waveColor, waveColor);
        // Fixed at 10 regardless of attributes, so the phase advances 0.1 rad per frame.
        waveSpeed = 10;
        String autoScale = typedArray.getString(R.styleable.WorldMainWaveView_Layout_auto_scale_all);

        // For the radius and for each corner, a dimension attribute wins; if it is zero, a float
        // attribute is scaled by the AutoLayout unit size for autoScale.
        radius = typedArray.getDimensionPixelSize(R.styleable.WorldMainWaveView_Layout_waveRadius_dimen, 0);
        if (radius == 0) {
            radius = typedArray.getFloat(R.styleable.WorldMainWaveView_Layout_waveRadius, 0) * AutoLayout.getUnitSize(autoScale);
        }

        radius_lb = typedArray.getDimensionPixelSize(R.styleable.WorldMainWaveView_Layout_waveRadius_lb_dimen, 0);
        if (radius_lb == 0) {
            radius_lb = typedArray.getFloat(R.styleable.WorldMainWaveView_Layout_waveRadius_lb, 0) * AutoLayout.getUnitSize(autoScale);
        }

        radius_rb = typedArray.getDimensionPixelSize(R.styleable.WorldMainWaveView_Layout_waveRadius_rb_dimen, 0);
        if (radius_rb == 0) {
            radius_rb = typedArray.getFloat(R.styleable.WorldMainWaveView_Layout_waveRadius_rb, 0) * AutoLayout.getUnitSize(autoScale);
        }

        radius_lt = typedArray.getDimensionPixelSize(R.styleable.WorldMainWaveView_Layout_waveRadius_lt_dimen, 0);
        if (radius_lt == 0) {
            radius_lt = typedArray.getFloat(R.styleable.WorldMainWaveView_Layout_waveRadius_lt, 0) * AutoLayout.getUnitSize(autoScale);
        }

        radius_rt = typedArray.getDimensionPixelSize(R.styleable.WorldMainWaveView_Layout_waveRadius_rt_dimen, 0);
        if (radius_rt == 0) {
            radius_rt = typedArray.getFloat(R.styleable.WorldMainWaveView_Layout_waveRadius_rt, 0) * AutoLayout.getUnitSize(autoScale);
        }
        startPeriod = typedArray.getFloat(R.styleable.WorldMainWaveView_Layout_waveStartPeriod, 0);
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the cached clip path forces drawWave to rebuild it at the new size.
        clipPath = null;
        // A level set before layout was measured against a zero height, so place it at the new size.
        if (progress != -1) {
            nowHeight = h * progress / 100;
        }
        // Exactly one sine period spans the width: with a width of 360 px, each 1 px step advances
        // the angle by 2π/360.
        angularFrequency = 2 * Math.PI / this.getWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (progress != -1) {
            drawWave(canvas);
        }
        // Set even when nothing was drawn, so the timer can keep posting while progress is still
        // -1.
        hasDraw = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    /**
     * Traces the rectangle clockwise from (0, lt), inserting a 90° arc at each corner whose radius
     * is positive; a zero radius leaves a square corner.
     */
    private Path getRoundPath(float lt, float rt, float rb, float lb) {
        Path path = new Path();
        //路径复位
        path.reset();
        //移动起点坐标至左上角去除圆角距离后的点
        path.moveTo(0, lt);
        if (lt > 0) {
            //左上角圆弧
            path.arcTo(new RectF(0, 0, 2 * lt, 2 * lt), 180, 90);
        }
        //连接上边并跳过右上角预留圆角的位置
        path.lineTo(getWidth() - rt, 0);
        if (rt > 0) {
            //右上角圆弧
            path.arcTo(new RectF(getWidth() - rt * 2, 0, getWidth(), rt * 2), 270, 90);
        }
        //连接右边并跳过右下角预留圆角的位置
        path.lineTo(getWidth(), getHeight() - rb);
        if (rb > 0) {
            //右下角圆弧
            path.arcTo(new RectF(getWidth() - rb * 2, getHeight() - rb * 2, getWidth(), getHeight()), 0, 90);
        }
        //连接下边并跳过左下角预留圆角的位置
        path.lineTo(lb, getHeight());
        if (lb > 0) {
            //左下角圆弧
            path.arcTo(new RectF(0, getHeight() - lb * 2, 2 * lb, getHeight()), 90, 90);
        }
        //重新闭合路径
        path.lineTo(0, lt);
        return path;
    }

    /**
     * 绘制wave
     *
     * @param canvas
     */
    private void drawWave(Canvas canvas) {
        if (path != null) {
            // The inverse of the constructor's outline condition, so only one of the two rounding
            // methods is ever used.
            if (radius <= 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                //添加波纹自适应的圆角
                if (clipPath == null) {
                    // Built once per size. A uniform radius takes precedence over the per-corner
                    // radii; if every radius is zero, there is no clip at all.
                    if (radius != 0) {
                        clipPath = getRoundPath(radius, radius, radius, radius);
                    } else if (radius_lb + radius_lt + radius_rb + radius_rt != 0) {
                        clipPath = getRoundPath(radius_lt, radius_rt, radius_rb, radius_lb);
                    }
                }
                if (clipPath != null) {
                    canvas.clipPath(clipPath);
                }
            }

            int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
            //计算当前的高度
            nowHeight += distance;
            // Integer arithmetic: with a height of 200 and progress 50, the target is 100. If
            // nowHeight = 40 and distance = 3, the level reaches 100 after 20 frames. A level
            // already past the target snaps to it here.
            float maxHeight = getHeight() * progress / 100;
            if (nowHeight > maxHeight) {
                nowHeight = maxHeight;
            }
            // Each frame lowers the phase by waveSpeed / 100. With a speed of 10, a full 2π cycle
            // takes about 63 frames, roughly 1.26 s at one frame per 20 ms tick.
            float w = waveSpeed;
            //重新计算波浪移动的步伐  移动的越多  波浪速度越快
            phase -= w / 100f;
            path.reset();
            //移动波浪起点到 移动起点坐标
            path.moveTo(0, nowHeight);
            float i = 0;
            //利用正弦函数模拟 水波的形状
            while (i <= getWidth()) {
                // One vertex per pixel column from 0 to the width. Each vertex is raised above
                // nowHeight by between 0 and 2 * amplitude.
                float startPoint = (float) (amplitude * Math.sin(angularFrequency * i + phase
                        + startPeriod * Math.PI) + baseOffset);
                path.lineTo(i, nowHeight - startPoint);
                i += 1f;
            }
            // Closing along the bottom edge fills everything below the wave line.
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            //给画笔设置颜色
            paint.setColor(waveColor);
            paint.setXfermode(null);
            //绘制需要的波浪
            canvas.drawPath(path, paint);
            canvas.restoreToCount(sc);
        }
    }

    //初始化画笔
    private void initPaint() {
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(waveColor);
    }

    //开始动画
    public void startAnimation() {
        // Only one timer runs at a time; a second call while subscribed does nothing. Dropped
        // ticks under backpressure simply skip frames.
        if (subscription == null) {
            subscription = Observable
                    .interval(0, 20, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .subscribe(new Subscriber<Long>() {
                        @Override
                        public void onCompleted() {
                            hasDraw = true;
                            LogUtil.e("Test222", "刷新波浪完成");

                        }

                        @Override
                        public void onError(Throwable e) {
                            hasDraw = true;
                            LogUtil.e("Test222", "刷新波浪异常：" + e.getMessage());
                        }

                        @Override
                        public void onNext(Long tick) {
                            // Ticks are ignored while the window is INVISIBLE. postInvalidate is
                            // used because the interval emits off the main thread.
                            if (getWindowVisibility() == View.INVISIBLE) {
                                //若View不可见时则不进行绘制
                                return;
                            }
                            if (hasDraw) {
                                hasDraw = false;
                                postInvalidate();
                            }
                        }
                    });
        }
    }

    // 结束动画
    public void stopAnimation() {
        if (subscription != null) {
            // Nulling the field lets startAnimation and setProgress start a fresh timer later.
            subscription.unsubscribe();
            subscription = null;
        }
    }

    //设置进度
    public void setProgress(int progress) {
        // Input is clamped to 0..100, so for example 130 becomes 100 and -5 becomes 0.
        if (progress > 100) {
            progress = 100;
        }
        if (progress < 0) {
            progress = 0;
        }
        // Re-arms drawing in case a posted invalidate never produced a frame.
        hasDraw = true;
        int oldProgress = this.progress;
        if (oldProgress != progress) {
            // The step is one twentieth of the gap to the new target. With a height of 200,
            // nowHeight = 40 and progress 50, it gives (100 - 40) / 20 = 3 px per frame. Integer
            // division inside means small heights round the target down.
            distance = (getHeight() * progress / 100 - nowHeight) / 20f;
            // A lower target gives a negative step, which becomes 0.01; the cap in drawWave then
            // snaps the level to the target instead of animating it.
            if (distance < 0.01f) {
                //如果太小，则加大
                distance = 0.01f;
            }
        }
        this.progress = progress;
        // At 100, the level jumps to the bottom and the timer stops. One redraw is posted only if
        // progress actually changed, since no further ticks will come.
        if (progress == 100) {
            //如果进度达到了100%动画结束
            nowHeight = getHeight();
            stopAnimation();
            if (oldProgress != this.progress) {
                postInvalidate();
            }
        } else {
            // With no timer running, such as on the first call or after reaching 100, the level
            // snaps straight to the target with no rise animation. Only later calls while the
            // timer runs animate by distance.
            if (subscription == null) {
                nowHeight = getHeight() * progress / 100;
                startAnimation();
            }
        }
    }
}
