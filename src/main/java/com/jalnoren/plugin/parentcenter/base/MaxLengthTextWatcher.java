/*
 * Caps an EditText's text at maxLength characters by trimming it in afterTextChanged and moving
 * the cursor to the end.
 */
package com.jalnoren.plugin.parentcenter.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an input at most maxLength characters: longer text is cut back and the cursor put at the
 * end.
 */
public class MaxLengthTextWatcher implements TextWatcher {

    private final int maxLength;
    private final EditText editText;

    public MaxLengthTextWatcher(int maxLength, EditText editText) {
        this.maxLength = maxLength;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, with maxLength 5, pasting "abcdefg" deletes from index 5 to 7, leaving
        // "abcde" with the cursor at 5.
        if (s != null && s.length() > maxLength) {
            // Deleting fires afterTextChanged again. The length now equals maxLength, so that
            // second call does nothing and the loop ends.
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
        }
    }
}
