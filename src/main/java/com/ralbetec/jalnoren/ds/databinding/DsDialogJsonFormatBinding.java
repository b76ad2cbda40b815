/*
 * Gives typed access to the JSON-format dialog layout: a RelativeLayout root containing a content
 * RelativeLayout, a JSONRecyclerView and a menu RecyclerView. The inflate overloads create the
 * layout and pass its root to bind. bind resolves relContent, rvItemJson and rvMenu in that order
 * and stores them, with the root, in final fields.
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
import com.ralbetec.jalnoren.ds.utils.jsonrecyclerview.view.JSONRecyclerView;

public final class DsDialogJsonFormatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layout_2;

  @NonNull
  public final RelativeLayout relContent;

  @NonNull
  public final JSONRecyclerView rvItemJson;

  @NonNull
  public final RecyclerView rvMenu;

  private DsDialogJsonFormatBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layout_2, @NonNull RelativeLayout relContent,
      @NonNull JSONRecyclerView rvItemJson, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.layout_2 = layout_2;
    this.relContent = relContent;
    this.rvItemJson = rvItemJson;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsDialogJsonFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsDialogJsonFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. The addView below attaches on request
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_dialog_json_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsDialogJsonFormatBinding bind(@NonNull View rootView) {
    // The root view itself is the layout_2 field.
    RelativeLayout layout2 = (RelativeLayout) rootView;

    // The root was cast above before any lookup, so a root that is not a RelativeLayout throws
    // ClassCastException first.
    int id;
    missingId: {
      id = R.id.relContent;
      RelativeLayout relContent = (RelativeLayout) rootView.findViewById(id);
      if (relContent == null) {
        break missingId;
      }

      id = R.id.rvItemJson;
      JSONRecyclerView rvItemJson = (JSONRecyclerView) rootView.findViewById(id);
      if (rvItemJson == null) {
        break missingId;
      }

      id = R.id.rvMenu;
      RecyclerView rvMenu = (RecyclerView) rootView.findViewById(id);
      if (rvMenu == null) {
        break missingId;
      }

      // rootView and layout_2 are handed one instance, so getRoot() and layout_2 are
      // interchangeable for callers.
      return new DsDialogJsonFormatBinding((RelativeLayout) rootView, layout2, relContent,
          rvItemJson, rvMenu);
    }
    // id holds the first failed lookup. For example, it is rvMenu when relContent and rvItemJson
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
