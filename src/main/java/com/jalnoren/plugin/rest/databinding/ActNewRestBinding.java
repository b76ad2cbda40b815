/*
 * View binding for the act_new_rest layout. inflate loads the layout and bind fetches seven
 * required children by ID, among them a BImageView background and an SVGAImageView, into final
 * fields next to the root. The root also serves as the container field. A missing child makes bind
 * throw a NullPointerException that names the resource, so the layout and these lookups must
 * change together.
 */
package com.jalnoren.plugin.rest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.rest.R;
import com.jalnoren.plugin.rest.view.BImageView;
import com.jalnoren.plugin.rest.view.StrokeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActNewRestBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoLinearLayout alRestTime;

  @NonNull
  public final BImageView ivBg;

  @NonNull
  public final ImageView ivRestBack;

  @NonNull
  public final ImageView ivRestParentCenter;

  @NonNull
  public final RelativeLayout littleFriendsStageLayout;

  @NonNull
  public final SVGAImageView littleFriendsSvgaImageView;

  @NonNull
  public final StrokeTextView tvRestTime;

  private ActNewRestBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout container, @NonNull AutoLinearLayout alRestTime,
      @NonNull BImageView ivBg, @NonNull ImageView ivRestBack,
      @NonNull ImageView ivRestParentCenter, @NonNull RelativeLayout littleFriendsStageLayout,
      @NonNull SVGAImageView littleFriendsSvgaImageView, @NonNull StrokeTextView tvRestTime) {
    this.rootView = rootView;
    this.container = container;
    this.alRestTime = alRestTime;
    this.ivBg = ivBg;
    this.ivRestBack = ivRestBack;
    this.ivRestParentCenter = ivRestParentCenter;
    this.littleFriendsStageLayout = littleFriendsStageLayout;
    this.littleFriendsSvgaImageView = littleFriendsSvgaImageView;
    this.tvRestTime = tvRestTime;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActNewRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActNewRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually so bind sees the layout root rather than the parent;
    // a null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.act_new_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActNewRestBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block; id then holds the ID that failed, and the
    // constructor is reached only when all seven views were found.
    missingId: {
      // Casting the root first means a root of any other type fails with ClassCastException before
      // any child is looked up.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      id = R.id.alRestTime;
      AutoLinearLayout alRestTime = ViewBindings.findChildViewById(rootView, id);
      if (alRestTime == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // Lookups run in a fixed order, so when several IDs are missing the error names the first
      // one in that order, starting with alRestTime and then iv_bg.
      BImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_rest_back;
      ImageView ivRestBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRestBack == null) {
        break missingId;
      }

      id = R.id.iv_rest_parentcenter;
      ImageView ivRestParentCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRestParentCenter == null) {
        break missingId;
      }

      id = R.id.little_friends_stage_layout;
      RelativeLayout littleFriendsStageLayout = ViewBindings.findChildViewById(rootView, id);
      if (littleFriendsStageLayout == null) {
        break missingId;
      }

      id = R.id.little_friends_svga_image_view;
      SVGAImageView littleFriendsSvgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (littleFriendsSvgaImageView == null) {
        break missingId;
      }

      id = R.id.tv_rest_time;
      StrokeTextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTime == null) {
        break missingId;
      }

      return new ActNewRestBinding((AutoRelativeLayout) rootView, container, alRestTime, ivBg,
          ivRestBack, ivRestParentCenter, littleFriendsStageLayout, littleFriendsSvgaImageView,
          tvRestTime);
    }
    // Resolves the failed int ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
