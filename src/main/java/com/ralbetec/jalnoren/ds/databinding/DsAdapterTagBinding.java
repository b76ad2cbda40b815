/*
 * Gives typed access to the tag item layout, a LinearLayout root with one RedTextView. The inflate
 * overloads create the layout and pass its root to bind, which finds that single child or throws
 * NullPointerException naming it.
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

public final class DsAdapterTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedTextView tvTag;

  private DsAdapterTagBinding(@NonNull LinearLayout rootView, @NonNull RedTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsAdapterTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsAdapterTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. addView below attaches only on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.ds_adapter_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsAdapterTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the resource ID tv_tag, unlike the camel-case IDs of the other layouts,
      // while the field is named tvTag.
      id = R.id.tv_tag;
      RedTextView tvTag = (RedTextView) rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new DsAdapterTagBinding((LinearLayout) rootView, tvTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
