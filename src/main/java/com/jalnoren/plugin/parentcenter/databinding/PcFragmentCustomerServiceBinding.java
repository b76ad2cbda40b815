/*
 * Binds the pc_fragment_customer_service layout, whose root is an AutoFrameLayout containing one
 * AutoFrameLayout with id parentFl. inflate builds the tree, and bind requires that child before
 * storing it with the root.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class PcFragmentCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * Holds the view with id parentFl; bind passes it in as parentFl and the constructor stores it
   * here.
   */
  @NonNull
  public final AutoFrameLayout parentLayout;

  private PcFragmentCustomerServiceBinding(@NonNull AutoFrameLayout rootView,
      @NonNull AutoFrameLayout parentFl) {
    this.rootView = rootView;
    this.parentLayout = parentFl;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own AutoFrameLayout for bind; parent supplies layout params
    // only.
    View root = inflater.inflate(R.layout.pc_fragment_customer_service, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFragmentCustomerServiceBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.parentFl;
      AutoFrameLayout parentFl = ViewBindings.findChildViewById(rootView, id);
      if (parentFl == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is an AutoFrameLayout.
      return new PcFragmentCustomerServiceBinding((AutoFrameLayout) rootView, parentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
