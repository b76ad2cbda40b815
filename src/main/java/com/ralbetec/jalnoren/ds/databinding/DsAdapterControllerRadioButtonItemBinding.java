/*
 * Binds the ds_adapter_controller_radio_button_item layout, a CardView root with item name and
 * description texts. inflate creates the root, and bind looks up the two texts, building the
 * binding only when both exist.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;

public final class DsAdapterControllerRadioButtonItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView. It is exposed publicly because rootView is private.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView tvItemDes;

  @NonNull
  public final TextView tvItemName;

  private DsAdapterControllerRadioButtonItemBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull TextView tvItemDes, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.tvItemDes = tvItemDes;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterControllerRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterControllerRadioButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the card itself for bind. If attachToParent is true, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_controller_radio_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterControllerRadioButtonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as cardView, with no lookup and so no break. A root that is not a
      // CardView throws a ClassCastException here, before any missing-view check.
      CardView cardView = (CardView) rootView;

      id = R.id.tvItemDes;
      TextView tvItemDes = rootView.findViewById(id);
      if (tvItemDes == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }

      return new DsAdapterControllerRadioButtonItemBinding((CardView) rootView, cardView, tvItemDes,
          tvItemName);
    }
    // Reached when tvItemDes or tvItemName is absent. tvItemDes is checked first, so it is the one
    // named if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
