/*
 * Gives typed access to the name/description widget row: two TextViews and a plain View under a
 * LinearLayout root. The inflate overloads create the layout and route its root through bind. bind
 * resolves tvItemDes, tvItemName and viewInterval in order and returns a holder with final fields.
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

public final class DsAdapterWidgetPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemDes;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View viewInterval;

  private DsAdapterWidgetPairBinding(@NonNull LinearLayout rootView, @NonNull TextView tvItemDes,
      @NonNull TextView tvItemName, @NonNull View viewInterval) {
    this.rootView = rootView;
    this.tvItemDes = tvItemDes;
    this.tvItemName = tvItemName;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterWidgetPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterWidgetPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. addView below attaches on request and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_widget_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterWidgetPairBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvItemDes;
      TextView tvItemDes = (TextView) rootView.findViewById(id);
      if (tvItemDes == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = (TextView) rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.viewInterval;
      // Only non-null is checked for viewInterval, so any view type carrying this ID is accepted.
      View viewInterval = rootView.findViewById(id);
      if (viewInterval == null) {
        break missingId;
      }

      return new DsAdapterWidgetPairBinding((LinearLayout) rootView, tvItemDes, tvItemName,
          viewInterval);
    }
    // This line is reached only by a break, and id holds the failing lookup. So a layout lacking
    // tvItemDes reports it even if the other two are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
