/*
 * Gives typed access to the log item layout: a CardView root containing a RecyclerView and a
 * RedTextView. The inflate overloads create the layout and route its root through bind, which
 * looks up rvTag before tvMsg and fails on the first one absent.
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

public final class DsAdapterLogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final RedTextView tvMsg;

  private DsAdapterLogBinding(@NonNull CardView rootView, @NonNull RecyclerView rvTag,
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
  public static DsAdapterLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows the parent's layout params.
    // The explicit addView below is what attaches the view.
    View root = inflater.inflate(R.layout.ds_adapter_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterLogBinding bind(@NonNull View rootView) {
    int id;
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

      return new DsAdapterLogBinding((CardView) rootView, rvTag, tvMsg);
    }
    // getResourceName turns the failing ID into a readable package:id/name form for the exception.
    // It throws Resources.NotFoundException instead if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
