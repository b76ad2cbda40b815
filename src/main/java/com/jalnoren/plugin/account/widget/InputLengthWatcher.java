/*
 * Restricts an EditText to Chinese characters, English letters, digits and underscores, and caps
 * its length. The constructor installs an input filter that rejects any insertion containing other
 * characters. As a TextWatcher, it truncates the text whenever it exceeds maxLength.
 */
package com.jalnoren.plugin.account.widget;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import com.jalnoren.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description : 汉字、英文、数字输入和长度限制
 */

public class InputLengthWatcher implements TextWatcher {
    private int maxLength = 0;
    private EditText editText = null;

    public InputLengthWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
        setupFilter();
    }

    private void setupFilter() {
        // Replaces any filters already on the field; charFilter is non-null here because field
        // initializers run before the constructor body.
        editText.setFilters(new InputFilter[]{charFilter});
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        Editable mEditable = editText.getText();

        int en = Selection.getSelectionEnd(mEditable);
        // Example with maxLength 8: ten characters with the cursor at 10 become the first eight
        // with the cursor at 8, while a cursor at 3 stays at 3. The setText call re-enters this
        // method, but the shortened text fails this check, so the recursion stops.
        if (mEditable.length() > maxLength) {
            if (editText.isFocusable()) {
                ToastUtil.showToastShort("宝宝昵称不能超过8个字");
            }
            String newStr = mEditable.toString().substring(0, maxLength);
            editText.setText(newStr);

            mEditable = editText.getText();
            int newLen = mEditable.length();
            if (en > newLen) {
                en = mEditable.length();
            }
            Selection.setSelection(mEditable, en);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * 限制输入
     */
    private InputFilter charFilter = new InputFilter() {
        //汉字、英文、数字、下划线以外的字符
        private Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5_]");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Tests the whole source, so one disallowed character rejects the entire insertion:
            // returning an empty string drops it, and returning null keeps the input unchanged.
            Matcher matcher = pattern.matcher(source);
            if (!matcher.find()) {
                return null;
            } else {
                ToastUtil.showToastShort("只能输入汉字,英文，数字");
                return "";
            }
        }
    };

}
