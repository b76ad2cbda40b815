/*
 * Wraps one inflated ds_fragment_ad layout, holding its RelativeLayout root and two RecyclerView
 * children, rvContent and rvMenu. Both inflate overloads end in bind, which looks up each child by
 * ID and throws a NullPointerException naming the first one absent. An instance therefore exists
 * only once every view has been found, and callers read the public fields directly.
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

public final class DsFragmentAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Only bind reaches this constructor, after both lookups have returned non-null, and the final
   * fields never change afterward.
   */
  private DsFragmentAdBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvMenu) {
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
  public static DsFragmentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout params without the inflater attaching the
    // view. Attaching happens explicitly below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_fragment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsFragmentAdBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Example: if rvContent is found but rvMenu is not, id already holds R.id.rvMenu when the
      // break runs, so the message names rvMenu rather than rvContent.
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

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new DsFragmentAdBinding((RelativeLayout) rootView, rvContent, rvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
