/*
 * Gives typed access to the ds_fragment_route_debug layout: a RelativeLayout root with two
 * EditText inputs, two LinearLayout containers, a menu RecyclerView and a result TextView. inflate
 * creates the view tree, optionally adds it to a parent, and passes it to bind. bind resolves the
 * six children by ID in a fixed order and throws a NullPointerException naming the first missing
 * one.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;

public final class DsFragmentRouteDebugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etField;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llField;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final TextView tvResult;

  /**
   * etField and etTitle share a type, as do llContent and llField, so the argument order in bind
   * must match this signature or the fields get swapped without a compile error.
   */
  private DsFragmentRouteDebugBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etField, @NonNull EditText etTitle, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llField, @NonNull RecyclerView rvMenu, @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.etField = etField;
    this.etTitle = etTitle;
    this.llContent = llContent;
    this.llField = llField;
    this.rvMenu = rvMenu;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsFragmentRouteDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentRouteDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below. A null parent combined with attachToParent
    // true throws there.
    View root = inflater.inflate(R.layout.ds_fragment_route_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsFragmentRouteDebugBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Example: if etTitle and tvResult are both absent, the search stops at etTitle and only its
      // resource name appears in the exception.
      id = R.id.etField;
      EditText etField = rootView.findViewById(id);
      if (etField == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llField;
      LinearLayout llField = rootView.findViewById(id);
      if (llField == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // tvResult is the last lookup, so reaching the constructor below means every earlier child
      // was also found.
      id = R.id.tvResult;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new DsFragmentRouteDebugBinding((RelativeLayout) rootView, etField, etTitle, llContent,
          llField, rvMenu, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
