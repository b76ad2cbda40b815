/*
 * An EditText that blocks copy, cut and share through several guards set up once in the
 * constructor. Long press is consumed and disabled. Every touch-down switches off the editor's
 * insertion and selection handles through reflection. The selection action mode refuses to start,
 * and onTextContextMenuItem performs no action. If a reflection lookup fails, the error is printed
 * and the listener-based guards still apply.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

/**
 * 核心思路：
 * 1.禁用长按事件，在长按时会自动弹出复制、剪切、分享等等；
 * 2.按下时禁用插入和选择控制器；
 * 3.去掉选中后弹出的选择列表；
 */
public class NoCopyCutShareEditText extends AppCompatEditText {

    public NoCopyCutShareEditText(Context context) {
        this(context, null);
    }

    public NoCopyCutShareEditText(Context context, AttributeSet attrs) {
        // Passes appcompat's editTextStyle as the default style attribute, the same default that
        // AppCompatEditText's two-argument constructor uses.
        this(context, attrs, R.attr.editTextStyle);
    }

    //调用限制
    private void applyRestrictions() {
        disableCopyCutShare(this);
    }

    public NoCopyCutShareEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only this constructor applies the restrictions, and the other two delegate to it, so
        // every construction path gets them.
        applyRestrictions();
    }

    /**
     * 禁用复制、剪切、分享等操作
     *
     * @param editText 输入框
     */
    public void disableCopyCutShare(EditText editText) {
        try {
            //禁用长按事件，在长按时会自动弹出复制、剪切、分享等等
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reports the long press as handled; setLongClickable(false) below also stops
                    // long presses from being detected.
                    return true;
                }
            });
            //设置不能长按
            editText.setLongClickable(false);
            //在点击事件之前执行
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs again on every touch-down. Returning false lets normal touch handling,
                    // such as focus and cursor placement, continue.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        //禁用插入和选择控制器
                        setInsertionDisabled(editText);
                    }
                    return false;
                }
            });
            //禁用选中后弹出的模式选择框
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    // Clearing the menu and returning false cancels the action mode, so no copy,
                    // cut, share or select-all bar appears.
                    menu.clear();
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过反射禁用Editor的插入和选择控制器
     *
     * @param editText 输入编辑框
     */
    private void setInsertionDisabled(EditText editText) {
        try {
            // Reads TextView's private mEditor field and sets the Editor's
            // mInsertionControllerEnabled and mSelectionControllerEnabled fields to false, so the
            // cursor and selection handles are not offered. These are hidden framework fields. If
            // a lookup fails on a given Android version, the exception is printed and the handles
            // stay enabled.
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editorObject = editorField.get(editText);

            Class<?> editorClass = Class.forName("android.widget.Editor");
            Field mInsertionControllerEnabledField = editorClass.getDeclaredField("mInsertionControllerEnabled");
            mInsertionControllerEnabledField.setAccessible(true);
            mInsertionControllerEnabledField.set(editorObject, false);
            Field mSelectionControllerEnabledField = editorClass.getDeclaredField("mSelectionControllerEnabled");
            mSelectionControllerEnabledField.setAccessible(true);
            mSelectionControllerEnabledField.set(editorObject, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //屏蔽文本上下文菜单项
    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false for every id without calling super means that cut, copy, paste and other
        // actions routed through this method are never performed.
        return false;
    }
}
