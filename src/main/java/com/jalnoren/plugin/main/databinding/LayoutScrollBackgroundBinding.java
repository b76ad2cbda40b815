/*
 * Wraps the scroll-background layout, an AutoFrameLayout root holding three ImageViews and one
 * plain View, and exposes each as a final field. The inflate overloads pass the inflated root to
 * bind. bind looks up the four children in a fixed order and builds the binding only when all are
 * found, otherwise it throws a NullPointerException naming the first missing id.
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
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class LayoutScrollBackgroundBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final ImageView foregroundBg;

  @NonNull
  public final ImageView groundBg;

  @NonNull
  public final ImageView roadBg;

  /**
   * Held as a plain View, so the lookup accepts any view class under vSky.
   */
  @NonNull
  public final View sky;

  /**
   * Parameter names differ from the fields: foreground, ground and road become foregroundBg,
   * groundBg and roadBg.
   */
  private LayoutScrollBackgroundBinding(@NonNull AutoFrameLayout rootView,
      @NonNull ImageView foreground, @NonNull ImageView ground, @NonNull ImageView road,
      @NonNull View sky) {
    this.rootView = rootView;
    this.foregroundBg = foreground;
    this.groundBg = ground;
    this.roadBg = road;
    this.sky = sky;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScrollBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScrollBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only provides layout params. The
    // addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_scroll_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScrollBackgroundBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out and is reported by its id.
    int id;
    // Lookup order decides which id is reported: if vForeground and vSky are both missing, only
    // vForeground is named.
    missingId: {
      id = R.id.vForeground;
      ImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.vGround;
      ImageView ground = ViewBindings.findChildViewById(rootView, id);
      if (ground == null) {
        break missingId;
      }

      id = R.id.vRoad;
      ImageView road = ViewBindings.findChildViewById(rootView, id);
      if (road == null) {
        break missingId;
      }

      id = R.id.vSky;
      View sky = ViewBindings.findChildViewById(rootView, id);
      if (sky == null) {
        break missingId;
      }

      return new LayoutScrollBackgroundBinding((AutoFrameLayout) rootView, foreground, ground, road,
          sky);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
