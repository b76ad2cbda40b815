/*
 * Shows the build type, app version, channel, build time and branch, and screen size. It opens the
 * debug home activity after a rapid series of taps on the tag area. A tap that starts a series
 * also slides a bottom bar in and out through two runnables posted on this view.
 * setBottomCenterText shows a message that slides up, waits, then slides back down. The message
 * animator and the pending runnables are shared state, so each new request first cancels whatever
 * is already scheduled or running.
 */
package com.ralbetec.jalnoren.ds.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.ds.DebugSystemConfig;
import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.base.BaseLayout;
import com.ralbetec.jalnoren.ds.ui.activity.DsHomeActivity;
import com.ralbetec.jalnoren.ds.utils.DeviceInfoUtils;
import com.ralbetec.jalnoren.ds.utils.SpUtil;

public class EntranceLayout extends BaseLayout {

    private RelativeLayout mRelTag;
    private LinearLayout mLinTag;
    private TextView mTvTag;
    private TextView mTvVersion;
    private TextView mTvChannel;
    private TextView mTvLeft;
    private TextView mTvRight;
    private TextView mTvCenter;
    private RelativeLayout mRlBottom;
    private TextView mTvBottomCenter;

    public EntranceLayout(Context context) {
        super(context);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.ds_layout_entrance;
    }

    @IPCAnnotation
    public static void toDsHomeActivity() {
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required for
        // startActivity to launch from it.
        Intent intent = new Intent(BBHelper.getAppContext(), DsHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BBHelper.getAppContext().startActivity(intent);
    }

    /**
     * Holds whichever slide animation of mTvBottomCenter is currently running, or null. Show and
     * hide each cancel it before replacing it, so only one runs at a time.
     */
    ObjectAnimator messageAnimator;

    public void setBottomCenterText(String str) {
        try {
            // Posting runs the update on the view's UI thread queue, so this can be called from
            // another thread.
            mTvBottomCenter.post(() -> {
                mTvBottomCenter.setText(str);
                showBottomCenter();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showBottomCenter() {
        if (mTvBottomCenter.getVisibility() != View.VISIBLE) {
            mTvBottomCenter.post(() -> {
                mTvBottomCenter.setVisibility(VISIBLE);
                if (messageAnimator != null) {
                    // Listeners are removed before cancel because cancel also reports
                    // onAnimationEnd. That would otherwise chain another hide or set the view
                    // GONE.
                    messageAnimator.removeAllListeners();
                    messageAnimator.cancel();
                    messageAnimator = null;
                }
                // Starting from the current translationY lets the slide begin wherever a previous
                // hide left it, for example at the view's height after it was hidden.
                messageAnimator = ObjectAnimator.ofFloat(mTvBottomCenter, "translationY", mTvBottomCenter.getTranslationY(), 0);
                messageAnimator.setDuration(300);
                messageAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        messageAnimator = null;
                        hideBottomCenter();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                messageAnimator.start();
            });
        } else {
            // Already visible, so no slide-up is needed. hideBottomCenter cancels the running
            // animator and restarts the delayed hide, so the new text stays up for another three
            // seconds.
            hideBottomCenter();
        }
    }

    public void hideBottomCenter() {
        if (mTvBottomCenter.getVisibility() != GONE) {
            mTvBottomCenter.post(() -> {
                if (messageAnimator != null) {
                    messageAnimator.removeAllListeners();
                    messageAnimator.cancel();
                    messageAnimator = null;
                }
                messageAnimator = ObjectAnimator.ofFloat(mTvBottomCenter, "translationY", mTvBottomCenter.getTranslationY(),
                        mTvBottomCenter.getHeight());
                messageAnimator.setDuration(300);
                // The 3000 ms start delay is how long the message stays fully visible before the
                // 300 ms slide-out.
                messageAnimator.setStartDelay(3000);
                messageAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        mTvBottomCenter.setVisibility(GONE);
                        messageAnimator = null;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                messageAnimator.start();
            });
        }
    }

    @Override
    public void initView() {
        mRelTag = (RelativeLayout) findViewById(R.id.rel_tag);
        mLinTag = (LinearLayout) findViewById(R.id.lin_tag);
        mTvTag = (TextView) findViewById(R.id.tv_tag);
        mTvVersion = (TextView) findViewById(R.id.tv_version);
        mTvChannel = (TextView) findViewById(R.id.tv_channel);
        mTvLeft = (TextView) findViewById(R.id.tvLeft);
        mTvRight = (TextView) findViewById(R.id.tvRight);
        mTvCenter = (TextView) findViewById(R.id.tvCenter);
        mRlBottom = (RelativeLayout) findViewById(R.id.rlBottom);
        mTvBottomCenter = (TextView) findViewById(R.id.tvBottomCenter);
        if (BBHelper.isDebugApp()) {
            mTvTag.setText("debug");
            mLinTag.setBackgroundResource(R.color.ds_color_debug);
        } else {
            mTvTag.setText("release");
            mLinTag.setBackgroundResource(R.color.ds_color_release);
        }
        mTvVersion.setText(packageCode(BBHelper.getAppContext()));
        mTvChannel.setText(DebugSystemConfig.INSTANCE.getChannel());
        mTvLeft.setText("" + "打包时间:" + DebugSystemConfig.INSTANCE.getReleaseTime() + " 打包分支:" + DebugSystemConfig.INSTANCE.getFastBranch());
        mTvRight.setText(DeviceInfoUtils.getDeviceWidth(getContext()) + "*" + DeviceInfoUtils.getDeviceHeight(getContext()));
        mLinTag.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN counts as a tap. A tap more than 1200 ms after the last window
                // start opens a new window with count 3. Later taps inside that window decrement
                // count, so the third tap after the first (four in all) reaches 0 and opens the
                // debug home. Further taps in the same window push count below 0 and do not reopen
                // it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (System.currentTimeMillis() - time > 1200) {
                        count = 3;
                        time = System.currentTimeMillis();
                        Toast.makeText(getContext(), "连续点击3次打开调试界面", Toast.LENGTH_SHORT).show();
                        showBottomLayout();
                    } else {
                        count--;
                        if (count == 0) {
                            toDsHomeActivity();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so it continues to other handlers.
                return false;
            }
        });
        // Alpha 0 only makes the tag area invisible; unlike a visibility change, it does not
        // remove it from layout or touch handling.
        if (SpUtil.isDebugVisibility()) {
            mRelTag.setAlpha(1);
        } else {
            mRelTag.setAlpha(0);
        }
    }

    private void showBottomLayout() {
        // Pending runnables are cleared first, so repeated window starts reschedule rather than
        // stack. The bar appears after 300 ms and hides 5 s after the latest window start.
        removeCallbacks(showRun);
        removeCallbacks(hideRun);
        postDelayed(showRun, 300);
        postDelayed(hideRun, 5 * 1000);
    }

    @Override
    public void initData() {

    }

    private int count;
    /**
     * Starts at 0, so the very first tap always opens a new tap window.
     */
    private long time = 0;
    private Runnable hideRun = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(hideRun);
            removeCallbacks(showRun);
            // Only a visible bar is animated out, and GONE is applied once the slide over its full
            // height has finished.
            if (mRlBottom.getVisibility() == VISIBLE) {
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mRlBottom, "translationY", 0, mRlBottom.getHeight());
                objectAnimator.setDuration(300);
                objectAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mRlBottom.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                objectAnimator.start();
            }
        }
    };

    private Runnable showRun = new Runnable() {
        @Override
        public void run() {
            removeCallbacks(showRun);
            try {
                if (mRlBottom.getVisibility() == GONE) {
                    // The large offset keeps the bar out of sight for the frame in which it
                    // becomes visible, before its height is known.
                    mRlBottom.setTranslationY(1000);
                    mRlBottom.setVisibility(VISIBLE);
                    // Posting waits for a layout pass, so getHeight returns the measured height
                    // for the slide-up start.
                    mRlBottom.post(() -> {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mRlBottom, "translationY", mRlBottom.getHeight(), 0);
                        objectAnimator.setDuration(300);
                        objectAnimator.start();
                    });
                }
            } catch (Exception e) {
            }
        }
    };

    public void removeThis() {
        // Pending show and hide runnables are cancelled before detaching, so they cannot run on a
        // removed view. If the view has no parent, the failure is caught and printed.
        try {
            removeCallbacks(showRun);
            removeCallbacks(hideRun);
            ((ViewGroup) getParent()).removeView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String packageCode(Context context) {
        PackageManager manager = context.getPackageManager();
        String code = "";
        try {

            // Only versionName is read. If the package lookup fails, the empty string is returned,
            // and a null versionName becomes the text null through string concatenation.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = code + info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }
}
