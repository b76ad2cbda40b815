/*
 * Binds the adapter_common_problem layout. inflate inflates it and hands the root to bind, which
 * looks up four child ids in turn and throws, naming the first one that is absent. The
 * AutoLinearLayout root is exposed both by getRoot and by the rootLayout field.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterCommonProblemBinding implements ViewBinding {
@NonNull
private final AutoLinearLayout rootView;
@NonNull
public final ImageView ivArrow;
@NonNull
public final AutoLinearLayout llName;
/**
 * Same instance as rootView, since bind passes its cast root for both arguments.
 */
@NonNull
public final AutoLinearLayout rootLayout;
@NonNull
public final AutoTextView tvAnswer;
@NonNull
public final AutoTextView tvName;

private AdapterCommonProblemBinding(@NonNull AutoLinearLayout rootView, @NonNull ImageView ivArrow,
                                    @NonNull AutoLinearLayout llName,
                                    @NonNull AutoLinearLayout rootLayout,
                                    @NonNull AutoTextView tvAnswer, @NonNull AutoTextView tvName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llName = llName;
    this.rootLayout = rootLayout;
    this.tvAnswer = tvAnswer;
    this.tvName = tvName;
}

@NonNull
@Override
public AutoLinearLayout getRoot() {
    return rootView;
}

@NonNull
public static AdapterCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static AdapterCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attachment happens only through addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_common_problem, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static AdapterCommonProblemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
        id = R.id.ivArrow;
        ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
        if (ivArrow == null) {
            break missingId;
        }

        id = R.id.llName;
        AutoLinearLayout llName = ViewBindings.findChildViewById(rootView, id);
        if (llName == null) {
            break missingId;
        }

        // The cast sits between lookups, so a root that is not an AutoLinearLayout throws
        // ClassCastException before tvAnswer and tvName are searched for.
        AutoLinearLayout rootView_ = (AutoLinearLayout) rootView;

        id = R.id.tvAnswer;
        AutoTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
        if (tvAnswer == null) {
            break missingId;
        }

        id = R.id.tvName;
        AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            break missingId;
        }

        // The root is cast a second time for the rootView argument; both casts give the same
        // object.
        return new AdapterCommonProblemBinding((AutoLinearLayout) rootView, ivArrow, llName,
                rootView_, tvAnswer, tvName);
    }
    // id still holds the last lookup tried, which is the missing one. For example, it holds
    // R.id.tvName when the first three were found, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
