/*
 * Gives typed access to the network-log item layout, built like the plain log item: a CardView
 * root with an rvTag RecyclerView and a tvMsg RedTextView. Inflation always goes through bind,
 * which fills both final fields or throws NullPointerException naming the missing child.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView;

public final class DsAdapterNetLogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final RedTextView tvMsg;

  private DsAdapterNetLogBinding(@NonNull CardView rootView, @NonNull RecyclerView rvTag,
      @NonNull RedTextView tvMsg) {
    this.rootView = rootView;
    this.rvTag = rvTag;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterNetLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterNetLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as in the one-argument inflate, the root's own layout_ attributes get no
    // params object. Passing the real parent here lets those attributes be applied.
    View root = inflater.inflate(R.layout.ds_adapter_net_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterNetLogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path below. id is updated before
    // each lookup so that path knows which child is absent.
    missingId: {
      id = R.id.rvTag;
      RecyclerView rvTag = (RecyclerView) rootView.findViewById(id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      RedTextView tvMsg = (RedTextView) rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      return new DsAdapterNetLogBinding((CardView) rootView, rvTag, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
