/*
 * Binds the native-ad test layout. inflate builds the tree and hands the root to bind, which
 * requires an ad container frame and a close image under the root. It returns both views together
 * with the root. If either view is absent, binding stops with a NullPointerException naming that
 * id, so both public fields are set on every instance.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;

public final class AdbaseActivityTestNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView close;

  private AdbaseActivityTestNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView close) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.close = close;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseActivityTestNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseActivityTestNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent but attachment is deferred to addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.adbase_activity_test_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseActivityTestNativeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, adContainer then close, and id is updated before each one. The
    // error below therefore names the first absent view, for example the close id when adContainer
    // is found but close is not.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AdbaseActivityTestNativeBinding((RelativeLayout) rootView, adContainer, close);
    }
    // getResourceName turns the int id into its full package:type/entry name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
