/*
 * Base screen for age verification: initData reads the year, the target age (default 16) and the
 * close-button flag from the Intent, then initView styles the close icon, the tips line and the
 * two-coloured content text. initListener wires confirm and close. Confirm asks the subclass's
 * isAgeVerified; a pass hides the content and reports to the callback held by
 * VerifyCallbackHolder, or finishes the page if there is none, and a fail goes through
 * onVerifyFailed. The show sound plays on create, is paused and resumed with the page, and is
 * released on destroy. contentView must be non-null before initView and initListener run, since
 * both dereference it.
 */
package com.jalnoren.plugin.ump.ui;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.jalnoren.app.App;
import com.jalnoren.base.BaseAppActivity;
import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.callback.VerifyCallback;
import com.jalnoren.plugin.ump.manager.UmpAnalytics;
import com.jalnoren.plugin.ump.manager.UmpManager;
import com.jalnoren.plugin.ump.manager.VerifyCallbackHolder;
import com.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.superdo.magina.autolayout.AutoLayout;

import java.util.Calendar;

/**
 * UMP 验证基础 Activity
 * <p>
 * 封装年龄验证的公共逻辑，供 [UmpVerifyAgeSelectActivity] 和 [UmpVerifyAgeInputActivity] 继承使用
 *
 */
public abstract class BaseUmpVerifyActivity extends BaseAppActivity {

    /**
     * Log tag used by logDebug.
     */
    protected final static String TAG = "BaseUmpVerifyActivity";

    // ─── Intent Key ──────────────────────────────────
    /** 年龄（默认 16） */
    public static final String KEY_AGE = "KEY_AGE";
    /** 是否显示关闭按钮 */
    public static final String KEY_SHOW_CLOSE = "KEY_SHOW_CLOSE";

    // ─── 公共字段 ──────────────────────────────────
    /** 当前年份 */
    protected int currentYear;
    /** 传入的年龄 */
    protected int age;
    /** 是否显示关闭按钮 */
    protected boolean showClose;
    /** 内容 View（用于控制可见性） */
    protected View contentView;
    /** 验证框 View（用于抖动动画） */
    protected View verifyRoot;

    /** 失败次数，累计 3 次触发提示音 */
    private int failCount = 0;
    /** 失败提示音播放间隔 */
    private final static int failSoundInterval = 3;

    // ─── 抽象/可重写方法 ──────────────────────────────────

    /** 子类实现：验证失败后更新 UI */
    protected abstract void updateVerifyUi();

    /** 行数阈值，内容行数达到后减小行间距 */
    protected abstract int getLineLimit();

    /**
     * 验证失败公共处理（抖动 + 调用子类 UI 更新 + 失败提示音）
     */
    protected void onVerifyFailed() {
        // 失败次数累计
        failCount++;
        // 抖动动画
        shakeVerifyRoot();
        // 子类更新 UI
        updateVerifyUi();
        // 到达间隔播放提示音
        if (failCount >= failSoundInterval) {
            // Resetting here makes the sound play on every third failure: failCount goes 1, 2, 3,
            // plays, drops to 0, then 1, 2, 3 again.
            failCount = 0;
            SoundUtil.get().playEffect(R.raw.ump_verify_show);
        }
        // 上报失败埋点
        UmpAnalytics.recordFormResult("\u5931\u8d25");
    }

    /**
     * verifyRoot is looked up lazily inside contentView on the first failure and then reused.
     */
    private void shakeVerifyRoot() {
        if (verifyRoot == null) {
            verifyRoot = contentView.findViewById(R.id.ump_verify_root);
        }
        // Moves the box left 10, right 10 and back to 0 over 100 ms, so it always comes to rest at
        // its layout position.
        ObjectAnimator shake = ObjectAnimator.ofFloat(verifyRoot, "translationX", -10f, 10f, 0f);
        shake.setDuration(100);
        shake.start();
    }

    // ─── 公共方法 ──────────────────────────────────

    /** 根据 showClose 更新关闭按钮状态 */
    protected void updateCloseIcon() {
        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift when the
        // flag changes.
        contentView.findViewById(R.id.ump_verify_ic_close).setVisibility(showClose ? View.VISIBLE : View.INVISIBLE);
    }

    /** 应用提示文字样式：在最前面加红色 * */
    protected void applyTipsStyle() {
        // Prepends a coloured star to whatever text the layout already holds; any exception is
        // printed and swallowed, so a styling failure does not abort initView.
        try {
            TextView txtTips = contentView.findViewById(R.id.ump_verify_txt_tips);
            CharSequence sourceText = txtTips.getText();
            SpannableStringBuilder spanStr = new SpannableStringBuilder();
            SpannableString redStar = new SpannableString("*");
            // INCLUSIVE_EXCLUSIVE ends the colour span at the star, so the tip text appended after
            // it keeps its own colour.
            redStar.setSpan(new ForegroundColorSpan(Color.parseColor("#F96464")), 0, redStar.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanStr.append(redStar);
            spanStr.append(sourceText);
            txtTips.setText(spanStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 应用内容文字区域样式 */
    protected void applyContentStyle() {
        try {
            String part1 = getString(R.string.ump_txt_content_part_1);
            String part2 = getString(R.string.ump_txt_content_part_2);
            // Each part gets its own colour span over its full length before the two are joined.
            SpannableString spanContent1 = new SpannableString(part1);
            spanContent1.setSpan(new ForegroundColorSpan(Color.parseColor("#4B5A95")), 0, spanContent1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableString spanContent2 = new SpannableString(part2);
            spanContent2.setSpan(new ForegroundColorSpan(Color.parseColor("#13AEFE")), 0, spanContent2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            SpannableStringBuilder spanStr = new SpannableStringBuilder();
            spanStr.append(spanContent1).append(spanContent2);
            final TextView txtContent = contentView.findViewById(R.id.ump_verify_txt_content);
            txtContent.setText(spanStr);
            TextPaint paint = txtContent.getPaint();
            // Fake bold is set on the paint, so it applies to the whole text regardless of spans.
            paint.setFakeBoldText(true);
            // Posted because the line count is only known once the TextView has laid out the new
            // text.
            txtContent.post(() -> {
                // For example, with getLineLimit() returning 4, four lines get spacing 40 instead
                // of 50, and five or more lines also drop the text size to 36 px.
                int lineCount = txtContent.getLineCount();
                // 超过行数上限减少行间距（50 → 40）
                applyLineSpacing(lineCount >= getLineLimit() ? 40 : 50, txtContent);
                // 5 行及以上字号减小为 36
                if (lineCount >= 5) {
                    txtContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 36f);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes each line's total height equal to unit size × lineSpacingDp by adding the difference
     * from the font height; e.g. unit 1.5 and 40 give 60 px, and with a 48 px font height 12 px
     * extra is added. Nothing changes when they are already equal.
     */
    private void applyLineSpacing(int lineSpacingDp, TextView textView) {
        int lineSpacing = (int) (AutoLayout.getUnitSize() * lineSpacingDp);
        int textHeight = textView.getPaint().getFontMetricsInt(null);
        if (lineSpacing != textHeight) {
            textView.setLineSpacing(lineSpacing - textHeight, 1f);
        }
    }

    // ─── 生命周期 ──────────────────────────────────

    @Override
    protected void initData() {
        super.initData();
        // Stored for subclasses to compare against the entered birth year.
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        age = getIntent().getIntExtra(KEY_AGE, 16);
        showClose = getIntent().getBooleanExtra(KEY_SHOW_CLOSE, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // All three steps look up views inside contentView.
        updateCloseIcon();
        applyTipsStyle();
        applyContentStyle();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both views must exist in contentView, or findViewById returns null here.
        contentView.findViewById(R.id.ump_verify_btn_confirm).setOnClickListener(v -> onConfirm());
        contentView.findViewById(R.id.ump_verify_ic_close).setOnClickListener(v -> onClose());
    }

    /** Subclasses: whether the entered birth year meets {@link #age}. */
    protected abstract boolean isAgeVerified();

    /** Confirm: a pass goes to the callback (or closes the page without one); otherwise a failure. */
    private void onConfirm() {
        // On a pass the content is hidden first; the callback gets passed = true and closed =
        // false.
        if (isAgeVerified()) {
            hideContentView();
            VerifyCallback callback = VerifyCallbackHolder.getInstance().getCallback();
            if (callback != null) {
                callback.onVerifyResult(this, true, false);
            } else {
                finish();
            }
        } else {
            onVerifyFailed();
        }
    }

    /** Close: goes to the callback (or closes the page without one). */
    private void onClose() {
        VerifyCallback callback = VerifyCallbackHolder.getInstance().getCallback();
        if (callback != null) {
            // Flags reversed from confirm: not passed, closed by the user.
            callback.onVerifyResult(this, false, true);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plays the same effect that onVerifyFailed repeats on every third failure.
        SoundUtil.get().playEffect(R.raw.ump_verify_show);
        // 上报埋点
        UmpAnalytics.recordLaunchScene();
    }

    /**
     * Empty on purpose: the back key does nothing, so the page only ends through confirm, close or
     * the callback.
     */
    @Override
    public void onBackPressed() {
        // 禁止返回键
    }

    @Override
    protected void onDestroy() {
        // Releases the effect and clears the sound-playing flag that startVerifyActivity set to
        // true.
        super.onDestroy();
        // 释放音效
        SoundUtil.get().releaseEffect();
        // 重置音效播放标记
        UmpManager.getInstance().setSoundPlaying(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses sound while the page is in the background; onResume restarts it.
        SoundUtil.get().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundUtil.get().onResume();
    }

    /** 隐藏内容区域 */
    protected void hideContentView() {
        // Null-checked because onConfirm can call this independently of initView.
        if (contentView != null) {
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    // ─── 静态启动方法 ──────────────────────────────────

    /**
     * 根据 useSelect 启动对应的验证页面
     * <p>
     * - true：启动年龄选择页面（[UmpVerifyAgeSelectActivity]）
     * - false：启动生日输入页面（[UmpVerifyAgeInputActivity]）
     * <p>
     * age/showClose 作为 Intent extra 传递给子类
     */
    public static void startVerifyActivity(int age, boolean useSelect, boolean showClose) {
        // With no current activity nothing is launched, and neither the show count nor the sound
        // flag is touched.
        Activity curAct = App.get().getCurAct();
        if (null != curAct) {
            Intent intent;
            if (useSelect) {
                intent = new Intent(curAct, UmpVerifyAgeSelectActivity.class);
            } else {
                intent = new Intent(curAct, UmpVerifyAgeInputActivity.class);
            }
            intent.putExtra(KEY_AGE, age);
            intent.putExtra(KEY_SHOW_CLOSE, showClose);
            // The show count and the sound flag are updated only when a page is actually started.
            UmpManager.getInstance().incrementShowCount();
            UmpManager.getInstance().setSoundPlaying(true);
            curAct.startActivity(intent);
        }
    }

    // ─── 工具日志 ──────────────────────────────────

    protected void logDebug(String msg) {
        // Logs under TAG through LogUtil at debug level.
        LogUtil.d(TAG, msg);
    }
}
