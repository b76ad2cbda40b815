// Stand-in for libpag (org.libpag), whose native library cannot load on the JVM: a view that draws nothing but plays for the composition's duration.
package org.libpag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Playing runs a timer over the composition's duration times the repeat count (0 or less
 * repeats forever) and reports start, repeat, end and cancel to the listeners.
 */
public class PAGView extends View {

    public interface PAGViewListener {
        void onAnimationStart(PAGView view);

        void onAnimationEnd(PAGView view);

        void onAnimationCancel(PAGView view);

        void onAnimationRepeat(PAGView view);
    }

    private static final long MIN_PASS_MILLIS = 1L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<PAGViewListener> listeners = new ArrayList<>();
    private PAGComposition composition;
    private int repeatCount = 1;
    private int passesLeft;
    private boolean playing;

    private final Runnable passDone = new Runnable() {
        @Override
        public void run() {
            if (!playing) {
                return;
            }
            if (repeatCount <= 0 || --passesLeft > 0) {
                for (PAGViewListener l : new ArrayList<>(listeners)) {
                    l.onAnimationRepeat(PAGView.this);
                }
                handler.postDelayed(this, passMillis());
            } else {
                playing = false;
                for (PAGViewListener l : new ArrayList<>(listeners)) {
                    l.onAnimationEnd(PAGView.this);
                }
            }
        }
    };

    public PAGView(Context context) {
        super(context);
    }

    public PAGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PAGView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PAGComposition getComposition() {
        return composition;
    }

    public void setComposition(PAGComposition composition) {
        this.composition = composition;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void addListener(PAGViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PAGViewListener listener) {
        listeners.remove(listener);
    }

    public void play() {
        if (playing || composition == null) {
            return;
        }
        playing = true;
        passesLeft = repeatCount;
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationStart(this);
        }
        // Only a timer runs here and nothing is drawn. libpag's PAGView is a TextureView that
        // renders each frame of the composition while it plays.
        handler.postDelayed(passDone, passMillis());
    }

    public void stop() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(passDone);
        for (PAGViewListener l : new ArrayList<>(listeners)) {
            l.onAnimationCancel(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    private long passMillis() {
        long micros = composition == null ? 0 : composition.duration();
        return Math.max(MIN_PASS_MILLIS, micros / 1000L);
    }
}
