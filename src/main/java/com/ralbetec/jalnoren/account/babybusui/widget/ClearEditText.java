/*
 * Text input that shows a clear icon in the right compound-drawable slot and empties itself when a
 * touch ends over that icon. The icon is resolved once at construction and is shown or hidden by
 * swapping slot 2 alone. It appears when focus arrives with text present or when an edit leaves
 * text, and it is hidden on blur and after any setText call. setClearIconVisible never shows it
 * while the view is disabled. The constructor also blocks copy and paste in four ways: a consumed
 * long click, an action mode that is never created, a context-menu handler that performs nothing,
 * and editor flags turned off by reflection on each touch down. A static helper builds a
 * horizontal shake animation.
 */
package com.ralbetec.jalnoren.account.babybusui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbetec.jalnoren.account.babybusui.R;
import com.superdo.magina.autolayout.widget.AutoEditText;

import java.lang.reflect.Field;

/**
 * 带有"X"的EditText
 */
public class ClearEditText extends AutoEditText implements View.OnFocusChangeListener,
        TextWatcher {
    /**
     * Stays assigned while hidden, because visibility means only whether setClearIconVisible has
     * put it into the right slot.
     */
    private Drawable mClearDrawable;
    private Context mContext;
    private int mIconSize;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // This is installed before the edit-mode return, so copy and paste blocking also runs in
        // the layout editor, where the icon setup below is skipped.
        setCustomActionModeCallback();
        if (isInEditMode()) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
        mClearDrawable = a.getDrawable(R.styleable.ClearEditText_cet_clearIcon);
        mIconSize = a.getDimensionPixelSize(R.styleable.ClearEditText_cet_clearIconSize, 0);
        a.recycle();

        // 获取EditText的DrawableRight
        if (mClearDrawable == null) {
            // Slot 2 of getCompoundDrawables is the right drawable, so a drawableRight set in XML
            // becomes the clear icon when no cet_clearIcon is given.
            mClearDrawable = getCompoundDrawables()[2];
        }

        if (mClearDrawable == null) {
            //如果没有设置右侧图标,使用默认图标
            mClearDrawable = ContextCompat.getDrawable(context,
                    R.mipmap.account_icon_clear);
        }
        // setCompoundDrawables draws with the bounds already on the drawable, so they must be set
        // here; for example, mIconSize 48 gives a 48 by 48 square, and 0 falls back to the
        // intrinsic size.
        if (mIconSize != 0) {
            mClearDrawable.setBounds(0, 0, mIconSize, mIconSize);
        } else {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
        // These replace the view's single focus listener and add a watcher on itself; a caller
        // that later sets its own focus listener stops the focus handling below.
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != getCompoundDrawables()[2]) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit zone is the strip just left of the right padding, one intrinsic icon
                // width wide: with width 600, padding 20 and intrinsic width 40, only x strictly
                // between 540 and 580 clears the text.
                boolean isClean = (event.getX() > (getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth()))
                        && (event.getX() < ((getWidth() - getPaddingRight())));
                if (isClean) {
                    setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returning false without calling super means no context-menu text action, such as cut,
        // copy or paste, is carried out here.
        return false;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void setClearIconVisible(boolean visible) {
        visible = isEnabled() && visible;
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // This runs after super.setText, whose edit has already fired onTextChanged, so
        // setText("abc") leaves the icon hidden; it comes back on the next edit or when focus
        // returns.
        setClearIconVisible(false);
    }


    /**
     * 设置晃动动画
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }


    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */
    public static Animation shakeAnimation(int counts) {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator swings the fraction between -1 and 1 counts times over the 1000 ms, so
        // the offset runs from -10 to 10 px; counts 5 gives one swing every 200 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    private void setCustomActionModeCallback() {
        disableCopyAndPaste(this);
    }

    public void disableCopyAndPaste(final EditText editText) {
        try {
            editText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            editText.setLongClickable(false);
            // Returns false, so onTouchEvent and the clear-icon check still run after the flags
            // are reset on ACTION_DOWN; a later setOnTouchListener would replace this one.
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_DOWN) {
                        setInsertionDisabled(editText);
                    }
                    return false;
                }
            });
            editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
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
     * Reads TextView's private mEditor and sets the insertion and selection controller flags of
     * android.widget.Editor to false; a missing field or an access failure lands in the catch,
     * which only prints the trace.
     */
    private void setInsertionDisabled(EditText editText) {
        try {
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
}
