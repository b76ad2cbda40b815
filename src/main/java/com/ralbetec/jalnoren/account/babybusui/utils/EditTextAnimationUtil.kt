/*
 * Gives an input field a rounded, filled border drawn on a separate layout view, and swaps the
 * stroke when the field gains or loses focus. setBorder paints the unfocused look once. It then
 * installs a focus listener that rebuilds the shape on every change: a 3-wide selected stroke
 * while focused and a 1-wide unselected stroke otherwise, with the same fill colour and 20 radius
 * in both cases.
 */
package com.ralbetec.jalnoren.account.babybusui.utils

import android.view.View
import android.widget.EditText

import com.ralbetec.jalnoren.account.babybusui.R
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder

object EditTextAnimationUtil {
    /**
     * 设置EditText边框
     */
    public fun setBorder(editText: EditText, layout: View) {
        ShapeBuilder.create()
            .solid(R.color.account_hqy_member_edittext_border_bg)
            .stroke(
                1.0f,
                R.color.account_hqy_member_edittext_border_un_select
            ).radius(20.0f)
            .build(layout)

        // Assigning the listener replaces any focus listener already set on the field, so any
        // other focus handling for this field has to be merged in here.
        editText.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                ShapeBuilder.create()
                    .solid(R.color.account_hqy_member_edittext_border_bg)
                    .stroke(
                        3.0f,
                        R.color.account_hqy_member_edittext_border_selected
                    ).radius(20.0f)
                    .build(layout)
            }else{
                ShapeBuilder.create()
                    .solid(R.color.account_hqy_member_edittext_border_bg)
                    .stroke(
                        1.0f,
                        R.color.account_hqy_member_edittext_border_un_select
                    ).radius(20.0f)
                    .build(layout)
            }
        }
    }

}
