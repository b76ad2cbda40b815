/*
 * Binds the ds_adapter_ad_list layout, which has a CardView root. It exposes a button row, an
 * expandable section, a content list, and name and description texts. inflate creates the layout
 * root, and bind resolves all five views in a fixed order, building the binding only when every
 * one is present.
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

public final class DsAdapterAdListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout layBtns;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private DsAdapterAdListBinding(@NonNull CardView rootView, @NonNull LinearLayout layBtns,
      @NonNull LinearLayout llExpand, @NonNull RecyclerView rvContent, @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.layBtns = layBtns;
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
  public static DsAdapterAdListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the card, not the parent, is returned. If
    // attachToParent is true, the card is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterAdListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order layBtns, llExpand, rvContent, tvDes, tvName and stop at the first
    // missing one. So if both llExpand and tvName are absent, only llExpand is reported.
    missingId: {
      id = R.id.layBtns;
      LinearLayout layBtns = rootView.findViewById(id);
      if (layBtns == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = rootView.findViewById(id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new DsAdapterAdListBinding((CardView) rootView, layBtns, llExpand, rvContent, tvDes,
          tvName);
    }
    // id still holds the ID that failed, and getResourceName turns it into the name carried by the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
