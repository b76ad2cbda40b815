/*
 * Binds the ds_fragment_base_list layout: a RelativeLayout root with two RecyclerView children,
 * rvContent and rvMenu. inflate creates the view tree and hands it to bind. bind checks both
 * children by ID and either builds the binding or throws a NullPointerException that carries the
 * resource name of the missing child.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;

public final class DsFragmentBaseListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Private, so bind is the only way to build an instance, and it runs only after both children
   * are known to be non-null.
   */
  private DsFragmentBaseListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentBaseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself here. When attachToParent is true, addView below
    // does it, and a null parent then throws.
    View root = inflater.inflate(R.layout.ds_fragment_base_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsFragmentBaseListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it names the child that failed.
      // Lookups run in the order listed, which decides which ID is reported when both are missing.
      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException unless the root passed in is a RelativeLayout.
      return new DsFragmentBaseListBinding((RelativeLayout) rootView, rvContent, rvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
