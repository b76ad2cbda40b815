/*
 * Gives typed access to the ds_fragment_log layout. Its RelativeLayout root holds a search field
 * and button, a shadow image, two RelativeLayout containers and three RecyclerViews. inflate
 * builds the tree, optionally adds it to a parent, then calls bind. bind resolves all eight
 * children in a fixed order and stops at the first one missing, reporting it by resource name in a
 * NullPointerException. A returned binding thus holds a non-null reference for every field.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;

public final class DsFragmentLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageButton ibSearch;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * Receives all eight children already checked by bind. Argument order must match the call in
   * bind, since several parameters share a type and a swap would compile unnoticed.
   */
  private DsFragmentLogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull ImageButton ibSearch,
      @NonNull ImageView ivShadow, @NonNull RelativeLayout llTop,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvContent,
      @NonNull RecyclerView rvLabel, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibSearch = ibSearch;
    this.ivShadow = ivShadow;
    this.llTop = llTop;
    this.rlSearch = rlSearch;
    this.rvContent = rvContent;
    this.rvLabel = rvLabel;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsFragmentLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsFragmentLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still supplies layout
    // params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.ds_fragment_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsFragmentLogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // Order of lookups matters only for reporting. Example: if both ivShadow and rvLabel are
      // missing, the break after ivShadow fires first, so only ivShadow is named.
      id = R.id.etSearch;
      AppCompatEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ibSearch;
      // Each findViewById result is assigned to a concrete type, so a view of another class under
      // this ID fails with a ClassCastException rather than a null.
      ImageButton ibSearch = rootView.findViewById(id);
      if (ibSearch == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      ImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.llTop;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rvLabel;
      RecyclerView rvLabel = rootView.findViewById(id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The root must be a RelativeLayout
      // for the cast to succeed.
      return new DsFragmentLogBinding((RelativeLayout) rootView, etSearch, ibSearch, ivShadow,
          llTop, rlSearch, rvContent, rvLabel, rvMenu);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, making the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
