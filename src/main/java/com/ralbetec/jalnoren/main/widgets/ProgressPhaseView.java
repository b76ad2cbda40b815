/*
 * Shows a row of equally spaced phase dots joined by a horizontal bar, lighting dots and filling
 * the bar up to the current progress, optionally with a staged animation and sound. setMaxProgress
 * builds the child views: the bar view first, then one unselected and one selected dot per phase.
 * computeLayout turns the view size into shared coordinate fields, and layoutDots and the inner
 * LineView read those fields to place dots and draw the bar. setMaxProgress must be called before
 * setProgress can show anything, since progress is capped at maxProgress. setProgress hides
 * selected dots past the target and, when progress grows with animation, plays one AnimatorSet
 * that reveals each new dot in turn.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalnoren.managers.SoundManager;
import com.jalnoren.plugin.main.R;
import com.ralbetec.android.base.util.L;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * Description: 阶段进度view
 */

public class ProgressPhaseView extends RelativeLayout {

    private int progress = 0;   // 已选择的阶段进度
    private int maxProgress = 0;    // 总阶段进度

    // 考虑到设备 dpi 不同，对 View 进行了缩放
    private float scale = 1;

    private final static int barHeight = 8;     // 横条高度基准值
    private final static int trackColor = 0xFFD1E4F4;  // 背景条颜色
    private final static int progressColor = 0xFF82CF3D;  // 进度条颜色

    private final static int baseDotSize = 35;          // 点大小基准值
    private final static int dotGap = 15;          // 点间隙基准值
    private final int dotSize;  // 点大小
    /**
     * Both lists always have length maxProgress, and a selected dot is added right after its
     * unselected twin, so it draws on top at the same spot.
     */
    private final List<ImageView> normalDots = new ArrayList<>();   // 未选择的点
    private final List<ImageView> selectedDots = new ArrayList<>();  // 选择的点

    private int firstDotX;  // 第一个点坐标（left)
    private int dotStep;   // 每一个点间的步长(left)
    private int dotY;  // 每一个点的 top
    /**
     * The current staged reveal; it is cancelled and replaced when a new increase starts and
     * dropped on detach.
     */
    private AnimatorSet animatorSet;
    /**
     * Always the first child, so the bar draws beneath every dot.
     */
    private LineView lineView;

    public ProgressPhaseView(Context context) {
        this(context, null);
    }

    public ProgressPhaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressPhaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The scale comes from AutoLayout for the string resource key; every pixel size here
        // multiplies its base value by it, e.g. scale 2 gives 70 px dots.
        scale = AutoLayout.getUnitSize(context.getString(R.string.home_scale_key));
        dotSize = (int) (baseDotSize * scale);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops update listeners from changing the dots or playing sound after the
        // view has left the window.
        try {
            if (animatorSet != null) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change moves every coordinate, so the layout is recomputed and the dots are
        // placed again.
        computeLayout();
        layoutDots();
    }

    /**
     * 设置正常状态下分段的数目
     */
    public void setMaxProgress(int maxProgress) {
        //do nothing
        if (this.maxProgress == maxProgress) {
            return;
        }
        //数目减少时清空后重新创建
        if (this.maxProgress > maxProgress) {
            lineView = null;
            selectedDots.clear();
            normalDots.clear();
            removeAllViews();
        }
        this.maxProgress = maxProgress;
        if (lineView == null) {
            lineView = new LineView(getContext());
            addView(lineView, new LayoutParams(-1, -1));
        }
        // Growing only appends dots from the current list sizes, so existing dots keep their
        // state; e.g. going from 3 to 5 adds two of each kind.
        for (int i = normalDots.size(); i < this.maxProgress; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setBackgroundResource(R.mipmap.iv_main_progress);
            addView(dot, new RelativeLayout.LayoutParams(dotSize, dotSize));
            normalDots.add(dot);
        }
        for (int i = selectedDots.size(); i < this.maxProgress; i++) {
            ImageView i1 = new ImageView(getContext());
            i1.setBackgroundResource(R.mipmap.iv_main_progress_select);
            addView(i1, new RelativeLayout.LayoutParams(dotSize, dotSize));
            selectedDots.add(i1);
        }
        computeLayout();
        layoutDots();
    }

    /**
     * Bar rectangle in this view's coordinates, running from the first dot's center to the last
     * dot's center; LineView reads these fields directly.
     */
    private int lineLeft, lineTop, lineRight, lineBottom;   // 背景横条的范围

    /**
     * 计算布局信息，保证每个按钮的间隙一致
     */
    private void computeLayout() {
        int width = getWidth();
        int height = getHeight();

        int barHeightPx = (int) (barHeight * scale);
        int gap = (int) (dotGap * scale);
        //计算总宽度
        int totalWidth = maxProgress * dotSize + (maxProgress - 1) * gap + 2 * gap;

        // Centers the row. In a 365 by 100 px view this gives leftSpace 100 and a first dot left
        // of 115. The bar runs from x 132 to 233 and y 46 to 54, dots sit at top 32, and each dot
        // is 50 px right of the previous one.
        int leftSpace = (width - totalWidth) / 2;
        firstDotX = leftSpace + gap;
        lineLeft = firstDotX + dotSize / 2;
        lineTop = (height - barHeightPx) / 2;
        lineRight = leftSpace + totalWidth - gap - dotSize / 2;
        lineBottom = lineTop + barHeightPx;

        //点的位置
        dotY = (height - dotSize) / 2;
        dotStep = dotSize + gap;
    }

    /**
     * 摆放未选择和已选择的点，并刷新进度条
     */
    private void layoutDots() {
        // Selected and unselected dots share a position; which one shows depends only on the
        // selected dot's visibility.
        for (int i = 0; i < selectedDots.size(); i++) {
            ImageView selectedDot = selectedDots.get(i);
            ImageView normalDot = normalDots.get(i);
            selectedDot.setX(firstDotX + i * dotStep);
            normalDot.setX(firstDotX + i * dotStep);
            selectedDot.setY(dotY);
            normalDot.setY(dotY);
        }
        if (lineView != null) {
            // Redraws the bar to the current progress with no partial segment, replacing any
            // in-between fill left by an animation.
            lineView.updateProgress(progress, 0f);
        }
    }

    /**
     * Full-size child that draws the track and the filled part from the parent's bar fields.
     * progressIndex is the count of filled dots, and fraction is how much of the segment toward
     * the next dot is filled.
     */
    class LineView extends View {

        private final Paint paint = new Paint();
        private final RectF bounds = new RectF();
        private float fraction = 1.0f;
        private int progressIndex = 0;

        public LineView(Context context) {
            super(context);
        }

        protected void updateProgress(int index, float fraction) {
            this.fraction = fraction;
            this.progressIndex = index;
            this.postInvalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            paint.setColor(trackColor);
            bounds.set(lineLeft, lineTop, lineRight, lineBottom);
            canvas.drawRect(bounds, paint);

            // With no dot filled, only the track is drawn.
            if (progressIndex > 0) {
                // At full progress there is no next dot, so the fraction is dropped and the fill
                // stops at the last dot's center.
                if (progressIndex == maxProgress) {
                    fraction = 0f;
                }
                // Right edge as an x coordinate: the first dot's center, plus one step per filled
                // dot after the first, plus part of the next step. With the layout example, index
                // 2 and fraction 0.5 give 132 + 50 + 25 = 207.
                float width = lineLeft + (progressIndex - 1) * dotStep + dotStep * fraction;
                paint.setColor(progressColor);
                L.e("Progress","width: " + width);
                bounds.set(lineLeft, lineTop, width, lineBottom);
                canvas.drawRect(bounds, paint);
            }

        }
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress, boolean isAnim) {
        // Targets above maxProgress are capped, so with 5 phases a request for 7 shows 5.
        int newProgress = Math.min(progress, maxProgress);

        // Without animation the value is applied at once; the increase check below then fails, so
        // no animation starts.
        if (!isAnim) {
            this.progress = newProgress;
            layoutDots();
        }

        //隐藏超出的进度
        for (int i = 0; i < selectedDots.size(); i++) {
            ImageView dot = selectedDots.get(i);
            if (i < Math.min(this.progress, newProgress)) {
                dot.setVisibility(View.VISIBLE);
            } else {
                dot.setVisibility(View.GONE);
            }
        }

        if (newProgress > this.progress) {

            // A running reveal is cancelled and every selected dot is reset to full opacity and
            // normal size, so a dot caught mid-animation does not stay faded or enlarged.
            if (animatorSet != null) {
                animatorSet.removeAllListeners();
                animatorSet.cancel();
                animatorSet = null;
                for (ImageView selectedDot : selectedDots) {
                    selectedDot.setAlpha(1f);
                    selectedDot.setScaleX(1f);
                    selectedDot.setScaleY(1f);
                }
            }
            SoundManager.get().releaseOverrideEffect();

            // The bar is emptied so the segment animators can grow it. lineView exists here
            // because an increase means maxProgress is above zero, so setMaxProgress has run.
            lineView.updateProgress(0, 0f);
            animatorSet = new AnimatorSet();
            int delay = 100;

            // Each new dot gets a 600 ms bar segment, skipped for dot 0, which has no bar before
            // it. It then gets a 300 ms pop, each step starting 300 ms after the previous one.
            // From 0 to 2: dot 0 pops at 100 ms, the segment to dot 1 runs from 400 to 1000 ms,
            // and dot 1 pops from 700 to 1000 ms.
            for (int i = this.progress; i < newProgress; i++) {
                final int dotIndex = i;
                final ImageView dot = selectedDots.get(i);
                dot.setVisibility(View.VISIBLE);
                dot.setAlpha(0f);

                // Clearing the per-dot tag lets this dot's sound play again on this run.
                Once.clearDone("ProgressIncrease.Sound_" + i);

                if (i != 0) {
                    ValueAnimator lineValueAnimator = ValueAnimator.ofFloat(0f, 1f);
                    lineValueAnimator.setStartDelay(delay);
                    lineValueAnimator.setDuration(600);
                    lineValueAnimator.setRepeatCount(0);
                    lineValueAnimator.setRepeatMode(ValueAnimator.RESTART);
                    lineValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            float fraction = (float) animation.getAnimatedValue();
                            // With dotIndex filled dots plus the fraction, the bar grows from the
                            // previous dot's center toward this dot.
                            lineView.updateProgress(dotIndex, fraction);
                        }
                    });
                    delay += 300;
                    animatorSet.play(lineValueAnimator);
                }

                ValueAnimator dotValueAnimator = ValueAnimator.ofFloat(0f, 1f);
                dotValueAnimator.setStartDelay(delay);
                dotValueAnimator.setDuration(300);
                dotValueAnimator.setRepeatCount(0);
                dotValueAnimator.setRepeatMode(ValueAnimator.RESTART);
                dotValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float f = (float) animation.getAnimatedValue();
                        // 每个点的音效只在动画开始时播放一次
                        if(!Once.beenDone("ProgressIncrease.Sound_" + dotIndex) && f < 0.1){
                            SoundManager.get().playOverrideEffect(11);
                        }
                        Once.markDone("ProgressIncrease.Sound_" + dotIndex);

                        // i rises to 0.5 at the midpoint and falls back, giving a scale of 1 to
                        // 1.5 to 1, while alpha ramps to 1 over the first 40%. At f 0.2 the dot
                        // has scale 1.2 and alpha 0.5; at f 0.75 it has scale 1.25 and alpha 1.
                        float i = f;
                        if (i > 0.5f) {
                            i = 1 - i;
                        }

                        float a = i;
                        if (f < 0.4f) {
                            a = f / 0.4f;
                        } else {
                            a = 1;
                        }
                        dot.setAlpha(a);
                        dot.setScaleX(1 + i);
                        dot.setScaleY(1 + i);
                    }
                });
                delay += 300;
                animatorSet.play(dotValueAnimator);
            }
            animatorSet.start();
        }
        // Stored last so the reveal loop above could use the old value as its start index.
        this.progress = newProgress;
    }
}
