/*
 * Binds the fragment_account layout to typed references for its root and five descendants: two
 * FrameLayouts, an image, a linear container and a Material TabLayout. inflate creates the tree
 * from that layout and passes the root to bind, which looks up each descendant by id and builds a
 * holder of final fields. Callers reach the widgets through the public fields and the tree through
 * getRoot. bind returns a complete holder or throws; it never returns a partial one.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.google.android.material.tabs.TabLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class FragmentAccountBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flFullScreen;

  @NonNull
  public final ImageView ivTopbg;

  @NonNull
  public final AutoLinearLayout linLrTitle;

  @NonNull
  public final TabLayout tabAccount;

  private FragmentAccountBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull FrameLayout flFullScreen,
      @NonNull ImageView ivTopbg, @NonNull AutoLinearLayout linLrTitle,
      @NonNull TabLayout tabAccount) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.flFullScreen = flFullScreen;
    this.ivTopbg = ivTopbg;
    this.linLrTitle = linLrTitle;
    this.tabAccount = tabAccount;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without container layout params, so the caller
    // must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it.
    // The addView below attaches it only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id before searching, so breaking out leaves id naming the first absent
    // view. For example, if fl_fragment and fl_full_screen are found but iv_topbg is missing, the
    // exception names iv_topbg and the last two are not searched.
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.fl_full_screen;
      FrameLayout flFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (flFullScreen == null) {
        break missingId;
      }

      id = R.id.iv_topbg;
      ImageView ivTopbg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopbg == null) {
        break missingId;
      }

      id = R.id.lin_lr_title;
      AutoLinearLayout linLrTitle = ViewBindings.findChildViewById(rootView, id);
      if (linLrTitle == null) {
        break missingId;
      }

      id = R.id.tab_account;
      // The generic lookup's result is checked against the declared type on assignment, so a view
      // with this id that is not a TabLayout throws ClassCastException.
      TabLayout tabAccount = ViewBindings.findChildViewById(rootView, id);
      if (tabAccount == null) {
        break missingId;
      }

      // The root itself must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new FragmentAccountBinding((AutoRelativeLayout) rootView, flFragment, flFullScreen,
          ivTopbg, linLrTitle, tabAccount);
    }
    // Only reached by a break. The numeric id becomes its package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
