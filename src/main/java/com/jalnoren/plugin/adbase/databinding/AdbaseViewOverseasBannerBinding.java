/*
 * Wraps the adbase_view_overseas_banner layout and holds two AutoRelativeLayouts and an ImageView
 * below an AutoRelativeLayout root. The inflate methods delegate to bind, which checks the three
 * ids in field order and then calls the private constructor. A missing view gives a
 * NullPointerException naming the first absent id.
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

public final class AdbaseViewOverseasBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout adContentRl;

  /**
   * Looked up by the id admanager_fl_vip_close; the field name is that id in camel case.
   */
  @NonNull
  public final ImageView admanagerFlVipClose;

  /**
   * Looked up by the id layout_content below the root, so it is a different view from the one
   * getRoot returns.
   */
  @NonNull
  public final AutoRelativeLayout layoutContent;

  private AdbaseViewOverseasBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout adContentRl, @NonNull ImageView admanagerFlVipClose,
      @NonNull AutoRelativeLayout layoutContent) {
    this.rootView = rootView;
    this.adContentRl = adContentRl;
    this.admanagerFlVipClose = admanagerFlVipClose;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseViewOverseasBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseViewOverseasBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; with attachToParent true a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.adbase_view_overseas_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseViewOverseasBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Order is adContentRl, admanager_fl_vip_close, layout_content; if the last two are both
    // absent, the message names admanager_fl_vip_close.
    missingId: {
      id = R.id.adContentRl;
      AutoRelativeLayout adContentRl = ViewBindings.findChildViewById(rootView, id);
      if (adContentRl == null) {
        break missingId;
      }

      id = R.id.admanager_fl_vip_close;
      ImageView admanagerFlVipClose = ViewBindings.findChildViewById(rootView, id);
      if (admanagerFlVipClose == null) {
        break missingId;
      }

      id = R.id.layout_content;
      AutoRelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout for this cast to succeed.
      return new AdbaseViewOverseasBannerBinding((AutoRelativeLayout) rootView, adContentRl,
          admanagerFlVipClose, layoutContent);
    }
    // id holds the id of the lookup that broke out, because each lookup assigns it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
