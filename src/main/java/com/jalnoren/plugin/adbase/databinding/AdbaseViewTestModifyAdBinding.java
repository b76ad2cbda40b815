/*
 * Gives typed access to the children of a layout whose root is a LinearLayout: two TextViews and
 * an EditText. Both inflate overloads end in bind, which looks each child up once by ID, so the
 * public fields are set at construction and never change afterwards. A binding is never built with
 * a child missing; bind throws instead.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;

/**
 * ViewBinding for adbase_view_test_modify_ad.xml
 */
public final class AdbaseViewTestModifyAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adModifyAdProvider;

  @NonNull
  public final TextView adModifyHybridType;

  @NonNull
  public final EditText adModifyPrice;

  private AdbaseViewTestModifyAdBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adModifyAdProvider, @NonNull TextView adModifyHybridType,
      @NonNull EditText adModifyPrice) {
    this.rootView = rootView;
    this.adModifyAdProvider = adModifyAdProvider;
    this.adModifyHybridType = adModifyHybridType;
    this.adModifyPrice = adModifyPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseViewTestModifyAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseViewTestModifyAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand below, so bind always receives the layout
    // root rather than the parent. When attachToParent is true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.adbase_view_test_modify_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseViewTestModifyAdBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and id is overwritten before each one, so a failed lookup
    // breaks out with id holding the first missing child. For example, if the provider view exists
    // but the hybrid type view does not, the message names the ad_modify_hybrid_type resource.
    missingId: {
      id = R.id.ad_modify_ad_provider;
      TextView adModifyAdProvider = ViewBindings.findChildViewById(rootView, id);
      if (adModifyAdProvider == null) {
        break missingId;
      }

      id = R.id.ad_modify_hybrid_type;
      TextView adModifyHybridType = ViewBindings.findChildViewById(rootView, id);
      if (adModifyHybridType == null) {
        break missingId;
      }

      id = R.id.ad_modify_price;
      EditText adModifyPrice = ViewBindings.findChildViewById(rootView, id);
      if (adModifyPrice == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout and throws ClassCastException otherwise.
      return new AdbaseViewTestModifyAdBinding((LinearLayout) rootView, adModifyAdProvider,
          adModifyHybridType, adModifyPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
