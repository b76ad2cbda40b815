/*
 * Base activity for the verification screens: it builds a ViewModel, inflates a layout and reports
 * a single pass, fail or cancel result. onCreate runs a fixed chain: subclasses read intent extras
 * in parseIntent, then the ViewModel is created, the layout set, views bound and observers
 * attached, so each hook can rely on the ones before it. loadData runs once, from the first
 * onResume, after both the activity and its window exist. The usual close path is
 * finishWithResult, which stores the code in resultCode, reports it through VerifyManager and
 * finishes with an exit animation.
 */
package com.ralbetec.jalnoren.verify.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.BaseActivity;
import com.ralbetec.jalnoren.verify.R;
import com.ralbetec.jalnoren.verify.VerifyConfig;
import com.ralbetec.jalnoren.verify.manager.VerifyManager;
import com.ralbetec.jalnoren.verify.utils.ActivityTracker;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 通过ViewModel实现添加关联
 */
public abstract class ViewModelActivity<VM extends ViewModel> extends BaseActivity {

    public static final String TAG = "ViewModelActivity";

    /**
     * Set in onCreate by initViewModel and cleared in onDestroy, so subclasses must not use it
     * after destruction.
     */
    public VM viewModel;

    public boolean hasResumed;//标识是否OnResume过，待是Activity和Window均创建才执行业务逻辑

    public ViewModelProvider viewModelProvider;

    // -1 取消，0 失败，1 通过
    public int resultCode = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception in the setup chain is printed and the gate ends with a fail result, as
        // later steps assume every earlier one ran.
        try{
            enableDefaultPendingTransition(false);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            parseIntent();
            initViewModel();
            setContentView(getLayoutId());
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            initViews();
            observeViewModel();
            // Runs last, so the button is added to the decor view after the content and is drawn
            // on top of it.
            addDebugButton();
        }catch (Exception e){
            e.printStackTrace();
            finishWithResult(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityTracker.getInstance().pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityTracker.getInstance().resume();
        hideNavigation();
        try{
            // The flag makes loadData run only on the first resume; later resumes, such as
            // returning from another screen, skip it.
            if (!hasResumed) {
                hasResumed = true;
                loadData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityTracker.getInstance().pause();
    }

    /**
     * 为viewModel注册监听事件
     */
    public void observeViewModel() {
    }

    @Override
    public boolean registerOrientationEventListener() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish, so every finish path, including
        // finishWithResult and the debug button, leaves with verify_anim_out.
        overridePendingTransition(0, R.anim.verify_anim_out);
    }

    /**
     * 获取资源布局id
     */
    public abstract int getLayoutId();

    /**
     * 释放资源
     */
    private void releaseResources() {
        viewModel = null;
        viewModelProvider = null;
        ActivityTracker.getInstance().release();
    }

    /**
     * 添加一键验证按钮
     */
    private void addDebugButton() {
        // In debug builds only, the button reports a pass straight to VerifyManager and finishes,
        // skipping finishWithResult, so resultCode stays as it was and no unlock time is saved.
        if (BBHelper.isDebug()) {
            //添加一键验证
            ViewGroup contentView = (ViewGroup)getWindow().getDecorView();
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView debugButton = new TextView(this);
            debugButton.setBackgroundResource(R.drawable.verify_shape_test);
            debugButton.setTextColor(Color.parseColor("#FFFFFF"));
            debugButton.setText("一键验证");
            debugButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VerifyManager.pass();
                    finish();
                }
            });
            contentView.addView(debugButton, layoutParams);
        }
    }

    private void initViewModel(){
        // provideViewModel is tried first; only a null return leads to reflective creation.
        viewModel = provideViewModel();
        if (viewModel == null) {
            //继承获取类型
            Type superClassType = getClass().getGenericSuperclass();
            // The class comes from the direct superclass's type argument: for ImageVerifyActivity
            // extends ViewModelActivity<ImageVerifyViewModel>, argument 0 is
            // ImageVerifyViewModel.class. A class whose direct superclass is not parameterized
            // falls back to ViewModel.class.
            Class classes = ViewModel.class;
            if (superClassType instanceof ParameterizedType) {
                Type[] actualTypeArguments = ((ParameterizedType) superClassType).getActualTypeArguments();
                classes = (Class) actualTypeArguments[0];
            }
            //创建ViewModel
            viewModel = (VM) createViewModel(classes);
        }
    }

    /**
     * 为activity提供一个自定义ViewModel
     */
    public VM provideViewModel() {
        return null;
    }

    /**
     * 解析传入的数据
     */
    public void parseIntent() {
    }

    /**
     * 根据结果进行回调
     */
    private void reportResult() {
        // Codes other than -1, 0 and 1 report nothing. Only a pass records the current time as the
        // last unlock time, before notifying VerifyManager.
        switch (resultCode) {
            case -1:
                VerifyManager.cancel();
                break;
            case 0:
                VerifyManager.fail();
                break;
            case 1:
                VerifyConfig.get().setLastUnLockTime(System.currentTimeMillis());
                VerifyManager.pass();
                break;
        }
    }

    /**
     * 创建viewModel，跟AndroidViewModel一样监听其生命周期
     */
    public <T extends ViewModel> T createViewModel(Class<T> modelClass) {
        // The provider is built once, lazily, and scoped to this activity. It uses the application
        // factory, so models with an Application constructor argument, such as AndroidViewModel
        // subclasses, can be created. Repeated get calls for the same class return the same
        // instance while the activity's store lives.
        if (viewModelProvider == null) {
            ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
            viewModelProvider = new ViewModelProvider(this, factory);
        }
        return viewModelProvider.get(modelClass);
    }

    /**
     * 获取布局控件
     */
    public void initViews() {
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    public void finishWithResult(int resultCode) {
        // Order matters: the code is stored before reportResult reads it, and the result is
        // reported before finish.
        setResultCode(resultCode);
        reportResult();
        finish();
    }

    /**
     * 保存Result
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
        // The same raw value, -1, 0 or 1, is also handed to setResult for the calling activity.
        setResult(resultCode);
    }

}
