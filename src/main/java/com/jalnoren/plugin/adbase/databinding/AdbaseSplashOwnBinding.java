/*
 * Wraps the view tree of the adbase_splash_own layout and holds typed references to its root and
 * nine views below it. Callers either inflate the layout with one of the two inflate methods or
 * pass an existing tree to bind. Both paths end in bind, which looks up every view and is the sole
 * caller of the private constructor. bind throws a NullPointerException naming the first absent
 * id, so a binding that exists never holds a null view reference.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * Every field is final and assigned once in the constructor, so a binding stays tied to the single
 * tree it was built from.
 */
public final class AdbaseSplashOwnBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView adIv;

  @NonNull
  public final AppCompatImageView adTipIv;

  @NonNull
  public final ImageView bearPawIv;

  @NonNull
  public final ImageView clickBarArrowIv;

  @NonNull
  public final AutoLinearLayout clickHintLl;

  @NonNull
  public final AutoTextView clickHintTv;

  @NonNull
  public final AutoRelativeLayout clickRl;

  @NonNull
  public final AutoRelativeLayout parentRl;

  @NonNull
  public final AutoLinearLayout videoLl;

  private AdbaseSplashOwnBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView adIv, @NonNull AppCompatImageView adTipIv,
      @NonNull ImageView bearPawIv, @NonNull ImageView clickBarArrowIv,
      @NonNull AutoLinearLayout clickHintLl, @NonNull AutoTextView clickHintTv,
      @NonNull AutoRelativeLayout clickRl, @NonNull AutoRelativeLayout parentRl,
      @NonNull AutoLinearLayout videoLl) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.bearPawIv = bearPawIv;
    this.clickBarArrowIv = clickBarArrowIv;
    this.clickHintLl = clickHintLl;
    this.clickHintTv = clickHintTv;
    this.clickRl = clickRl;
    this.parentRl = parentRl;
    this.videoLl = videoLl;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseSplashOwnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not resolved against any container;
    // use the three-argument form when those size attributes must take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseSplashOwnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent but never attaching lets the parent supply layout parameters
    // while this method decides on attaching; attachToParent true needs a non-null parent, or
    // addView throws.
    View root = inflater.inflate(R.layout.adbase_splash_own, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseSplashOwnBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The ids are checked in field order, so when several views are absent the message names the
    // first of them: with both clickHintLl and videoLl absent, the exception names clickHintLl.
    missingId: {
      id = R.id.adIv;
      AppCompatImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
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

      id = R.id.videoLl;
      AutoLinearLayout videoLl = ViewBindings.findChildViewById(rootView, id);
      if (videoLl == null) {
        break missingId;
      }

      // The cast assumes the inflated root is an AutoRelativeLayout; a tree with another root type
      // fails here with a ClassCastException, after all nine lookups have passed.
      return new AdbaseSplashOwnBinding((AutoRelativeLayout) rootView, adIv, adTipIv, bearPawIv,
          clickBarArrowIv, clickHintLl, clickHintTv, clickRl, parentRl, videoLl);
    }
    // This point is reached only by a break, and id still holds the value assigned just before the
    // failing lookup, so the name reported is that view's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
