/*
 * Gives typed access to the JSON widget row: a JSONRecyclerView, a name TextView and a plain View
 * under a LinearLayout root. The inflate overloads create the layout and pass its root to bind.
 * bind resolves rvItemJson, tvItemName and viewInterval in that order and stores them in final
 * fields.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.utils.jsonrecyclerview.view.JSONRecyclerView;

public final class DsAdapterWidgetJsonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JSONRecyclerView rvItemJson;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View viewInterval;

  private DsAdapterWidgetJsonBinding(@NonNull LinearLayout rootView,
      @NonNull JSONRecyclerView rvItemJson, @NonNull TextView tvItemName,
      @NonNull View viewInterval) {
    this.rootView = rootView;
    this.rvItemJson = rvItemJson;
    this.tvItemName = tvItemName;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root params that fit the parent. The
    // addView below attaches only when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.ds_adapter_widget_json, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterWidgetJsonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvItemJson;
      // The cast to JSONRecyclerView assumes the view with this ID is that class. Another type
      // throws ClassCastException instead of the missing-view error.
      JSONRecyclerView rvItemJson = (JSONRecyclerView) rootView.findViewById(id);
      if (rvItemJson == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = (TextView) rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.viewInterval;
      View viewInterval = rootView.findViewById(id);
      if (viewInterval == null) {
        break missingId;
      }

      return new DsAdapterWidgetJsonBinding((LinearLayout) rootView, rvItemJson, tvItemName,
          viewInterval);
    }
    // id names the first child not found, such as viewInterval when the two lookups before it
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
