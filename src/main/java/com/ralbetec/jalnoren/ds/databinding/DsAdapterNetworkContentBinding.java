/*
 * Gives typed access to the network-content row: two RedTextViews and a plain View under a
 * LinearLayout root. The inflate overloads create the layout from its resource and route the root
 * through bind. bind resolves tvContent, tvName and viewInterval in that order and returns a
 * holder with final fields.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;
import com.ralbetec.jalnoren.ds.ui.widget.RedTextView;

public final class DsAdapterNetworkContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedTextView tvContent;

  @NonNull
  public final RedTextView tvName;

  @NonNull
  public final View viewInterval;

  private DsAdapterNetworkContentBinding(@NonNull LinearLayout rootView,
      @NonNull RedTextView tvContent, @NonNull RedTextView tvName, @NonNull View viewInterval) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.viewInterval = viewInterval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterNetworkContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterNetworkContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens through addView below, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ds_adapter_network_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterNetworkContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContent;
      RedTextView tvContent = (RedTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvName;
      RedTextView tvName = (RedTextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.viewInterval;
      // viewInterval is kept as a plain View, so any view type with this ID satisfies the lookup;
      // only its presence is checked.
      View viewInterval = rootView.findViewById(id);
      if (viewInterval == null) {
        break missingId;
      }

      return new DsAdapterNetworkContentBinding((LinearLayout) rootView, tvContent, tvName,
          viewInterval);
    }
    // This line is reached only by a break, so id names the first of the three children not found.
    // For example, it is viewInterval when the first two exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
