/*
 * Binds the video lock layout: an open button and two text labels inside a root container.
 * ActivityVideoOlBinding builds one by passing its included layoutVideoLock view to bind, so the
 * lookups here search only that view. bind checks three ids in order and throws on the first
 * missing one.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundShadowView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutVideoLockBinding implements ViewBinding {
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Found by btnImmediatelyOpened; descText below comes from tvDes and tipText from tvTip.
     */
    @NonNull
    public final AutoRoundShadowView openButton;

    /**
     * The same object as rootView; bind fills it by casting the root, not by a lookup.
     */
    @NonNull
    public final AutoRelativeLayout lockContainer;

    @NonNull
    public final AutoTextView descText;

    @NonNull
    public final AutoTextView tipText;

    private LayoutVideoLockBinding(@NonNull AutoRelativeLayout rootView,
                                   @NonNull AutoRoundShadowView openButton,
                                   @NonNull AutoRelativeLayout lockContainer, @NonNull AutoTextView descText,
                                   @NonNull AutoTextView tipText) {
        this.rootView = rootView;
        this.openButton = openButton;
        this.lockContainer = lockContainer;
        this.descText = descText;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the view is not attached and gets no layout params from a parent.
     */
    @NonNull
    public static LayoutVideoLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the view only when attachToParent is true; the
     * parent must then be non-null.
     */
    @NonNull
    public static LayoutVideoLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_video_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When called with an included view from another binding, that view must be an
     * AutoRelativeLayout, because it is cast into both the root and lockContainer.
     */
    @NonNull
    public static LayoutVideoLockBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out to the error below.
        int id;
        missingId:
        {
            id = R.id.btnImmediatelyOpened;
            AutoRoundShadowView openButton = ViewBindings.findChildViewById(rootView, id);
            if (openButton == null) {
                break missingId;
            }

            // No lookup, so this cannot break out; the wrong root type throws ClassCastException
            // instead.
            AutoRelativeLayout lockContainer = (AutoRelativeLayout) rootView;

            id = R.id.tvDes;
            AutoTextView descText = ViewBindings.findChildViewById(rootView, id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tvTip;
            AutoTextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // Reached only after all three lookups succeeded.
            return new LayoutVideoLockBinding((AutoRelativeLayout) rootView, openButton, lockContainer,
                    descText, tipText);
        }
        // getResourceName turns the failed id into package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
