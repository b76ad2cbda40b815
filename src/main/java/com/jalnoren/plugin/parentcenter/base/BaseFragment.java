/*
 * Base of the parent centre's fragments. They keep one FrameLayout, holderFrame, as a permanent
 * root and swap their content inside it. Whichever of setContentView and onCreateView runs first
 * creates the frame, and both reuse it after that. initializationData fixes the setup order:
 * presenter first, then the two view hooks.
 */
package com.jalnoren.plugin.parentcenter.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the parent centre's pages: the content set with {@link #setContentView} sits in
 * {@link #holderFrame}, the page's root; {@link #initializationData} creates the presenter and
 * builds the views.
 */
public abstract class BaseFragment<V, P extends BasePresenter2> extends Fragment {

    /**
     * Created once and kept for the fragment's life, so content set before the first onCreateView
     * is still there when the view is created.
     */
    protected FrameLayout holderFrame;

    protected P presenter;

    protected abstract P initPresenter();

    protected void initView() {
    }

    protected void initViews() {
    }

    /**
     * Needs an attached fragment when the frame does not exist yet, because requireContext throws
     * otherwise. Earlier content is removed, so the frame holds one child at a time.
     */
    public void setContentView(View view) {
        if (holderFrame == null) {
            holderFrame = new FrameLayout(requireContext());
        }
        holderFrame.removeAllViews();
        // A View can have only one parent, so it is detached from its previous one before addView,
        // which would throw otherwise.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        holderFrame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void initializationData() {
        // The presenter is created before initView and initViews, so both hooks can use it.
        presenter = initPresenter();
        initView();
        initViews();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (holderFrame == null) {
            holderFrame = new FrameLayout(inflater.getContext());
        }
        // When the view is recreated, the same frame comes back. It must leave its old container
        // before the new one attaches it.
        if (holderFrame.getParent() instanceof ViewGroup) {
            ((ViewGroup) holderFrame.getParent()).removeView(holderFrame);
        }
        return holderFrame;
    }
}
