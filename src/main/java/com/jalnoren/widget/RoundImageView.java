package com.jalnoren.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.jalnoren.R;
import com.superdo.magina.autolayout.AutoLayout;

public class RoundImageView extends ImageView {
    private float round = 0;
    private float leftTopRound = 0;
    private float rightTopRound = 0;
    private float leftBottomRound = 0;
    private float rightBottomRound = 0;

    /**
     * Create a new image view.
     *
     * @param context The application's environment.
     */
    public RoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Creates an image view inflated from an XML layout. If an image is
     * specified in the view layout, the intrinsic width and height of the
     * image are used as the image view's default values. If the size of the
     * view is not specified, the view will be sized to the size of the image.
     *
     * @param context The application's environment.
     * @param attrs   A collection of attributes, as found associated with a tag in
     *                an XML document, such as the background attribute.
     */
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Creates an image view inflated from an XML layout. If an image is
     * specified in the view layout, the intrinsic width and height of the
     * image are used as the image view's default values. If the size of the
     * view is not specified, the view will be sized to the size of the image.
     *
     * @param context  The application's environment.
     * @param attrs    A collection of attributes, as found associated with a tag in
     *                 an XML document, such as the background attribute.
     * @param defStyle An attribute in the current theme that contains a reference
     *                 to a style resource that supplies a default value for the view.
     */
    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            // A dimension attribute takes priority; the unitless float, scaled by the AutoLayout
            // unit size, is used only when the dimension gives 0, e.g. round_all 10 at unit size 2
            // gives 20px.
            round = ta.getDimensionPixelSize(R.styleable.RoundImageView_round_all_dimen, 0);
            if (round == 0) {
                round = ta.getFloat(R.styleable.RoundImageView_round_all, 0f) * AutoLayout.getUnitSize();
            }
            leftTopRound = ta.getDimensionPixelSize(R.styleable.RoundImageView_round_left_top_dimen, 0);
            if (leftTopRound == 0) {
                leftTopRound = ta.getFloat(R.styleable.RoundImageView_round_left_top, 0f) * AutoLayout.getUnitSize();
            }
            rightTopRound = ta.getDimensionPixelSize(R.styleable.RoundImageView_round_right_top_dimen, 0);
            if (rightTopRound == 0) {
                rightTopRound = ta.getFloat(R.styleable.RoundImageView_round_right_top, 0f) * AutoLayout.getUnitSize();
            }
            leftBottomRound = ta.getDimensionPixelSize(R.styleable.RoundImageView_round_left_bottom_dimen, 0);
            if (leftBottomRound == 0) {
                leftBottomRound = ta.getFloat(R.styleable.RoundImageView_round_left_bottom, 0f) * AutoLayout.getUnitSize();
            }
            rightBottomRound = ta.getDimensionPixelSize(R.styleable.RoundImageView_round_right_bottom_dimen, 0);
            if (rightBottomRound == 0) {
                rightBottomRound = ta.getFloat(R.styleable.RoundImageView_round_right_bottom, 0f) * AutoLayout.getUnitSize();
            }
        }
        // On API 21 and up a uniform radius clips through the outline in hardware, and draw() then
        // skips the path clip. Otherwise, with no background, software rendering is used so
        // clipPath works.
        if (round > 0 && Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), round);
                }
            });
        } else if (getBackground() == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    /**
     * Built from the current non-zero size and rebuilt after a resize or radius change.
     */
    Path path;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        path = null;
    }

    @Override
    public void draw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            // Per-corner radii take this branch even on API 21+, because they apply only when
            // round is 0.
            if (round <= 0 || Build.VERSION.SDK_INT < 21) {
                if (path == null) {
                    // A negative round still builds a path here, since only zero skips it.
                    if (round != 0) {
                        path = getOutLinePath(round, round, round, round);
                    } else if (leftTopRound + rightTopRound + rightBottomRound + leftBottomRound != 0) {
                        path = getOutLinePath(leftTopRound, rightTopRound, rightBottomRound, leftBottomRound);
                    }
                }
                // 没有任何圆角时不裁剪
                if (path != null) {
                    canvas.clipPath(path);
                }
            }
            super.draw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    /**
     * Arguments run clockwise from top-left. Each arc's bounding box is twice the radius, e.g.
     * radius 8 on a 100-wide view gives a top-right box from x 84 to 100.
     */
    private Path getOutLinePath(float a, float b, float c, float d) {
        Path path = new Path();
        path.reset();
        path.moveTo(0, a);
        if (a > 0) {
            RectF topLeftArc = new RectF(0, 0, a * 2, a * 2);
            path.arcTo(topLeftArc, 180, 90);
        }
        path.lineTo(getWidth() - b, 0);
        if (b > 0) {
            RectF topRightArc = new RectF(getWidth() - b * 2, 0, getWidth(), b * 2);
            path.arcTo(topRightArc, 270, 90);
        }
        path.lineTo(getWidth(), getHeight() - c);
        if (c > 0) {
            RectF bottomRightArc = new RectF(getWidth() - c * 2, getHeight() - c * 2, getWidth(), getHeight());
            path.arcTo(bottomRightArc, 0, 90);
        }
        path.lineTo(d, getHeight());
        if (d > 0) {
            RectF bottomLeftArc = new RectF(0, getHeight() - d * 2, d * 2, getHeight());
            path.arcTo(bottomLeftArc, 90, 90);
        }
        path.lineTo(0, a);
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing errors such as a recycled bitmap are printed and swallowed, so the view draws
        // blank instead of crashing.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the outline and clears any cached path from an earlier draw.
     */
    public void setRound(float round) {
        this.round = round;
        path = null;
        if (round > 0 && Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), RoundImageView.this.round);
                }
            });
        } else if (getBackground() == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setRound(float leftTopRound, float rightTopRound, float rightBottomRound, float leftBottomRound) {
        this.leftTopRound = leftTopRound;
        this.rightTopRound = rightTopRound;
        this.rightBottomRound = rightBottomRound;
        this.leftBottomRound = leftBottomRound;
        path = null;
        // The branch tests the existing uniform round, not the new corners, so corners set here
        // show only while round is not positive.
        if (round > 0 && Build.VERSION.SDK_INT >= 21) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), round);
                }
            });
        } else if (getBackground() == null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
