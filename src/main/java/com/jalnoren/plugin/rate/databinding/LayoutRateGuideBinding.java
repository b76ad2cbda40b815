/*
 * Gives typed access to the views of the rate-guide layout: a mask view, a background, a close
 * button, a holder, five star containers and a title text. The inflate methods turn the layout
 * resource into a view tree and pass its root to bind. bind looks up each child by ID and builds
 * the binding only if all ten are found. A missing view fails at once with a NullPointerException
 * naming that ID, so callers never receive a binding with null fields.
 */
package com.jalnoren.plugin.rate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.rate.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutRateGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type from View to AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final View rlMask;

  @NonNull
  public final AutoRelativeLayout rlRateBg;

  @NonNull
  public final AutoRelativeLayout rlRateBtnClose;

  @NonNull
  public final AutoRelativeLayout rlRateHolder;

  /**
   * The five star containers rlRateStar0 through rlRateStar4 map to the IDs rl_rate_star0 through
   * rl_rate_star4 in the same order.
   */
  @NonNull
  public final AutoRelativeLayout rlRateStar0;

  @NonNull
  public final AutoRelativeLayout rlRateStar1;

  @NonNull
  public final AutoRelativeLayout rlRateStar2;

  @NonNull
  public final AutoRelativeLayout rlRateStar3;

  @NonNull
  public final AutoRelativeLayout rlRateStar4;

  @NonNull
  public final AutoTextView tvRateTitle;

  private LayoutRateGuideBinding(@NonNull AutoRelativeLayout rootView, @NonNull View rlMask,
      @NonNull AutoRelativeLayout rlRateBg, @NonNull AutoRelativeLayout rlRateBtnClose,
      @NonNull AutoRelativeLayout rlRateHolder, @NonNull AutoRelativeLayout rlRateStar0,
      @NonNull AutoRelativeLayout rlRateStar1, @NonNull AutoRelativeLayout rlRateStar2,
      @NonNull AutoRelativeLayout rlRateStar3, @NonNull AutoRelativeLayout rlRateStar4,
      @NonNull AutoTextView tvRateTitle) {
    this.rootView = rootView;
    this.rlMask = rlMask;
    this.rlRateBg = rlRateBg;
    this.rlRateBtnClose = rlRateBtnClose;
    this.rlRateHolder = rlRateHolder;
    this.rlRateStar0 = rlRateStar0;
    this.rlRateStar1 = rlRateStar1;
    this.rlRateStar2 = rlRateStar2;
    this.rlRateStar3 = rlRateStar3;
    this.rlRateStar4 = rlRateStar4;
    this.tvRateTitle = tvRateTitle;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes get no
   * parent-derived layout params, and the caller must add the root to a container itself.
   */
  @NonNull
  public static LayoutRateGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRateGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, even when attaching is requested, so inflate returns
    // the layout root itself and not the parent. The parent still supplies the layout params, and
    // the root is added by hand below before binding.
    View root = inflater.inflate(R.layout.layout_rate_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRateGuideBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break on the first null leaves id
    // naming exactly the missing view. Example: if rl_rate_star0 and rl_rate_star1 resolve but
    // rl_rate_star2 does not, control leaves the block with id equal to R.id.rl_rate_star2.
    missingId: {
      id = R.id.rlMask;
      View rlMask = ViewBindings.findChildViewById(rootView, id);
      if (rlMask == null) {
        break missingId;
      }

      id = R.id.rl_rate_bg;
      AutoRelativeLayout rlRateBg = ViewBindings.findChildViewById(rootView, id);
      if (rlRateBg == null) {
        break missingId;
      }

      id = R.id.rl_rate_btn_close;
      AutoRelativeLayout rlRateBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rlRateBtnClose == null) {
        break missingId;
      }

      id = R.id.rl_rate_holder;
      AutoRelativeLayout rlRateHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlRateHolder == null) {
        break missingId;
      }

      id = R.id.rl_rate_star0;
      AutoRelativeLayout rlRateStar0 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar0 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star1;
      AutoRelativeLayout rlRateStar1 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar1 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star2;
      AutoRelativeLayout rlRateStar2 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar2 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star3;
      AutoRelativeLayout rlRateStar3 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar3 == null) {
        break missingId;
      }

      id = R.id.rl_rate_star4;
      AutoRelativeLayout rlRateStar4 = ViewBindings.findChildViewById(rootView, id);
      if (rlRateStar4 == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      AutoTextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // given root is not an AutoRelativeLayout.
      return new LayoutRateGuideBinding((AutoRelativeLayout) rootView, rlMask, rlRateBg,
          rlRateBtnClose, rlRateHolder, rlRateStar0, rlRateStar1, rlRateStar2, rlRateStar3,
          rlRateStar4, tvRateTitle);
    }
    // Turns the numeric ID into its resource name, in the package:type/entry form, so the
    // exception message shows the layout ID and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
