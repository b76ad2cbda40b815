/*
 * Inflates the error layout into itself and starts hidden. showNoNet makes both the empty-state
 * layout and this view visible, while hideLayout hides only this view and leaves the inner layout
 * as it was.
 */
package com.jalnoren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalnoren.databinding.BaseLayoutErrorBinding;

/**
 * Error page of the web screens: shown when there is no network, with an optional back button.
 * A tap on the page itself is left to the host (it usually reloads).
 */
public class BBErrorLayout extends FrameLayout {

    private final BaseLayoutErrorBinding binding;

    public BBErrorLayout(Context context) {
        this(context, null);
    }

    public BBErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BaseLayoutErrorBinding.inflate(LayoutInflater.from(context), this, true);
        setVisibility(GONE);
    }

    /**
     * 显示无网络
     */
    public void showNoNet() {
        binding.layEmpty.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hideLayout() {
        setVisibility(GONE);
    }

    /**
     * The back button stays hidden until a listener is given; hideBackView hides it again but
     * keeps the listener.
     */
    public void setBackOnClick(OnClickListener listener) {
        binding.rlBack.setVisibility(VISIBLE);
        binding.rlBack.setOnClickListener(listener);
    }

    public void hideBackView() {
        binding.rlBack.setVisibility(GONE);
    }
}
