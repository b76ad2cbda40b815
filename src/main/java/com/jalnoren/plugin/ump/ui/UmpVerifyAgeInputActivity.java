/*
 * Birth-year text entry built on BaseUmpVerifyActivity. It inflates its layout and finds the year
 * field after the base initView. It checks the typed year against the base class's age and
 * currentYear, and empties the field through updateVerifyUi.
 */
package com.jalnoren.plugin.ump.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jalnoren.plugin.ump.R;

/**
 * Age verify by typing the birth year: passes when the year is a real past year that makes the
 * user at least {@link #age} years old this year.
 */
public class UmpVerifyAgeInputActivity extends BaseUmpVerifyActivity {

    /** 可输入的最早出生年份距今年数 */
    private static final int YEAR_RANGE = 120;

    private EditText yearInput;

    @Override
    protected View initContentView() {
        contentView = getLayoutInflater().inflate(R.layout.ump_activity_verify_age_input, null);
        return contentView;
    }

    @Override
    protected void initView() {
        super.initView();
        yearInput = contentView.findViewById(R.id.ump_verify_edit_year);
    }

    @Override
    protected boolean isAgeVerified() {
        int birthYear = parseYear(yearInput.getText() == null ? null : yearInput.getText().toString());
        logDebug("input birth year:" + birthYear + ", age:" + age);
        // Passes only for a positive year no more than 120 years back whose distance from
        // currentYear reaches age. With age 18, currentYear minus 18 passes and minus 17 fails. A
        // future year gives a negative distance.
        return birthYear > 0 && birthYear >= currentYear - YEAR_RANGE && currentYear - birthYear >= age;
    }

    private int parseYear(String text) {
        if (TextUtils.isEmpty(text)) {
            // Empty text, text that is blank after trimming, or non-numeric text becomes -1, which
            // always fails.
            return -1;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** 验证失败后清空输入 */
    @Override
    protected void updateVerifyUi() {
        yearInput.setText("");
    }

    @Override
    protected int getLineLimit() {
        return 4;
    }
}
