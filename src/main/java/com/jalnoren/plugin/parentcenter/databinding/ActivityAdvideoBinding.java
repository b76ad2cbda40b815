/*
 * Holds typed references to the six views of the activity_advideo layout under a RelativeLayout
 * root. inflate creates the tree and passes it to bind. bind looks up ivBack, ivSwitch, pbLoading,
 * tvTime, view and vwVideo in that order, then either returns them with the root or throws naming
 * the first ID it could not find. The fields are final, so a binding always reflects the views
 * found at bind time.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class ActivityAdvideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivSwitch;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final View view;

    @NonNull
    public final VideoView vwVideo;

    private ActivityAdvideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivSwitch, @NonNull ProgressBar pbLoading, @NonNull TextView tvTime,
            @NonNull View view, @NonNull VideoView vwVideo) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSwitch = ivSwitch;
        this.pbLoading = pbLoading;
        this.tvTime = tvTime;
        this.view = view;
        this.vwVideo = vwVideo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAdvideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root's layout_* attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAdvideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so the parent only supplies layout params; attaching happens below, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_advideo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAdvideoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores the ID before the lookup, so after a break id names the first absent
        // view. If pb_loading is missing, ivBack and ivSwitch were found and the rest are not
        // searched.
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_switch;
            ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
            if (ivSwitch == null) {
                break missingId;
            }

            id = R.id.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.vw_video;
            VideoView vwVideo = ViewBindings.findChildViewById(rootView, id);
            if (vwVideo == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or the cast throws.
            return new ActivityAdvideoBinding((RelativeLayout) rootView, ivBack, ivSwitch, pbLoading,
                    tvTime, view, vwVideo);
        }
        // getResourceName turns the ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
