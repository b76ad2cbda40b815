/*
 * Binds the ds_item_widget_switch layout: a LinearLayout root holding a Switch, a description
 * TextView and a divider-like View. inflate builds the tree and calls bind. bind resolves the
 * three children in order and throws a NullPointerException naming the first one absent. getRoot
 * returns the LinearLayout, so callers add that root to a container, not one of the children.
 */
package com.ralbetec.jalnoren.ds.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbetec.jalnoren.ds.R;

public final class DsItemWidgetSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch swi;

  @NonNull
  public final TextView tvDescribe;

  /**
   * Typed as plain View, so any widget under this ID satisfies the lookup without a cast failure.
   */
  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this, after confirming the Switch, TextView and View are all non-null.
   */
  private DsItemWidgetSwitchBinding(@NonNull LinearLayout rootView, @NonNull Switch swi,
      @NonNull TextView tvDescribe, @NonNull View viewLine) {
    this.rootView = rootView;
    this.swi = swi;
    this.tvDescribe = tvDescribe;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DsItemWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DsItemWidgetSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, and addView below does it only on request. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.ds_item_widget_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DsItemWidgetSwitchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out so its resource name can be reported.
    int id;
    missingId: {
      // The Switch lookup is assigned to android.widget.Switch, so a different widget class at
      // this ID fails with a ClassCastException.
      id = R.id.swi;
      Switch swi = rootView.findViewById(id);
      if (swi == null) {
        break missingId;
      }

      id = R.id.tvDescribe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      // Example: if swi and tvDescribe are found but viewLine is not, id is left at R.id.viewLine
      // and the message names it.
      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new DsItemWidgetSwitchBinding((LinearLayout) rootView, swi, tvDescribe, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
