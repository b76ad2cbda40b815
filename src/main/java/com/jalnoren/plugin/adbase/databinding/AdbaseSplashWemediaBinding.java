/*
 * Wraps the view tree of the adbase_splash_wemedia layout and holds typed references to its root
 * and ten views below it. The flow matches the other splash binding: both inflate methods delegate
 * to bind, bind runs one lookup per view in field order, and then it calls the private
 * constructor. Compared with AdbaseSplashOwnBinding this layout adds two plain TextViews and an
 * AutoStrokeTextView and has no videoLl. A missing view ends bind with a NullPointerException that
 * carries the resource name of the first absent id.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * The fields are final and set once, so the references cannot be swapped for views from another
 * tree after binding.
 */
public final class AdbaseSplashWemediaBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView adIv;

  /**
   * Declared as plain TextView, so only TextView methods are reachable through it, unlike
   * clickHintTv, which exposes the AutoTextView subtype.
   */
  @NonNull
  public final TextView adTipTextView;

  /**
   * Typed with the AutoStrokeTextView widget class, so the view in the layout must be that class
   * or a subclass for the binding to hand it out correctly.
   */
  @NonNull
  public final AutoStrokeTextView appNameTv;

  @NonNull
  public final ImageView bearPawIv;

  @NonNull
  public final ImageView clickBarArrowIv;

  @NonNull
  public final TextView clickDetailHintTv;

  @NonNull
  public final AutoLinearLayout clickHintLl;

  @NonNull
  public final AutoTextView clickHintTv;

  @NonNull
  public final AutoRelativeLayout clickRl;

  @NonNull
  public final AutoRelativeLayout parentRl;

  private AdbaseSplashWemediaBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView adIv, @NonNull TextView adTipTextView,
      @NonNull AutoStrokeTextView appNameTv, @NonNull ImageView bearPawIv,
      @NonNull ImageView clickBarArrowIv, @NonNull TextView clickDetailHintTv,
      @NonNull AutoLinearLayout clickHintLl, @NonNull AutoTextView clickHintTv,
      @NonNull AutoRelativeLayout clickRl, @NonNull AutoRelativeLayout parentRl) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipTextView = adTipTextView;
    this.appNameTv = appNameTv;
    this.bearPawIv = bearPawIv;
    this.clickBarArrowIv = clickBarArrowIv;
    this.clickDetailHintTv = clickDetailHintTv;
    this.clickHintLl = clickHintLl;
    this.clickHintTv = clickHintTv;
    this.clickRl = clickRl;
    this.parentRl = parentRl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseSplashWemediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout parameters from XML are not
    // resolved; callers that need them should pass the target container to the other overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseSplashWemediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching is done separately below,
    // which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adbase_splash_wemedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseSplashWemediaBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Eleven lookups run in order; if both appNameTv and parentRl are absent, the break happens at
    // appNameTv and that name is the one reported.
    missingId: {
      id = R.id.adIv;
      AppCompatImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipTextView;
      TextView adTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTipTextView == null) {
        break missingId;
      }

      id = R.id.appNameTv;
      AutoStrokeTextView appNameTv = ViewBindings.findChildViewById(rootView, id);
      if (appNameTv == null) {
        break missingId;
      }

      id = R.id.bearPawIv;
      ImageView bearPawIv = ViewBindings.findChildViewById(rootView, id);
      if (bearPawIv == null) {
        break missingId;
      }

      id = R.id.clickBarArrowIv;
      ImageView clickBarArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (clickBarArrowIv == null) {
        break missingId;
      }

      id = R.id.clickDetailHintTv;
      TextView clickDetailHintTv = ViewBindings.findChildViewById(rootView, id);
      if (clickDetailHintTv == null) {
        break missingId;
      }

      id = R.id.clickHintLl;
      AutoLinearLayout clickHintLl = ViewBindings.findChildViewById(rootView, id);
      if (clickHintLl == null) {
        break missingId;
      }

      id = R.id.clickHintTv;
      AutoTextView clickHintTv = ViewBindings.findChildViewById(rootView, id);
      if (clickHintTv == null) {
        break missingId;
      }

      id = R.id.clickRl;
      AutoRelativeLayout clickRl = ViewBindings.findChildViewById(rootView, id);
      if (clickRl == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentRl = ViewBindings.findChildViewById(rootView, id);
      if (parentRl == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout, so bind accepts only a tree whose top view has
      // that type; any other root fails with a ClassCastException after the lookups.
      return new AdbaseSplashWemediaBinding((AutoRelativeLayout) rootView, adIv, adTipTextView,
          appNameTv, bearPawIv, clickBarArrowIv, clickDetailHintTv, clickHintLl, clickHintTv,
          clickRl, parentRl);
    }
    // id holds whichever value was assigned just before the lookup that broke out, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
