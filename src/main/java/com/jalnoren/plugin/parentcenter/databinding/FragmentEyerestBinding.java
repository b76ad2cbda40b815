/*
 * Binds the eye-rest layout, exposing a FrameLayout and a material TabLayout that sit under an
 * AutoRelativeLayout root. inflate creates the tree and passes it to bind. bind requires both
 * children, checks them in a fixed order, and throws naming the first one absent.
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

public final class FragmentEyerestBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  /**
   * Resolved from the rg_titleTop id, and checked second, after fl_fragment.
   */
  @NonNull
  public final TabLayout rgTitleTop;

  private FragmentEyerestBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull TabLayout rgTitleTop) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.rgTitleTop = rgTitleTop;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEyerestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEyerestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and that case needs a non-null
    // parent; the one-argument overload always passes null and false.
    View root = inflater.inflate(R.layout.fragment_eyerest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEyerestBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.rg_titleTop;
      TabLayout rgTitleTop = ViewBindings.findChildViewById(rootView, id);
      if (rgTitleTop == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be an AutoRelativeLayout, or
      // ClassCastException is thrown after both lookups pass.
      return new FragmentEyerestBinding((AutoRelativeLayout) rootView, flFragment, rgTitleTop);
    }
    // If fl_fragment is absent, id is still R.id.fl_fragment, rg_titleTop is never searched, and
    // the thrown message names fl_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
