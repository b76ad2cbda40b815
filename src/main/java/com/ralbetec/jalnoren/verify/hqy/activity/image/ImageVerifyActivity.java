/*
 * Runs the image-choice verification screen: it reads its settings from the launching Intent,
 * passes them to ImageVerifyViewModel and starts loading, then draws whatever the view model
 * publishes through LiveData (title, answer images, chosen-answer highlights, resets and the final
 * result). Taps on answer images send the view id to viewModel.checkAnswer. The view model turns
 * that id back into a slot using the same IntArrayConstants.EMPTY_INTS_FIRST order that builds
 * answerViews here, so view index and answer index always match. The ready flag turns true 1000 ms
 * after initialize and gates exits, answer taps and close-button touches. The title comes from a
 * one-shot VerifyConfig title, then the Intent title, then the question bean chosen by titleKind.
 */
package com.ralbetec.jalnoren.verify.hqy.activity.image;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.hqy.R;
import com.ralbetec.jalnoren.verify.hqy.VerifyConfig;
import com.ralbetec.jalnoren.verify.hqy.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.hqy.bean.AnswerItem;
import com.ralbetec.jalnoren.verify.hqy.bean.CounterBean;
import com.ralbetec.jalnoren.verify.hqy.repository.IntArrayConstants;
import com.ralbetec.jalnoren.verify.hqy.utils.OrientationHelper;
import com.ralbetec.jalnoren.verify.hqy.utils.VerifyHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片验证框
 */
public class ImageVerifyActivity extends ViewModelActivity<ImageVerifyViewModel> implements View.OnClickListener {

    /**
     * Stays false until 1000 ms after initialize. While it is false, exitWithResult does nothing,
     * answer taps are dropped and close-button touches are swallowed.
     */
    public boolean ready = false;
    /**
     * Set only by exitWithResult. Once it is true, onClick ignores every later tap.
     */
    public boolean answered = false; // 点击关闭防重入

    public RelativeLayout rootLayout, maskLayout, bgLayout;
    public ImageView closeButton, refreshButton;
    public TextView questionView;

    /**
     * Both lists are filled in id-array order, so index i in each list is the same answer slot as
     * index i in the view model's answer list.
     */
    public List<ImageView> answerViews;
    public List<ImageView> answerBgViews;
    public AutoStrokeTextView titleView;

    public int titleKind;
    public int verifyType;
    public int requestCode;
    public int voiceId;
    public String title;
    /**
     * Cleared for 1000 ms after each refresh so that quick repeated taps cannot trigger several
     * refreshes.
     */
    public boolean touchEnabled = true;

    @Override
    public int getLayout() {
        if (OrientationHelper.getInstance().isLandscape(this)) {
            return R.layout.hqy_verify_activity_lanscape;
        }
        return R.layout.hqy_verify_activity_portrait;
    }

    @Override
    public void handleIntent() {
        super.handleIntent();
        Intent intent = getIntent();
        // Missing extras fall back to TITLE_KIND 0, VERIFY_TYPE 3, REQUEST_CODE 272 and VOICE_ID
        // -1. TITLE may be null, and showTitle then skips it.
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        title = intent.getStringExtra("TITLE");
        verifyType = intent.getIntExtra("VERIFY_TYPE", 3);
        requestCode = intent.getIntExtra("REQUEST_CODE", 272);
        voiceId = intent.getIntExtra("VOICE_ID", -1);
    }

    @Override
    public void initData() {
        // These fields must already be set by handleIntent. loadVerify comes last because it reads
        // titleKind and voiceId and publishes the first question at once.
        viewModel.setTitleKind(titleKind);
        viewModel.setVerifyType(verifyType);
        viewModel.setRequestCode(requestCode);
        viewModel.setVoiceId(voiceId);
        viewModel.loadVerify();
    }

    @Override
    public void initObserve() {
        super.initObserve();
        // 监听文字数据
        viewModel.getTitleData().observe(this, spannableString -> {
            questionView.setVisibility(View.VISIBLE);
            questionView.setText(spannableString);
        });
        // 监听答案图片列表
        viewModel.getAnswerListData().observe(this, answerItems -> {
            // The loop runs over answerViews, so the answer list must hold at least as many items
            // as there are answer views, or get throws.
            for (int index = 0; index < answerViews.size(); index++) {
                // 根据名称替换图片
                AnswerItem item = answerItems.get(index);
                setAnswerImage(answerViews.get(index), item.getName());
            }
        });

        viewModel.getSelectedIndexData().observe(this, integer -> {
            //选择后的背景更改
            if (answerBgViews != null && answerBgViews.get(integer) != null) {
                answerBgViews.get(integer).setVisibility(View.VISIBLE);
                answerBgViews.get(integer).setImageResource(R.drawable.hqy_verify_image_bg_select);
            }
            //选择后不可重复点击
            if (answerViews != null && answerViews.get(integer) != null) {
                // Making the view non-clickable stops a second tap on an answer already found from
                // counting it again.
                answerViews.get(integer).setClickable(false);
            }
        });

        // true means every correct answer was found and gives result 1. false means the error
        // limit was reached: it shows the lock toast and gives result 0.
        viewModel.getLockData().observe(this, aBoolean -> {
            int resultCode = 0;
            if (!aBoolean) {
                ToastUtil.showToastLong(getString(R.string.hqy_verify_fail_lock_tip));
                VerifyConfig.ipcLock();
            } else {
                // The success analytics call is made only when the request code is 276.
                if (requestCode == 276) {
                    Analytics.get().trafficVerifySuccess();
                }
                resultCode = 1;
            }
            exitWithResult(resultCode);
        });

        // Fires after a wrong answer or a refresh. It clears the highlights and blocks all answer
        // taps for 1000 ms, then makes every answer clickable again, which also undoes the
        // per-answer locks set on correct picks.
        viewModel.getResetData().observe(this, aBoolean -> {
            for (ImageView bgView : answerBgViews) {
                bgView.setImageResource(R.drawable.hqy_verify_bg_answer_image_normal);
            }
            for (ImageView answerView : answerViews) {
                answerView.setClickable(false);
            }
            rootLayout.postDelayed(() -> {
                for (ImageView answerView : answerViews) {
                    answerView.setClickable(true);
                }
            }, 1000);
        });

        viewModel.getQuestionData().observe(this, textInfoBean -> {
            if (null != textInfoBean) {
                showTitle(textInfoBean);
            }
        });

    }

    @Override
    public void initialize() {
        super.initialize();
        rootLayout = findViewById(R.id.verify_id_root_view);
        maskLayout = findViewById(R.id.verify_id_rl_mask);
        bgLayout = findViewById(R.id.iv_verify_bg);//背景不能点击
        closeButton = findViewById(R.id.iv_close_btn);
        questionView = findViewById(R.id.tv_question);
        refreshButton = findViewById(R.id.iv_refresh_btn);
        titleView = findViewById(R.id.tvTitle);
        answerViews = new ArrayList<>();

        rootLayout.postDelayed(() -> ready = true, 1000);

        // EMPTY_INTS_FIRST lists the answer image view ids. Its order sets each slot index, and
        // checkAnswer relies on that same order.
        for (int i : IntArrayConstants.EMPTY_INTS_FIRST) {
            ImageView view = findViewById(i);
            answerViews.add(view);
        }
        answerBgViews = new ArrayList<>();
        // EMPTY_INTS_SECOND lists the matching highlight views in the same slot order.
        for (int i : IntArrayConstants.EMPTY_INTS_SECOND) {
            ImageView view = findViewById(i);
            answerBgViews.add(view);
        }

        bindListeners();
    }

    private void bindListeners() {
        maskLayout.setOnClickListener(this);
        bgLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true before ready consumes the touch, so no click reaches onClick.
                if (!ready) {
                    return true;
                }
                // Shrinks to 0.8 while pressed and restores on release or cancel. Returning false
                // lets normal click handling go on, so onClick still gets the tap.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.8f);
                    v.setScaleY(0.8f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                }
                return false;
            }
        });

        refreshButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While touchEnabled is false the touch is consumed, so a refresh cannot start.
                if (!touchEnabled) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.setScaleX(0.8f);
                    v.setScaleY(0.8f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    v.setScaleX(1.0f);
                    v.setScaleY(1.0f);
                    // The refresh is triggered here, on touch release, because onClick has no
                    // branch for the refresh button.
                    lockTouchBriefly();
                }
                return false;
            }

        });

        for (ImageView answerView : answerViews) {
            answerView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (answered) {
            return;
        }
        // The view id is passed to checkAnswer, which maps it to the answer slot.
        int srcId = v.getId();
        int id = v.getId();

        if (id == R.id.iv_close_btn) {
            // The close path goes through VerifyHelper.cancelVerify instead of exitWithResult, so
            // answered is not set here.
            VerifyHelper.getInstance().cancelVerify(this);
            //关闭
            Analytics.get().cancel(verifyType, requestCode, titleKind);
        } else if (id == R.id.verify_id_rl_mask) {
            // Tapping the mask gives the same result, -1, as the back key.
            exitWithResult(-1);
        } else if (id == R.id.iv_answer_1 || id == R.id.iv_answer_2 || id == R.id.iv_answer_3 ||
                id == R.id.iv_answer_4 || id == R.id.iv_answer_5 || id == R.id.iv_answer_6) {
            // Answer taps before ready are dropped, so the player cannot answer during the first
            // 1000 ms.
            if (ready) {
                //结果请求
                viewModel.checkAnswer(srcId);
            }

        } else if (id == R.id.iv_verify_bg) {
            // 点击背景不做处理
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        VerifyHelper.getInstance().release();
    }

    @Override
    public void onBackPressed() {
        // Before ready this does nothing, so back is ignored during the first second.
        exitWithResult(-1);
    }

    public void exitWithResult(int resultCode) {
        if (!ready) {
            return;
        }
        // Set before closing so that no other click can start a second exit.
        answered = true;
        closeVerify(resultCode);
    }

    private void setAnswerImage(ImageView targetView, String name) {
        // name must match a drawable resource in this package for the lookup to return a usable
        // id.
        int imgRes = getResources().getIdentifier(name, "drawable", getPackageName());
        targetView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), imgRes));
        // Grows the image from 10% to 110% around its centre over 150 ms, then it snaps back to
        // normal size because fillAfter is not set.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.1f, 1.1f, 0.1f, 1.1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(150);//设置动画持续时间
        targetView.startAnimation(scaleAnimation);
    }


    @Override
    public void onPause() {
        super.onPause();
        VerifyHelper.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.get().viewActivating("验证框");
    }

    /**
     * 刷新题目后，短暂锁住刷新按钮，防止多次点击
     */
    private void lockTouchBriefly() {
        // The refresh runs first, then the button is locked for 1000 ms. Any exception is only
        // printed.
        try {
            if (viewModel != null) {
                viewModel.refreshQuestion();
            }
            touchEnabled = false;
            rootLayout.postDelayed(() -> touchEnabled = true, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTitle(CounterBean bean) {
        // A non-empty VerifyConfig title wins and is cleared after use, so it applies to one
        // showing only. Next comes the Intent title, and only then the bean.
        String showTitle = VerifyConfig.get().getTitle();
        if (!TextUtils.isEmpty(showTitle)) {
            titleView.setText(String.valueOf(showTitle));
            VerifyConfig.get().setTitle("");
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            return;
        }
        if (bean == null) {
            return;
        }
        // Kinds 1 and 2 show the bean title at the current size, kind 7 shows the banner text, and
        // every other kind shows the bean title at size 44.
        switch (titleKind) {
            case 1:
            case 2:
                showPlainTitle(bean);
                break;
            case 7:
                showPayBannerTitle();
                break;
            default:
                showQuestionTitle(bean);
                break;
        }
    }

    private void showPayBannerTitle() {
        // With no title, the default banner string is stored in the title field. A later showTitle
        // call then takes the Intent-title branch and never reaches this method.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_title_pay_banner);
            titleView.setTextUnitSize(44);
        }
        titleView.setText(title);
        shrinkTitle(null);
    }

    private void showPlainTitle(CounterBean bean) {
        titleView.setText(bean.getTitleRes());
        shrinkTitle(bean);
    }

    private void showQuestionTitle(CounterBean bean) {
        titleView.setTextUnitSize(44);
        titleView.setText(getString(bean.getTitleRes()));
        shrinkTitle(bean);
    }

    private void shrinkTitle(CounterBean bean) {
        // Posting waits for layout so getLineCount is measured. If the text wraps to two or more
        // lines, the size drops to 36 and a bean's short title replaces the text. The banner
        // passes null, so only its size shrinks.
        titleView.post(() -> {
            if (titleView.getLineCount() >= 2) {
                titleView.setTextUnitSize(36);
                if (bean != null) {
                    titleView.setText(getString(bean.getShortTitleRes()));
                }
            }
        });
    }
}
