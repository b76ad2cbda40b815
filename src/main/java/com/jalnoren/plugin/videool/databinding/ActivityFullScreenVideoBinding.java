/*
 * Wraps the full-screen video layout and holds typed references to its player, control bar,
 * loading, pause and error views and two image buttons. Both inflate overloads inflate the layout
 * and pass its root to bind. bind can also be called directly on a view that already holds this
 * layout. It looks up each required child by id in a fixed order and either builds an immutable
 * binding or throws, naming the first id it could not find.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.ControlBarLayoutFull;
import com.jalnoren.plugin.videool.widget.VideoLoadingLayout;
import com.jalnoren.widget.gamepause.GamePauseView;
import com.jalnoren.widget.video.BBVideoHqyErrorLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityFullScreenVideoBinding implements ViewBinding {
    /**
     * Returned by getRoot, and the same object as the public rootContainer field.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Each public field is set once in the constructor from a child that bind has already found,
     * so none is null after construction.
     */
    @NonNull
    public final ControlBarLayoutFull controlBarLayout;

    @NonNull
    public final BBVideoHqyErrorLayout errorLayout;

    @NonNull
    public final GamePauseView gamePauseView;

    @NonNull
    public final ImageView ivBtnLeft;

    @NonNull
    public final ImageView ivBtnRight;

    @NonNull
    public final VideoLoadingLayout loadingView;

    /**
     * Not looked up by id: bind casts the root itself into this field.
     */
    @NonNull
    public final AutoRelativeLayout rootContainer;

    @NonNull
    public final PlayerView playerView;

    private ActivityFullScreenVideoBinding(@NonNull AutoRelativeLayout rootView,
                                           @NonNull ControlBarLayoutFull controlBarLayout, @NonNull BBVideoHqyErrorLayout errorLayout, @NonNull GamePauseView gamePauseView,
                                           @NonNull ImageView ivBtnLeft, @NonNull ImageView ivBtnRight, @NonNull VideoLoadingLayout loadingView,
                                           @NonNull AutoRelativeLayout rootContainer, @NonNull PlayerView playerView) {
        this.rootView = rootView;
        this.controlBarLayout = controlBarLayout;
        this.errorLayout = errorLayout;
        this.gamePauseView = gamePauseView;
        this.ivBtnLeft = ivBtnLeft;
        this.ivBtnRight = ivBtnRight;
        this.loadingView = loadingView;
        this.rootContainer = rootContainer;
        this.playerView = playerView;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's own layout_ attributes get no layout params from a
     * parent and the view is not attached anywhere.
     */
    @NonNull
    public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then adds the
     * view itself when asked; attachToParent true therefore needs a non-null parent, because
     * parent.addView is called on it.
     */
    @NonNull
    public static ActivityFullScreenVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_full_screen_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be an AutoRelativeLayout, since it is cast twice before the constructor call.
     */
    @NonNull
    public static ActivityFullScreenVideoBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out to the error below.
        int id;
        // id is reassigned before each lookup, so after a break it holds the id that failed; for
        // example, if iv_btn_left is absent, the first three checks pass and id ends as
        // R.id.iv_btn_left.
        missingId:
        {
            id = R.id.controlBarLayout;
            ControlBarLayoutFull controlBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (controlBarLayout == null) {
                break missingId;
            }

            id = R.id.errorLayout;
            BBVideoHqyErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.gamePauseView;
            GamePauseView gamePauseView = ViewBindings.findChildViewById(rootView, id);
            if (gamePauseView == null) {
                break missingId;
            }

            id = R.id.iv_btn_left;
            ImageView ivBtnLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnLeft == null) {
                break missingId;
            }

            id = R.id.iv_btn_right;
            ImageView ivBtnRight = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnRight == null) {
                break missingId;
            }

            id = R.id.loadingView;
            VideoLoadingLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // This step does no lookup, so it can never break out of the block; a root of the
            // wrong type throws ClassCastException here instead.
            AutoRelativeLayout rootContainer = (AutoRelativeLayout) rootView;

            id = R.id.playerView;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded.
            return new ActivityFullScreenVideoBinding((AutoRelativeLayout) rootView, controlBarLayout,
                    errorLayout, gamePauseView, ivBtnLeft, ivBtnRight, loadingView, rootContainer,
                    playerView);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
