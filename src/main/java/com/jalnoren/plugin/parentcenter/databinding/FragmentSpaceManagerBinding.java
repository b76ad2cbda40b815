/*
 * Binds the fragment_space_manager layout: an AutoRelativeLayout root holding a FrameLayout under
 * fl_fragment and a material TabLayout under rg_titleTop. inflate passes the inflated root to
 * bind. bind looks up both children, throws a NullPointerException naming the first missing id,
 * and otherwise casts the root and builds the binding.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.google.android.material.tabs.TabLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class FragmentSpaceManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final FrameLayout flFragment;

  /**
   * Declared and looked up as a TabLayout, whatever its rg prefix suggests.
   */
  @NonNull
  public final TabLayout rgTitleTop;

  private FragmentSpaceManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull TabLayout rgTitleTop) {
    this.root = rootView;
    this.flFragment = flFragment;
    this.rgTitleTop = rgTitleTop;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentSpaceManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpaceManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value; attaching by hand requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_space_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpaceManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, R.id.fl_fragment);
      if (flFragment == null) {
        id = R.id.fl_fragment;
        break missingId;
      }

      // fl_fragment is checked first, so if both views are missing only fl_fragment is reported.
      TabLayout rgTitleTop = ViewBindings.findChildViewById(rootView, R.id.rg_titleTop);
      if (rgTitleTop == null) {
        id = R.id.rg_titleTop;
        break missingId;
      }

      // The root cast happens only after both lookups pass; a root of another type throws
      // ClassCastException here.
      return new FragmentSpaceManagerBinding((AutoRelativeLayout) rootView, flFragment, rgTitleTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
