/*
 * Overlays a locked item with a lock view and, when an unlock event arrives, replaces it with a
 * one-shot SVGA unlock animation. setData supplies the lock view, which is hidden at once, and the
 * animation asset; setPackName sets the key matched by per-package unlocks; showLockView makes
 * both visible. While attached, the view listens on RxBus for UnLockAction events, and a matching
 * event triggers showUnLockAni, which parses the asset and then plays it through playUnLockAni or
 * falls back to hideLockView. The attached flag and the subscription are set and cleared in the
 * attach and detach callbacks.
 */
package com.ralbetec.jalnoren.main.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnoren.gamecore.bean.UnLockAction;
import com.jalnoren.widget.bbsvga.BBSVGAHelper;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Des：主页内容视图未解锁状态
 */
public class ItemLockView extends AutoRelativeLayout {

    /**
     * Supplied by setData rather than inflated here; unlock events act only while it is VISIBLE.
     */
    private View lockView;
    private String assetUrl;
    private String packName;
    /**
     * Non-null only between attach and detach, which keeps a view from registering twice.
     */
    private Subscription unlockSubscription;
    private SVGAImageView svgaView;
    /**
     * Lets a parse that completes after detach hide the lock instead of adding a child view.
     */
    private boolean attached;

    public ItemLockView(Context context) {
        this(context, null);
    }

    public ItemLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Hides the lock, tears down any running animation and collapses this view to GONE; it is the
     * fallback for every failed or unplayable unlock.
     */
    public void hideLockView() {
        try {
            if (lockView != null) {
                lockView.setVisibility(INVISIBLE);
            }
            stopUnLockAni();
            setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
        // Registers at most once per attachment; detach nulls the field so a later attach
        // subscribes again.
        if (unlockSubscription == null) {
            // Events are delivered on an io thread and dropped when the subscriber falls behind.
            unlockSubscription = RxBus.get().autoUnRegister("UnLockAction", UnLockAction.class)
                    .observeOn(Schedulers.io())
                    .onBackpressureDrop()
                    .subscribe(new Subscriber<UnLockAction>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(UnLockAction unLockAction) {
                    if (unLockAction == null) return;
                    // Events that arrive while the lock is hidden are ignored.
                    if (lockView != null && lockView.getVisibility() == VISIBLE) {
                        String val = unLockAction.key;
                        final int action = unLockAction.action;
                        // 0：全部解锁；1：按包名解锁
                        if (action == 0) {
                            // The animation work is handed to HandlerUtil.post rather than run on
                            // the io thread that delivered the event.
                            HandlerUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    showUnLockAni();
                                }
                            });
                        } else if (action == 1) {
                            // TextUtils.equals treats two nulls as equal, so a null key unlocks a
                            // view that has no pack name set.
                            if (TextUtils.equals(packName, val)) {
                                HandlerUtil.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showUnLockAni();
                                    }
                                });
                            }
                        }
                    }
                }
            });

        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (unlockSubscription != null) {
            unlockSubscription.unsubscribe();
            unlockSubscription = null;
        }
    }

    /**
     * lockView must be non-null because it is dereferenced at once; it stays hidden until
     * showLockView is called.
     */
    public void setData(View lockView, String assetUrl) {
        this.lockView = lockView;
        this.lockView.setVisibility(INVISIBLE);
        this.assetUrl = assetUrl;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    /**
     * Stops any earlier unlock animation first, so re-showing a reused item does not leave an SVGA
     * view on top of the lock.
     */
    public void showLockView() {
        stopUnLockAni();
        if (lockView != null) {
            lockView.setVisibility(VISIBLE);
        }
        setVisibility(VISIBLE);
    }

    /**
     * An empty asset URL returns without hiding, leaving the lock as it is; otherwise this view
     * turns visible right away while parsing continues, and the callback chooses between playing
     * and hiding.
     */
    public void showUnLockAni() {
        if (TextUtils.isEmpty(assetUrl))
            return;
        BBSVGAHelper.getInstance().parse(assetUrl, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                if (svgaVideoEntity == null) {
                    hideLockView();
                    return;
                }
                playUnLockAni(svgaVideoEntity);
            }

            @Override
            public void onError() {
                hideLockView();
            }
        });
        setVisibility(VISIBLE);
    }

    /**
     * Debug builds rethrow failures; release builds print them, and svgaView is then left set.
     */
    public void stopUnLockAni() {
        if (svgaView == null) return;
        try {
            svgaView.stopAnimation();
            removeView(svgaView);
            svgaView = null;
        } catch (Exception e) {
            if (BBHelper.isDebug()) {
                throw e;
            } else {
                e.printStackTrace();
            }
        }
    }

    private void playUnLockAni(SVGAVideoEntity svgaVideoEntity) {
        // Parsing is asynchronous, so the view may have been detached by the time it completes; in
        // that case it hides instead of adding a child.
        if (!attached) {
            hideLockView();
            return;
        }
        // Each unlock gets a new SVGAImageView that fills this layout, plays once and clears its
        // frames when stopped or detached; the lock view is hidden only after playback starts.
        svgaView = new SVGAImageView(getContext());
        svgaView.setClearsAfterDetached(true);
        svgaView.setClearsAfterStop(true);
        svgaView.setLoops(1);
        addView(svgaView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        svgaView.setVideoItem(svgaVideoEntity);
        svgaView.startAnimation();
        if (lockView != null) {
            lockView.setVisibility(INVISIBLE);
        }
    }
}
