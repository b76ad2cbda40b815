/*
 * Binds a layout rooted at an AutoRelativeLayout that holds a BBImageView, adIv, and an
 * AppCompatImageView, adTipIv. Both inflate overloads inflate the layout and pass it to bind,
 * which resolves both children once and fixes them in final fields.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.jalnoren.widget.image.BBImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * ViewBinding for adbase_welcome_activity_render_view.xml
 */
public final class AdbaseWelcomeActivityRenderViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final BBImageView adIv;

  @NonNull
  public final AppCompatImageView adTipIv;

  private AdbaseWelcomeActivityRenderViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull BBImageView adIv, @NonNull AppCompatImageView adTipIv) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWelcomeActivityRenderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWelcomeActivityRenderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards when attachToParent is true, so parent must then be
    // non-null. bind always gets the layout root.
    View root = inflater.inflate(R.layout.adbase_welcome_activity_render_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWelcomeActivityRenderViewBinding bind(@NonNull View rootView) {
    int id;
    // adIv is checked first, so when both children are missing the message names only adIv. A
    // child with the right ID but a different view class throws ClassCastException at the
    // assignment instead of breaking out.
    missingId: {
      id = R.id.adIv;
      BBImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException.
      return new AdbaseWelcomeActivityRenderViewBinding((AutoRelativeLayout) rootView, adIv,
          adTipIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
