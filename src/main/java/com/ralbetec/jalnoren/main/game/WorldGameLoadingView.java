/*
 * Full-screen loading overlay for a game, with a title, animated dots, a progress bar and an
 * indicator image that slides along the bar. show starts the dots and a linear progress run to 90%
 * whose length is the average of the last three or fewer recorded load times, kept as a JSON list
 * in SpUtil. showBySplash shows only the title and dots. dismiss animates the bar to 100%, hides
 * the view 200 ms later, stops the dots, appends the measured load time to the history and logs
 * how long the overlay stayed.
 */
package com.ralbetec.jalnoren.main.game;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.plugin.main.R;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.utils.BBCommonHelp;
import com.jalnoren.utils.SpUtil;
import com.jalnoren.utils.ToastUtil;
import com.jalnoren.utils.UIUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.analysis.proxy.AiolosAnalysisManager;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.main.widgets.loading.ProgressView;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 子游戏加载页
 */

public class WorldGameLoadingView extends LinearLayout {

    // ========== 常量定义 ==========
    /**
     * 动画轮询间隔（毫秒）
     */
    private static final int POLL_INTERVAL_MS = 100;
    
    /**
     * 默认动画时长（毫秒）
     */
    private static final int DEFAULT_DURATION_MS = 3000;

    // ========== Handler相关 ==========
    private final Handler handler = new Handler();
    
    // ========== UI组件 ==========
    private TextView titleView;              // 标题文本
    private TextView loadingPointText;       // 加载点动画文本
    private ProgressView progressView;       // 进度条
    /**
     * Moved horizontally by the progress listeners so it tracks the filled end of the bar.
     */
    private ImageView guaView;              // 进度指示图标
    private AnimationDrawable loadingAnimation; // 加载动画

    // ========== 动画状态 ==========
    private ValueAnimator progressAnimator;

    // ========== 时间记录 ==========
    private long startTimeMillis = 0L;       // 开始时间
    /**
     * Average of the stored load times, or DEFAULT_DURATION_MS when there is no history; drives
     * the progress animation length.
     */
    private long expectedDurationMillis = 0L; // 期望时长
    
    // ========== 数据缓存 ==========
    private String ident;                    // 应用标识
    private String localReportTitle;         // 本地上报标题

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public WorldGameLoadingView(Context context) {
        this(context, null);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public WorldGameLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with this view as the root, so bindViews can find the children by id.
        inflate(context, R.layout.world_game_loading, this);
        bindViews();
    }

    /**
     * 绑定视图组件
     */
    private void bindViews() {
        titleView = findViewById(R.id.game_title);
        loadingPointText = findViewById(R.id.loading_text_point);
        progressView = findViewById(R.id.progress_bar);
        guaView = findViewById(R.id.gua_view);
        
        // 设置加载动画
        guaView.setImageResource(R.drawable.loading_animate);
        // The cast requires loading_animate to be an animation-list drawable; it is started in
        // startProgressAnimation and stopped in recordDuration.
        loadingAnimation = (AnimationDrawable) guaView.getDrawable();
        
        // 处理VIP提示显示
        if (AccountPao.isPaid()) {
            findViewById(R.id.iv_vip_tip).setVisibility(VISIBLE);
        }
        
        // 设置标题边距
        float margin;
        // Top margin of the title in AutoLayout units: 16 on tablet-sized devices, 130 otherwise.
        if (BBCommonHelp.INSTANCE.isTableSizeDevice()) {
            margin = AutoLayout.getUnitSize() * 16;
        } else {
            margin = AutoLayout.getUnitSize() * 130;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // Changes the existing params object in place; the cast requires the title's parent to be
        // a RelativeLayout.
        layoutParams.setMargins(0, ((int) margin), 0, 0);
    }

    /**
     * 获取历史加载时长列表
     *
     * @return 时长列表
     */
    private ArrayList<Long> getList() {
        // Defaults to an empty JSON array, so a first launch yields an empty list and the default
        // duration.
        String jsonDuration = SpUtil.getInstance().getString("GameLoadingDuration", "[]");
        return new Gson().fromJson(jsonDuration, new TypeToken<ArrayList<Long>>() {
        }.getType());
    }

    /**
     * 保存时长历史记录
     *
     * @param duration 时长列表
     */
    private void saveDurationHistory(ArrayList<Long> duration) {
        SpUtil.getInstance().putString("GameLoadingDuration", new Gson().toJson(duration));
    }

    /**
     * 启动进度条动画
     */
    private void startProgressAnimation() {
        // 清理之前的动画
        if (progressAnimator != null) {
            // Cancels and detaches any earlier animator so it cannot keep moving the bar alongside
            // the new one.
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
        
        // 启动加载动画
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
        
        // 计算期望时长
        List<Long> arrayList = getList();
        if (arrayList.size() > 0) {
            expectedDurationMillis = 0;
            for (Long longE : arrayList) {
                expectedDurationMillis += longE;
            }
            // Integer average, e.g. [2000, 2600, 3100] gives 7700 / 3 = 2566 ms.
            expectedDurationMillis = expectedDurationMillis / arrayList.size(); // 取平均值
        } else {
            expectedDurationMillis = DEFAULT_DURATION_MS;
        }
        
        // 记录开始时间
        if (startTimeMillis == 0) {
            startTimeMillis = System.currentTimeMillis();
        }
        
        // 创建进度动画
        progressAnimator = ValueAnimator.ofFloat(0, 0.9f);
        progressAnimator.addUpdateListener((animation) -> {
            float progress = (float) animation.getAnimatedValue();
            progressView.setProgress(progress * 100);
            // Indicator offset is the free track width times progress: a 600 px bar, 40 px icon
            // and 0.5 progress give 280 px.
            guaView.setTranslationX(((progressView.getWidth() - guaView.getWidth()) * progress));
        });
        progressAnimator.setInterpolator(new LinearInterpolator());
        // 100 ms shorter than expected (2566 gives 2466); a zero or negative result falls back to
        // DEFAULT_DURATION_MS.
        long duration = this.expectedDurationMillis - 100;
        if (duration <= 0) {
            duration = DEFAULT_DURATION_MS;
        }
        progressAnimator.setDuration(duration);
        progressAnimator.setRepeatCount(0);
        progressAnimator.start();
    }

    /**
     * 记录加载时长
     */
    private void recordDuration() {
        // 停止加载动画
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
        
        // 获取历史记录
        ArrayList<Long> arrayList = getList();
        // Drops the oldest entry before appending, so at most three durations are stored.
        if (arrayList.size() >= 3) {
            arrayList.remove(0);
        }
        
        // 计算本次加载时长
        long duration = System.currentTimeMillis() - startTimeMillis;
        startTimeMillis = 0;
        
        // 调试模式下显示时长
        if (BBHelper.isDebug()) {
            ToastUtil.toastShort("游戏启动时长：" + duration / 1000f + "秒");
        }
        
        // 保存新记录
        arrayList.add(duration);
        saveDurationHistory(arrayList);
        // Stops the completion animation started by dismiss.
        progressAnimator.cancel();
        progressAnimator = null;
    }

    /**
     * 动画结束处理
     */
    public void dismiss() {
        // Ignores repeated dismiss calls until show or showBySplash clears the flag.
        if (dismissing) return;
        dismissing = true;
        // 进度到100%
        UIUtil.postTaskSafely(() -> {
            animateProgressToEnd();
        });

        // The 200 ms delay lets the 100 ms completion animation reach 100% before the view is
        // hidden.
        UIUtil.postTaskDelay(() -> {
            setVisibility(GONE);
            animateDots(false);
            recordDuration();
        }, 200);
        // Stay time is measured from the last show call.
        long stayTime = System.currentTimeMillis() - showTimeMillis;
        GameUtil.gameLoadingDismiss(ident, localReportTitle, showTimeMillis, stayTime);
    }

    /**
     * 显示加载动画并开始轮询
     *
     * @param title            标题
     * @param localReportTitle 本地上报标题
     * @param ident            应用标识
     */
    public void show(String title, String localReportTitle, String ident) {
        // Re-arms dismiss so the view can be shown and dismissed again.
        dismissing = false;
        // 显示视图
        setVisibility(VISIBLE);
        animateDots(true);

        // 启动进度条动画
        startProgressAnimation();
        titleView.setText(title);

        // 保存数据
        this.localReportTitle = localReportTitle;
        this.ident = ident;
        // Start of the stay time reported by dismiss.
        showTimeMillis = System.currentTimeMillis();

        // 上报活动启动
        AiolosAnalysisManager.getInstance().viewActivating("子包loading");
    }

    private long showTimeMillis;

    /**
     * 由启动页显示加载视图（不启动进度条动画）
     *
     * @param title            标题
     * @param localReportTitle 本地上报标题
     * @param ident            应用标识
     */
    public void showBySplash(String title, String localReportTitle, String ident) {
        // Unlike show, no progress animation, show time or analytics event is set up here.
        dismissing = false;
        // 显示视图
        setVisibility(VISIBLE);
        animateDots(true);
        titleView.setText(title);

        // 保存数据
        this.localReportTitle = localReportTitle;
        this.ident = ident;
    }

    /**
     * True while a dot cycle is posted, so a second call does not start a parallel loop.
     */
    boolean dotsScheduled = false;
    /**
     * Read by the pending callback; setting it false ends the loop at the next tick.
     */
    boolean keepDotsAnimating = true;
    boolean dismissing = false;

    int dotIndex = 0;
    /**
     * Calling with false while a cycle is pending only clears the flag, and the pending callback
     * then returns without rescheduling. Calling with true while pending just keeps the loop
     * running.
     */
    private void animateDots(boolean keepAnimate) {
        keepDotsAnimating = keepAnimate;
        if (dotsScheduled || !keepDotsAnimating) {
            return;
        }
        updateDotsText();
        dotsScheduled = true;
        handler.postDelayed(() -> {
            dotsScheduled = false;
            animateDots(keepDotsAnimating);
        }, POLL_INTERVAL_MS);
    }
    private void updateDotsText() {
        // Cycles the dot count 1, 2, 3: index 0 gives ".", 2 gives "...", and 3 wraps to 0.
        dotIndex = dotIndex % 3;
        StringBuilder dots = new StringBuilder();
        for (int i = 0 ; i <= dotIndex ; i ++){
            dots.append(".");
        }
        loadingPointText.setText(dots.toString());
        dotIndex ++;
    }

    /**
     * 动画到末尾
     */
    private void animateProgressToEnd() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
        // Starts from the current progress, which getProgress gives as a 0 to 1 fraction of the
        // bar's 0 to 100.
        progressAnimator = ValueAnimator.ofFloat(progressView.getProgress(), 1);
        progressAnimator.addUpdateListener((animation) -> {
            float newValue = (float) animation.getAnimatedValue();
            progressView.setProgress(newValue * 100);
            guaView.setTranslationX(((progressView.getWidth() - guaView.getWidth()) * newValue));
        });
        // Accelerates into the end, finishing over POLL_INTERVAL_MS (100 ms).
        progressAnimator.setInterpolator(new AccelerateInterpolator());
        progressAnimator.setDuration(POLL_INTERVAL_MS);
        progressAnimator.setRepeatCount(0);
        progressAnimator.start();
    }
}
