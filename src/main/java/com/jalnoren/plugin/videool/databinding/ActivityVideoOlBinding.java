/*
 * Binds the main video screen layout. It holds typed references to a background image, error view,
 * control bar, title, back button, list and several containers, plus nested bindings for two
 * included sub-layouts. bind looks up fifteen children in a fixed order and turns the two include
 * roots into LayoutVideoLockBinding and LayoutVideoWindowBinding. It then builds the immutable
 * binding; the first id that cannot be found ends the lookup and is named in the thrown exception.
 */
package com.jalnoren.plugin.videool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videool.R;
import com.jalnoren.plugin.videool.widget.ControlBarLayout;
import com.jalnoren.widget.video.BBVideoHqyErrorLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityVideoOlBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the view on which bind ran its lookups.
     */
    @NonNull
    private final AutoRelativeLayout rootView;

    /**
     * Field names differ from the layout ids: backgroundImage comes from ivBg, errorLayout from
     * layError, videoTvImage from layVideoTv and controlBar from layoutControlBar.
     */
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final BBVideoHqyErrorLayout errorLayout;

    @NonNull
    public final ImageView videoTvImage;

    @NonNull
    public final ControlBarLayout controlBar;

    /**
     * Nested binding built from the view with id layoutVideoLock; its own fields are looked up
     * inside that view, not across this whole root.
     */
    @NonNull
    public final LayoutVideoLockBinding lockLayout;

    /**
     * Nested binding for the view with id layoutVideoWindow, produced by
     * LayoutVideoWindowBinding.bind.
     */
    @NonNull
    public final LayoutVideoWindowBinding windowLayout;

    /**
     * bigLayout and smallLayout come from relBig and relSmall; videoWindowLayout comes from
     * relVideoWindow, windowContainer from relWindow and contentLayout from rlContent.
     */
    @NonNull
    public final RelativeLayout bigLayout;

    @NonNull
    public final RelativeLayout smallLayout;

    @NonNull
    public final AutoRelativeLayout videoWindowLayout;

    @NonNull
    public final AutoRelativeLayout windowContainer;

    @NonNull
    public final AutoRelativeLayout contentLayout;

    /**
     * videoList comes from rvVideoList, titleText from tvTitle and backButton from videoIvBack.
     */
    @NonNull
    public final RecyclerView videoList;

    @NonNull
    public final AutoStrokeTextView titleText;

    @NonNull
    public final ImageView backButton;

    /**
     * Found by viewInterceptClick and typed as plain View, so any view class at that id satisfies
     * the lookup.
     */
    @NonNull
    public final View interceptClickView;

    /**
     * Called only from bind, after every lookup has succeeded.
     */
    private ActivityVideoOlBinding(@NonNull AutoRelativeLayout rootView,
                                   @NonNull ImageView backgroundImage, @NonNull BBVideoHqyErrorLayout errorLayout,
                                   @NonNull ImageView videoTvImage, @NonNull ControlBarLayout controlBar,
                                   @NonNull LayoutVideoLockBinding lockLayout,
                                   @NonNull LayoutVideoWindowBinding windowLayout,
                                   @NonNull RelativeLayout bigLayout, @NonNull RelativeLayout smallLayout,
                                   @NonNull AutoRelativeLayout videoWindowLayout,
                                   @NonNull AutoRelativeLayout windowContainer,
                                   @NonNull AutoRelativeLayout contentLayout, @NonNull RecyclerView videoList,
                                   @NonNull AutoStrokeTextView titleText, @NonNull ImageView backButton,
                                   @NonNull View interceptClickView) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.errorLayout = errorLayout;
        this.videoTvImage = videoTvImage;
        this.controlBar = controlBar;
        this.lockLayout = lockLayout;
        this.windowLayout = windowLayout;
        this.bigLayout = bigLayout;
        this.smallLayout = smallLayout;
        this.videoWindowLayout = videoWindowLayout;
        this.windowContainer = windowContainer;
        this.contentLayout = contentLayout;
        this.videoList = videoList;
        this.titleText = titleText;
        this.backButton = backButton;
        this.interceptClickView = interceptClickView;
    }

    @Override
    @NonNull
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the view is neither attached nor given layout params from a parent.
     */
    @NonNull
    public static ActivityVideoOlBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, then adds the view only if attachToParent is true; in that
     * case parent must be non-null, because addView is called on it.
     */
    @NonNull
    public static ActivityVideoOlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video_ol, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoOlBinding bind(@NonNull View rootView) {
        // Any missing required child view breaks out to the error below.
        int id;
        // id is reassigned before each lookup, so after a break it names the failing view; for
        // example, if relSmall is absent, seven lookups pass and id ends as R.id.relSmall.
        missingId:
        {
            id = R.id.ivBg;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.layError;
            BBVideoHqyErrorLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }

            id = R.id.layVideoTv;
            ImageView videoTvImage = ViewBindings.findChildViewById(rootView, id);
            if (videoTvImage == null) {
                break missingId;
            }

            id = R.id.layoutControlBar;
            ControlBarLayout controlBar = ViewBindings.findChildViewById(rootView, id);
            if (controlBar == null) {
                break missingId;
            }

            // The include is first found as a plain View and is passed to the nested bind only
            // after the null check. A missing include is therefore reported here as
            // layoutVideoLock, while a missing child inside it makes LayoutVideoLockBinding.bind
            // throw with that child's id.
            id = R.id.layoutVideoLock;
            View layoutVideoLock = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoLock == null) {
                break missingId;
            }
            LayoutVideoLockBinding lockLayout = LayoutVideoLockBinding.bind(layoutVideoLock);

            // The second include uses the same two-step pattern: a null check here, then the
            // nested bind.
            id = R.id.layoutVideoWindow;
            View layoutVideoWindow = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoWindow == null) {
                break missingId;
            }
            LayoutVideoWindowBinding windowLayout = LayoutVideoWindowBinding.bind(layoutVideoWindow);

            id = R.id.relBig;
            RelativeLayout bigLayout = ViewBindings.findChildViewById(rootView, id);
            if (bigLayout == null) {
                break missingId;
            }

            id = R.id.relSmall;
            RelativeLayout smallLayout = ViewBindings.findChildViewById(rootView, id);
            if (smallLayout == null) {
                break missingId;
            }

            id = R.id.relVideoWindow;
            AutoRelativeLayout videoWindowLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoWindowLayout == null) {
                break missingId;
            }

            id = R.id.relWindow;
            AutoRelativeLayout windowContainer = ViewBindings.findChildViewById(rootView, id);
            if (windowContainer == null) {
                break missingId;
            }

            id = R.id.rlContent;
            AutoRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.rvVideoList;
            RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
            if (videoList == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AutoStrokeTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.videoIvBack;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.viewInterceptClick;
            View interceptClickView = ViewBindings.findChildViewById(rootView, id);
            if (interceptClickView == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded; the root is cast here, so a root
            // that is not an AutoRelativeLayout throws ClassCastException at this point.
            return new ActivityVideoOlBinding((AutoRelativeLayout) rootView, backgroundImage, errorLayout,
                    videoTvImage, controlBar, lockLayout, windowLayout, bigLayout, smallLayout,
                    videoWindowLayout, windowContainer, contentLayout, videoList, titleText, backButton,
                    interceptClickView);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
