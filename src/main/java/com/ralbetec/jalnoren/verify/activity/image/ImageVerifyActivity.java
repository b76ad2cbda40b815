/*
 * Drives an image-choice verification dialog. Intent extras pick the title kind, verify type,
 * request code and voice, and loadData hands them to ImageVerifyViewModel before starting it. The
 * ViewModel publishes the title, question text and answer images through LiveData. The observers
 * here render them, mark correct picks, reset the answers after a wrong pick or refresh, and end
 * the screen when a final result arrives. Two flags gate input: ready turns true one second after
 * views are bound, and touchEnabled is cleared for one second after each refresh. Every close path
 * goes through finishVerify, which sets finished so that later clicks are ignored.
 */
package com.ralbetec.jalnoren.verify.activity.image;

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
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.activity.ViewModelActivity;
import com.ralbetec.jalnoren.verify.base.analytics.Analytics;
import com.ralbetec.jalnoren.verify.bean.TitleInfo;
import com.ralbetec.jalnoren.verify.repository.AnswerIds;
import com.ralbetec.jalnoren.verify.utils.ActivityTracker;
import com.ralbetec.jalnoren.verify.utils.OrientationUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片验证界面
 */
public class ImageVerifyActivity extends ViewModelActivity<ImageVerifyViewModel> implements View.OnClickListener {
    //标题相关
    public TextView questionView;//验证问题显示

    //答案相关
    public List<ImageView> answerViews;//答案按钮视图集合
    /**
     * Filled in AnswerIds.markViewIds order, parallel to answerViews, so index i in both lists
     * refers to the same answer slot.
     */
    public List<ImageView> answerMarks;//答案按钮遮罩

    //图片相关
    public RelativeLayout rootLayout, markLayout, verifyBgLayout;
    public ImageView closeButton;
    public ImageView refreshButton;

    //数据相关
    public String title;
    public int titleKind;
    public int verifyType, requestCode, voiceId;
    /**
     * Cleared for one second after a refresh; while it is false, the refresh button's touch
     * listener consumes events, so no new refresh starts.
     */
    public boolean touchEnabled = true;//是否响应点击刷新按钮

    public AutoStrokeTextView titleView;//刷新题目部分
    /**
     * ready becomes true one second after initViews, and finishVerify and answer clicks do nothing
     * before then. finished is set once the screen starts closing and makes onClick ignore every
     * later click.
     */
    public boolean ready, finished;

    /**
     * These static helpers let the anonymous touch listeners read the activity's state and trigger
     * a refresh.
     */
    public static boolean isTouchEnabled(ImageVerifyActivity activity) {
        return activity.touchEnabled;
    }

    public static boolean isReady(ImageVerifyActivity activity) {
        return activity.ready;
    }

    public static void refreshAfterTouch(ImageVerifyActivity activity) {
        activity.reloadQuestion();
    }

    private void setAnswerImage(ImageView imageView, String imageName) {
        //取出与之对应的图片
        int imageId = getResources().getIdentifier(imageName, "drawable", getPackageName());
        // The image is looked up by resource name at runtime in this package's drawables, so the
        // names in the answer items must match drawable resource names.
        imageView.setImageDrawable(ContextCompat.getDrawable(this.getApplicationContext(), imageId));
        //设置动画效果
        Animation scaleAnim = new ScaleAnimation(.1f, 1.1f, .1f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The view grows from 10% to 110% around its centre in 150 ms; with no fill-after set, it
        // returns to its normal size when the animation ends.
        scaleAnim.setDuration(150);
        imageView.startAnimation(scaleAnim);
    }

    private void updateTitleText(TitleInfo titleInfo) {
        // Posted so the line count is read after the text has been laid out. If the title wraps to
        // two or more lines, the size drops to 36 and, when titleInfo is given, the sub text
        // replaces the title.
        titleView.post(() -> {
            if (titleView.getLineCount() >= 2) {
                titleView.setTextUnitSize(36);
                if (titleInfo != null) {
                    titleView.setText(titleInfo.getSubText());
                }
            }
        });
    }

    /**
     * 题目展示
     */
    private void showQuestion(TitleInfo titleInfo) {
        // A custom title from VerifyConfig wins over the question title and is shown only once: it
        // is cleared right away, so the next question falls back to titleInfo.
        if (!TextUtils.isEmpty(VerifyConfig.get().getTitle())) {
            //展示自定义的title文案
            titleView.setText(VerifyConfig.get().getTitle());
            VerifyConfig.get().setTitle("");
            return;
        }

        if (titleInfo == null) {
            return;
        }

        //根据标题类型展示
        switch (titleKind) {
            // Kinds 1 and 2 keep the current text size, and kind 7 shows the banner title from the
            // intent. Every other kind, including the default 0, uses the 44-unit large title.
            case 1:
            case 2:
                showNormalQuestion(titleInfo);
                break;
            case 7:
                showBannerTitle();
                break;
            default:
                showLargeQuestion(titleInfo);
                break;
        }
    }

    /**
     * 专题图验证标题展示
     */
    private void showBannerTitle() {
        // With no TITLE extra, the banner text comes from a string resource at size 44. Passing
        // null to updateTitleText means a wrapping banner only shrinks and keeps its text.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.verify_title_pay_banner);
            titleView.setTextUnitSize(44);
        }
        titleView.setText(title);
        updateTitleText(null);
    }

    /**
     * 大标题展示
     */
    private void showLargeQuestion(TitleInfo titleInfo) {
        titleView.setTextUnitSize(44);
        titleView.setText(titleInfo.getText());
        updateTitleText(titleInfo);
    }

    /**
     * 普通标题展示
     */
    private void showNormalQuestion(TitleInfo titleInfo) {
        titleView.setText(titleInfo.getText());
        updateTitleText(titleInfo);
    }

    /**
     * 重新加载题目
     */
    private void reloadQuestion() {
        try{
            if (viewModel != null) {
                viewModel.refreshQuestion();
            }
            // Refresh is locked for one second after each request, so rapid taps cannot load
            // several question sets in a row.
            touchEnabled = false;
            rootLayout.postDelayed(() -> touchEnabled = true, 1000);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 解析匹配传递参数
     */
    @Override
    public void parseIntent() {
        super.parseIntent();
        // Defaults when an extra is missing: title kind 0, verify type 3, request code 272 and
        // voice id -1. The ViewModel treats -1 as no voice passed in.
        titleKind = getIntent().getIntExtra("TITLE_KIND", 0);
        title = getIntent().getStringExtra("TITLE");
        verifyType = getIntent().getIntExtra("VERIFY_TYPE", 3);
        requestCode = getIntent().getIntExtra("REQUEST_CODE", 272);
        voiceId = getIntent().getIntExtra("VOICE_ID", -1);
    }

    /**
     * 读取ViewModel中数据并提供给其赋值
     */
    @Override
    public void loadData() {
        //给ViewModel中的变量赋值
        viewModel.setTitleKind(titleKind);
        // All four setters must run before init, because init reads the title kind, voice id,
        // verify type and request code they store.
        viewModel.setVerifyType(verifyType);
        viewModel.setRequestCode(requestCode);
        viewModel.setVoiceId(voiceId);
        //启动数据加载
        viewModel.init();
    }

    /**
     * 监听viewModel的事件回调
     */
    @Override
    public void observeViewModel() {
        super.observeViewModel();

        viewModel.getQuestionText().observe(this, text -> {
            questionView.setVisibility(View.VISIBLE);
            questionView.setText(text);
        });

        viewModel.getAnswers().observe(this, answerItems -> {
            // Answer i is drawn into answerViews slot i, so the item order in the question must
            // follow the AnswerIds order that clickAnswer also uses.
            for(int i = 0; i < answerViews.size(); i++){
                setAnswerImage(answerViews.get(i), answerItems.get(i).getImageName());
            }
        });

        viewModel.getSelectedAnswer().observe(this, seleteIndex -> {
            if(answerMarks != null && answerMarks.get(seleteIndex) != null){
                // A correct pick is marked and made unclickable, so the same answer cannot be
                // counted twice toward the correct count.
                answerMarks.get(seleteIndex).setVisibility(View.VISIBLE);
                answerMarks.get(seleteIndex).setImageResource(R.drawable.verify_image_bg_select);
            }
            if(answerViews != null && answerViews.get(seleteIndex) != null){
                answerViews.get(seleteIndex).setClickable(false);
            }
        });

        viewModel.getVerifyResult().observe(this, isCorrect -> {
            int resultCode;
            // A false result shows the lock tip, calls VerifyConfig.ipcLock and closes with code
            // 0. A success closes with 1 and, only for request code 276, also records the traffic
            // success event.
            if(!isCorrect){//答错了，触发
                ToastUtil.showToastLong(getString(R.string.verify_fail_lock_tip));
                VerifyConfig.ipcLock();
                resultCode = 0;
            }else{
                if (requestCode == 276) {
                    Analytics.get().trafficVerifySuccess();
                }
                resultCode = 1;
            }
            finishVerify(resultCode);
        });

        // After a wrong pick or a refresh, the marks are cleared and every answer is disabled for
        // one second, so a quick tap cannot land on the new set right away.
        viewModel.getAnswerReset().observe(this, o -> {
            //底部图片按钮都重置为无遮罩背景
            for(ImageView markView: answerMarks){
                markView.setImageResource(R.drawable.verify_bg_answer_image_normal);
            }
            for(ImageView answerView: answerViews){
                answerView.setClickable(false);
            }
            rootLayout.postDelayed(() -> {
                for(ImageView answerView: answerViews){
                    answerView.setClickable(true);
                }
            }, 1000);
        });

        viewModel.getQuestion().observe(this, titleInfo -> {
            if(titleInfo != null){
                showQuestion(titleInfo);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        rootLayout = findViewById(R.id.rl_rootview);
        markLayout = findViewById(R.id.rl_mark);
        verifyBgLayout = findViewById(R.id.iv_verify_bg);
        closeButton = findViewById(R.id.iv_close_btn);
        questionView = findViewById(R.id.tv_question);

        refreshButton = findViewById(R.id.iv_refresh_btn);
        titleView = findViewById(R.id.tvTitle);

        answerViews = new ArrayList<>();
        // Starts the one-second delay that sets ready, counted from when the views are bound.
        rootLayout.postDelayed(() -> ready = true, 1000);
        for(int id: AnswerIds.answerViewIds){
            ImageView imageView = findViewById(id);
            answerViews.add(imageView);
        }

        answerMarks = new ArrayList<>();
        for(int id: AnswerIds.markViewIds){
            ImageView imageView = findViewById(id);
            answerMarks.add(imageView);
        }

        setListeners();
    }

    @Override
    public int getLayoutId() {
        // The portrait or landscape layout is chosen once, at creation, from the current
        // orientation.
        if(OrientationUtil.getInstance().isLandscape(this)){
            return R.layout.verify_activity_lanscape;
        }
        return R.layout.verify_activity_portrait;
    }

    private void setListeners() {
        markLayout.setOnClickListener(this);
        verifyBgLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        closeButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Before ready, touches on the close button are consumed, so neither the press
                // effect nor its click runs.
                if (!isReady(ImageVerifyActivity.this)) return true;
                //按下背景效果
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setScaleX(0.8f);
                    view.setScaleY(0.8f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                }
                return false;
            }
        });

        refreshButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While refresh is locked, touches are consumed entirely. Otherwise the button
                // shrinks on press, and the refresh itself runs here on release or cancel, not in
                // onClick, which has no branch for this button.
                if (!isTouchEnabled(ImageVerifyActivity.this)) return true;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setScaleX(0.8f);
                    view.setScaleY(0.8f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    view.setScaleX(1.0f);
                    view.setScaleY(1.0f);
                    refreshAfterTouch(ImageVerifyActivity.this);
                }
                return false;
            }
        });

        for (ImageView answerBtn : answerViews) {
            answerBtn.setOnClickListener(this);
        }
    }

    /**
     * 执行finish验证框
     */
    public void finishVerify(int code){
        // Before ready, this returns without closing, so a back press or a final result in the
        // first second is dropped.
        if(!ready) return;
        finished = true;
        finishWithResult(code);
    }

    @Override
    public void onBackPressed() {
        finishVerify(-1);
    }

    @Override
    public void onClick(View v) {
        if(finished) return;

        int viewId = v.getId();

        if (viewId == R.id.iv_close_btn) {
            // The close button also notifies the tracker and logs a cancel with the current type,
            // request code and title kind before closing with -1. A tap on the mark area closes
            // with -1 without these steps.
            ActivityTracker.getInstance().dismissVerify(this);
            Analytics.get().cancel(verifyType, requestCode, titleKind);
            finishVerify(-1);
        } else if (viewId == R.id.rl_mark) {//点击验证框外区域，关闭验证框
            finishVerify(-1);
        } else if (viewId == R.id.iv_answer_1 || viewId == R.id.iv_answer_2 || viewId == R.id.iv_answer_3
                || viewId == R.id.iv_answer_4 || viewId == R.id.iv_answer_5 || viewId == R.id.iv_answer_6) {
            if (ready) {
                // The view id is passed as it is; the ViewModel maps it to an answer position
                // through AnswerIds.
                viewModel.clickAnswer(viewId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.get().viewActivating("验证框");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityTracker.getInstance().release();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.getInstance().pause();
    }
}
