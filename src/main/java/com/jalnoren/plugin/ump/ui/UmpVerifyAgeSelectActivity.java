package com.jalnoren.plugin.ump.ui;

import android.view.View;
import android.widget.NumberPicker;

import com.jalnoren.plugin.ump.R;
import com.jalnoren.plugin.ump.callback.VerifyCallback;
import com.jalnoren.plugin.ump.manager.VerifyCallbackHolder;

/**
 * Age verify by picking the birth year: passes when the picked year makes the user at least
 * {@link #age} years old this year.
 */
public class UmpVerifyAgeSelectActivity extends BaseUmpVerifyActivity {

    /** 可选的最早出生年份距今年数 */
    private static final int YEAR_RANGE = 100;

    private NumberPicker yearPicker;

    @Override
    protected View initContentView() {
        contentView = getLayoutInflater().inflate(R.layout.ump_activity_verify_age_select, null);
        return contentView;
    }

    @Override
    protected void initView() {
        super.initView();
        yearPicker = contentView.findViewById(R.id.ump_verify_picker_year);
        yearPicker.setMinValue(currentYear - YEAR_RANGE);
        yearPicker.setMaxValue(currentYear);
        yearPicker.setValue(currentYear);
        yearPicker.setWrapSelectorWheel(false);
        updateCloseIcon();
        applyTipsStyle();
        applyContentStyle();
    }

    @Override
    protected void initListener() {
        super.initListener();
        contentView.findViewById(R.id.ump_verify_btn_confirm).setOnClickListener(v -> onConfirm());
        contentView.findViewById(R.id.ump_verify_ic_close).setOnClickListener(v -> onClose());
    }

    private void onConfirm() {
        int birthYear = yearPicker.getValue();
        logDebug("select birth year:" + birthYear + ", age:" + age);
        if (currentYear - birthYear >= age) {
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

    private void onClose() {
        VerifyCallback callback = VerifyCallbackHolder.getInstance().getCallback();
        if (callback != null) {
            callback.onVerifyResult(this, false, true);
        } else {
            finish();
        }
    }

    /** 验证失败后回到今年，重新选择 */
    @Override
    protected void updateVerifyUi() {
        yearPicker.setValue(currentYear);
    }

    @Override
    protected int getLineLimit() {
        return 3;
    }
}
