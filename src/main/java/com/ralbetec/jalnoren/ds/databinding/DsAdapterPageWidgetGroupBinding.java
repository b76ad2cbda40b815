/*
 * Gives typed access to the expandable widget-group card: a CardView root with an expand area, a
 * RecyclerView and two TextViews. The inflate overloads create the layout and pass its root to
 * bind. bind resolves the four children by ID in a fixed order and wraps them with the root in a
 * holder whose fields are final.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;

public final class DsAdapterPageWidgetGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private DsAdapterPageWidgetGroupBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout llExpand, @NonNull RecyclerView rvContent, @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.llExpand = llExpand;
    this.rvContent = rvContent;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment, when asked for, is done by addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_page_widget_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterPageWidgetGroupBinding bind(@NonNull View rootView) {
    // The root view itself is the cardView field.
    CardView cardView = (CardView) rootView;

    // Because the root was cast to CardView above, a root of another type throws
    // ClassCastException before any child is searched for.
    int id;
    missingId: {
      // Lookups run llExpand, rvContent, tvDes, tvName, and the first null stops the rest. So a
      // layout missing both tvDes and tvName reports tvDes.
      id = R.id.llExpand;
      LinearLayout llExpand = (LinearLayout) rootView.findViewById(id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = (RecyclerView) rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = (TextView) rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and cardView are handed one instance, so getRoot() and cardView are
      // interchangeable for callers.
      return new DsAdapterPageWidgetGroupBinding((CardView) rootView, cardView, llExpand, rvContent,
          tvDes, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
