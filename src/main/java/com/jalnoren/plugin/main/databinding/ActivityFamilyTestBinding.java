/*
 * Wraps an inflated family-test layout and keeps typed references to its five named child views,
 * so callers avoid repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind resolves each id in a fixed order and either builds the binding or throws, naming the
 * first id it could not find. The fields are final, so the binding reflects the tree as it stood
 * at bind time.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widget.loading.BBLoadingLayout;
import com.ralbetec.jalnoren.main.widgets.GridsBgView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * 亲子测试页面布局
 */
public final class ActivityFamilyTestBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final ImageView backInLoadingIv;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final GridsBgView bgView;

  /**
   * Filled from the layout id contentLL, not from an id matching this field's name.
   */
  @NonNull
  public final AutoLinearLayout contentLayout;

  @NonNull
  public final BBLoadingLayout loadingLayout;

  private ActivityFamilyTestBinding(@NonNull AutoFrameLayout rootView,
      @NonNull ImageView backInLoadingView, @NonNull ImageView backView,
      @NonNull GridsBgView bgView, @NonNull AutoLinearLayout contentLayout,
      @NonNull BBLoadingLayout loadingLayout) {
    this.rootView = rootView;
    this.backInLoadingIv = backInLoadingView;
    this.backIv = backView;
    this.bgView = bgView;
    this.contentLayout = contentLayout;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, which is what bind needs for its root cast. Attaching is then done by hand, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyTestBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the resource it
    // searched for, so the code after the block knows which view was missing. A full pass returns
    // from inside the block and never reaches that code.
    missingId: {
      id = R.id.backInLoadingIv;
      ImageView backInLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (backInLoadingView == null) {
        break missingId;
      }

      id = R.id.backIv;
      ImageView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bgView;
      GridsBgView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.contentLL;
      AutoLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      BBLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root view itself must be an AutoFrameLayout, or this cast throws ClassCastException.
      return new ActivityFamilyTestBinding((AutoFrameLayout) rootView, backInLoadingView, backView,
          bgView, contentLayout, loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
