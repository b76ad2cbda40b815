/*
 * Birth-year picker built on BaseUmpVerifyActivity. The picker spans the last 100 years up to
 * currentYear without wrapping. It starts at currentYear and is put back there when the check
 * fails.
 */
package com.jalnoren.plugin.ump.ui;

import android.view.View;
import android.widget.NumberPicker;

import com.jalnoren.plugin.ump.R;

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
        // Starting at currentYear gives a distance of 0, so an untouched picker passes only when
        // age is 0 or less.
        yearPicker.setValue(currentYear);
        yearPicker.setWrapSelectorWheel(false);
    }

    @Override
    protected boolean isAgeVerified() {
        int birthYear = yearPicker.getValue();
        logDebug("select birth year:" + birthYear + ", age:" + age);
        // With age 18, picking currentYear minus 18 passes and minus 17 fails.
        return currentYear - birthYear >= age;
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
