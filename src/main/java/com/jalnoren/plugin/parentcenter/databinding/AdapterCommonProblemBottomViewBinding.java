/*
 * Binds the adapter_common_problem_bottom_view layout, whose root is an AutoRelativeLayout, to
 * four typed child views, one of them an UnReadNumberTextView. inflate builds the view tree and
 * forwards it to bind, and bind can also be called directly on a root inflated elsewhere. An
 * instance exists only if every id resolves, so no field is ever null.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.widget.UnReadNumberTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterCommonProblemBottomViewBinding implements ViewBinding {
@NonNull
private final AutoRelativeLayout rootView;
@NonNull
public final AutoTextView btnFeedbackAbout;
@NonNull
public final AutoRelativeLayout relLayout;
@NonNull
public final AutoTextView tvVersion;
@NonNull
public final UnReadNumberTextView unReadNumberTv;

private AdapterCommonProblemBottomViewBinding(@NonNull AutoRelativeLayout rootView,
                                              @NonNull AutoTextView btnFeedbackAbout,
                                              @NonNull AutoRelativeLayout relLayout,
                                              @NonNull AutoTextView tvVersion,
                                              @NonNull UnReadNumberTextView unReadNumberTv) {
    this.rootView = rootView;
    this.btnFeedbackAbout = btnFeedbackAbout;
    this.relLayout = relLayout;
    this.tvVersion = tvVersion;
    this.unReadNumberTv = unReadNumberTv;
}

@NonNull
@Override
public AutoRelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static AdapterCommonProblemBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

/**
 * Passing parent lets the inflater make layout parameters for it while the root stays detached;
 * addView attaches it only when asked.
 */
@NonNull
public static AdapterCommonProblemBottomViewBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_common_problem_bottom_view, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static AdapterCommonProblemBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves the missing view's id ready for the error
    // message.
    missingId: {
        id = R.id.btn_feedback_about;
        AutoTextView btnFeedbackAbout = ViewBindings.findChildViewById(rootView, id);
        if (btnFeedbackAbout == null) {
            break missingId;
        }

        id = R.id.rel_layout;
        AutoRelativeLayout relLayout = ViewBindings.findChildViewById(rootView, id);
        if (relLayout == null) {
            break missingId;
        }

        id = R.id.tvVersion;
        AutoTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
        if (tvVersion == null) {
            break missingId;
        }

        id = R.id.unReadNumberTv;
        // The lookup's generic result is checked only on assignment, so a view of another class
        // under this id throws ClassCastException here instead of the missing-view exception.
        UnReadNumberTextView unReadNumberTv = ViewBindings.findChildViewById(rootView, id);
        if (unReadNumberTv == null) {
            break missingId;
        }

        // The root is cast only here, after all four children were found, so a wrong root type is
        // the last failure to show.
        return new AdapterCommonProblemBottomViewBinding((AutoRelativeLayout) rootView,
                btnFeedbackAbout, relLayout, tvVersion, unReadNumberTv);
    }
    // Every break ends here. The numeric id becomes a readable resource name, which is thrown
    // inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
