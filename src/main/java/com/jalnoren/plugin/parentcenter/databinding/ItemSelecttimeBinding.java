/*
 * Binds the item_selecttime layout: a RelativeLayout root, two plain View children and a TextView.
 * The two View fields are typed as View, so any view class in the layout satisfies them, and only
 * tv_time must be a TextView. bind resolves pop_bottom_lin, then pop_top_lin, then tv_time, and
 * throws on the first missing ID.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;

public final class ItemSelecttimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Declared as plain View; callers that need a subclass must cast it themselves.
   */
  @NonNull
  public final View popBottomLin;

  @NonNull
  public final View popTopLin;

  @NonNull
  public final TextView tvTime;

  private ItemSelecttimeBinding(@NonNull RelativeLayout root, @NonNull View popBottomLin,
      @NonNull View popTopLin, @NonNull TextView tvTime) {
    this.root = root;
    this.popBottomLin = popBottomLin;
    this.popTopLin = popTopLin;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelecttimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelecttimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params even when not attaching. Attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_selecttime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelecttimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both pop views are absent the error names pop_bottom_lin.
      id = R.id.pop_bottom_lin;
      View popBottomLin = ViewBindings.findChildViewById(rootView, id);
      if (popBottomLin == null) {
        break missingId;
      }

      id = R.id.pop_top_lin;
      View popTopLin = ViewBindings.findChildViewById(rootView, id);
      if (popTopLin == null) {
        break missingId;
      }

      id = R.id.tv_time;
      // The generic lookup returns whatever view has this ID. If that view is not a TextView, the
      // assignment throws ClassCastException rather than the missing-view exception.
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemSelecttimeBinding((RelativeLayout) rootView, popBottomLin, popTopLin, tvTime);
    }
    // Turns the failed ID into its resource name for the message, for example one ending in
    // id/pop_top_lin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
