/*
 * Binds a layout rooted at an AutoRelativeLayout that holds three ImageViews: a tip, a background
 * and a button. The root itself is exposed again as adbaseRestRoot. bind resolves the children
 * once by ID and builds the binding only when all three are present.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * ViewBinding for adbase_we_media_rest.xml
 */
public final class AdbaseWeMediaRestBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final ImageView adbaseRestBg;

  @NonNull
  public final ImageView adbaseRestBtn;

  /**
   * This refers to the same object as rootView, obtained by casting the root rather than by an ID
   * lookup.
   */
  @NonNull
  public final AutoRelativeLayout adbaseRestRoot;

  private AdbaseWeMediaRestBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adTipIv, @NonNull ImageView adbaseRestBg,
      @NonNull ImageView adbaseRestBtn, @NonNull AutoRelativeLayout adbaseRestRoot) {
    this.rootView = rootView;
    this.adTipIv = adTipIv;
    this.adbaseRestBg = adbaseRestBg;
    this.adbaseRestBtn = adbaseRestBtn;
    this.adbaseRestRoot = adbaseRestRoot;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseWeMediaRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseWeMediaRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when requested, which requires a non-null
    // parent. The binding always wraps the layout root.
    View root = inflater.inflate(R.layout.adbase_we_media_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseWeMediaRestBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is adTipIv, adbase_rest_bg, adbase_rest_btn. If the tip and background are
    // found but the button is not, id still holds R.id.adbase_rest_btn at the break and the
    // message names it.
    missingId: {
      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.adbase_rest_bg;
      ImageView adbaseRestBg = ViewBindings.findChildViewById(rootView, id);
      if (adbaseRestBg == null) {
        break missingId;
      }

      id = R.id.adbase_rest_btn;
      ImageView adbaseRestBtn = ViewBindings.findChildViewById(rootView, id);
      if (adbaseRestBtn == null) {
        break missingId;
      }

      // Casting the root happens only after all three children are found. A root of another class
      // throws ClassCastException instead of the missing-view exception.
      AutoRelativeLayout adbaseRestRoot = (AutoRelativeLayout) rootView;

      return new AdbaseWeMediaRestBinding((AutoRelativeLayout) rootView, adTipIv, adbaseRestBg,
          adbaseRestBtn, adbaseRestRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
