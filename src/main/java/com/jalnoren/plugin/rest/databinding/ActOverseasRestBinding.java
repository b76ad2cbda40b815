/*
 * View binding for the act_overseas_rest layout. inflate loads the layout and bind fetches eight
 * required children by ID, including an SVGA animation view and an unlock text view, into final
 * fields next to the root. The root also serves as the container field. Any absent child makes
 * bind throw a NullPointerException naming the missing resource, so the layout XML and these
 * lookups must stay in step.
 */
package com.jalnoren.plugin.rest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.rest.R;
import com.jalnoren.plugin.rest.view.BImageView;
import com.jalnoren.widget.image.BBImageLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class ActOverseasRestBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoLinearLayout alRestTime;

  @NonNull
  public final BImageView ivBg;

  @NonNull
  public final AutoRelativeLayout ivRestBack;

  @NonNull
  public final BBImageLayout ivRestParentCenter;

  @NonNull
  public final RelativeLayout littleFriendsStageLayout;

  @NonNull
  public final SVGAImageView littleFriendsSvgaImageView;

  @NonNull
  public final AutoStrokeTextView tvRestTime;

  @NonNull
  public final AutoTextView unlockText;

  private ActOverseasRestBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout container, @NonNull AutoLinearLayout alRestTime,
      @NonNull BImageView ivBg, @NonNull AutoRelativeLayout ivRestBack,
      @NonNull BBImageLayout ivRestParentCenter, @NonNull RelativeLayout littleFriendsStageLayout,
      @NonNull SVGAImageView littleFriendsSvgaImageView, @NonNull AutoStrokeTextView tvRestTime,
      @NonNull AutoTextView unlockText) {
    this.rootView = rootView;
    this.container = container;
    this.alRestTime = alRestTime;
    this.ivBg = ivBg;
    this.ivRestBack = ivRestBack;
    this.ivRestParentCenter = ivRestParentCenter;
    this.littleFriendsStageLayout = littleFriendsStageLayout;
    this.littleFriendsSvgaImageView = littleFriendsSvgaImageView;
    this.tvRestTime = tvRestTime;
    this.unlockText = unlockText;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOverseasRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOverseasRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so bind always receives the layout
    // root; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.act_overseas_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOverseasRestBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out here with id holding the missing ID; only when all eight views
    // are found does the constructor run.
    missingId: {
      // The root must be an AutoRelativeLayout; any other type throws ClassCastException before
      // the child lookups.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      id = R.id.alRestTime;
      AutoLinearLayout alRestTime = ViewBindings.findChildViewById(rootView, id);
      if (alRestTime == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      BImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_rest_back;
      // Although this layout shares IDs such as iv_rest_back, iv_rest_parentcenter and
      // tv_rest_time with the other rest layouts, here they bind to AutoRelativeLayout,
      // BBImageLayout and AutoStrokeTextView, so code using these fields cannot treat the bindings
      // as interchangeable.
      AutoRelativeLayout ivRestBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRestBack == null) {
        break missingId;
      }

      id = R.id.iv_rest_parentcenter;
      BBImageLayout ivRestParentCenter = ViewBindings.findChildViewById(rootView, id);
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
      AutoStrokeTextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTime == null) {
        break missingId;
      }

      id = R.id.unlock_text;
      // unlock_text is checked last, so it is reported only when every earlier lookup succeeded.
      AutoTextView unlockText = ViewBindings.findChildViewById(rootView, id);
      if (unlockText == null) {
        break missingId;
      }

      return new ActOverseasRestBinding((AutoRelativeLayout) rootView, container, alRestTime, ivBg,
          ivRestBack, ivRestParentCenter, littleFriendsStageLayout, littleFriendsSvgaImageView,
          tvRestTime, unlockText);
    }
    // Turns the failed int ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
