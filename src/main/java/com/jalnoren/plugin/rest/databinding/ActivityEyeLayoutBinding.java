/*
 * View binding for the activity_eye_layout: inflate loads the layout and bind fetches a close
 * ImageView and a BBVideoView by ID into final fields next to the root. Unlike the rest-screen
 * bindings, it keeps no container field. If either child is absent, bind throws a
 * NullPointerException naming the missing resource.
 */
package com.jalnoren.plugin.rest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.rest.R;
import com.jalnoren.widget.BBVideoView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActivityEyeLayoutBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final BBVideoView videoEye;

  private ActivityEyeLayoutBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull BBVideoView videoEye) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.videoEye = videoEye;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEyeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEyeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds to parent if asked, so bind gets the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_eye_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEyeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id records each lookup before it runs, so a break leaves the ID of the view that was not
    // found.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.video_eye;
      BBVideoView videoEye = ViewBindings.findChildViewById(rootView, id);
      if (videoEye == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout only here, after both lookups succeed, so a missing
      // child is reported before a wrong root type would be.
      return new ActivityEyeLayoutBinding((AutoRelativeLayout) rootView, imgClose, videoEye);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
