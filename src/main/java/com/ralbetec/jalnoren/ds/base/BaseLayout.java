/*
 * Frame layout base that inflates the subclass's layout into itself, then calls initView and
 * initData, in that order, from the constructor.
 */
package com.ralbetec.jalnoren.ds.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * 由布局构成的控件：构造时加载 {@link #getLayoutResID()}，再 initView、initData
 */
public abstract class BaseLayout extends FrameLayout {

    public BaseLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutResID(), this, true);
        // Runs before subclass field initializers, so fields a subclass sets in their declarations
        // are not assigned yet here.
        initView();
        initData();
    }

    public abstract int getLayoutResID();

    public abstract void initView();

    public abstract void initData();
}
