/*
 * Binds the box video layout to typed fields. inflate turns the layout into a view tree, and bind
 * looks up both required children and throws if either is absent. The root is cast to
 * AutoRelativeLayout, so the layout's root must be that type.
 */
package com.jalnoren.plugin.videoview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.videoview.R;
import com.jalnoren.plugin.videoview.activity.BoxVideoView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class VideoviewActivityBoxVideoBinding implements ViewBinding {
    private final AutoRelativeLayout rootView;

    /**
     * Holds the child with id fitAgeRl; the field name differs from the id.
     */
    public final AutoRelativeLayout fitAgeLayout;

    public final BoxVideoView videoView;

    private VideoviewActivityBoxVideoBinding(AutoRelativeLayout rootView,
                                             AutoRelativeLayout fitAgeRl,
                                             BoxVideoView videoviewVv) {
        this.rootView = rootView;
        this.fitAgeLayout = fitAgeRl;
        this.videoView = videoviewVv;
    }

    @Override
    public AutoRelativeLayout getRoot() {
        return rootView;
    }

    public static VideoviewActivityBoxVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoviewActivityBoxVideoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters, with attach set to false. The view is
        // then added by hand when asked, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.videoview_activity_box_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are checked in order, fitAgeRl then videoview_vv, and id always holds the last one
     * tried, so the exception names the first missing view. For example, a layout lacking both
     * reports fitAgeRl.
     */
    public static VideoviewActivityBoxVideoBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            id = R.id.fitAgeRl;
            AutoRelativeLayout fitAgeRl = ViewBindings.findChildViewById(rootView, id);
            if (fitAgeRl == null) {
                break missingId;
            }

            id = R.id.videoview_vv;
            BoxVideoView videoviewVv = ViewBindings.findChildViewById(rootView, id);
            if (videoviewVv == null) {
                break missingId;
            }

            return new VideoviewActivityBoxVideoBinding((AutoRelativeLayout) rootView, fitAgeRl,
                    videoviewVv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
