/*
 * Binds the vh_math_game_vertical layout, which carries twelve required child views besides its
 * AutoRelativeLayout root. These include image views, three AutoTextViews, an AutoRoundImageView,
 * a CompleteView and a WorldMainWaveView. Callers either inflate the layout through one of the two
 * inflate overloads or pass an existing root to bind, and both paths run the same ordered lookups.
 * The holder's references are fixed in the constructor, and it is only returned once all twelve
 * lookups have succeeded.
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
import com.jalnoren.widget.WorldMainWaveView;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.main.widgets.CompleteView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class VhMathGameVerticalBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Declared as plain View, so any view class placed under base_item_icon_vip satisfies the
   * lookup.
   */
  @NonNull
  public final View iconVipView;

  @NonNull
  public final ImageView itemTag;

  @NonNull
  public final AutoRelativeLayout baseItemView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final AutoRelativeLayout iconLayout;

  @NonNull
  public final AutoRoundImageView icon;

  @NonNull
  public final AutoTextView lastPlayHereIv;

  @NonNull
  public final AutoTextView md5Tv;

  @NonNull
  public final CompleteView openedIcon;

  @NonNull
  public final AutoRelativeLayout parentRl;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final WorldMainWaveView waveView;

  /**
   * Some parameter names differ from their fields: lastPlayHere goes to lastPlayHereIv, md5Text to
   * md5Tv, and parentLayout to parentRl.
   */
  private VhMathGameVerticalBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull View iconVipView, @NonNull ImageView itemTag,
      @NonNull AutoRelativeLayout baseItemView, @NonNull ImageView backgroundImage,
      @NonNull AutoRelativeLayout iconLayout, @NonNull AutoRoundImageView icon,
      @NonNull AutoTextView lastPlayHere, @NonNull AutoTextView md5Text,
      @NonNull CompleteView openedIcon, @NonNull AutoRelativeLayout parentLayout,
      @NonNull AutoTextView titleText, @NonNull WorldMainWaveView waveView) {
    this.rootView = rootView;
    this.iconVipView = iconVipView;
    this.itemTag = itemTag;
    this.baseItemView = baseItemView;
    this.backgroundImage = backgroundImage;
    this.iconLayout = iconLayout;
    this.icon = icon;
    this.lastPlayHereIv = lastPlayHere;
    this.md5Tv = md5Text;
    this.openedIcon = openedIcon;
    this.parentRl = parentLayout;
    this.titleText = titleText;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VhMathGameVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VhMathGameVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent for its layout params but not attached. addView below
    // attaches it only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.vh_math_game_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VhMathGameVerticalBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in place so a missing view can be reported by name.
    int id;
    // The twelve lookups run in the order listed, from base_item_icon_vip to vWave, and the first
    // miss skips all later ones. If md5Tv and tvTitle were both absent, only md5Tv would be
    // reported.
    missingId: {
      id = R.id.base_item_icon_vip;
      View iconVipView = ViewBindings.findChildViewById(rootView, id);
      if (iconVipView == null) {
        break missingId;
      }

      id = R.id.base_item_tag;
      ImageView itemTag = ViewBindings.findChildViewById(rootView, id);
      if (itemTag == null) {
        break missingId;
      }

      id = R.id.base_item_view;
      AutoRelativeLayout baseItemView = ViewBindings.findChildViewById(rootView, id);
      if (baseItemView == null) {
        break missingId;
      }

      id = R.id.bgIv;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iconRl;
      AutoRelativeLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      // The lookup result is cast to the declared type on assignment, so a view of another class
      // under ivIcon throws ClassCastException instead of reaching the null check.
      AutoRoundImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lastPlayHereIv;
      AutoTextView lastPlayHere = ViewBindings.findChildViewById(rootView, id);
      if (lastPlayHere == null) {
        break missingId;
      }

      id = R.id.md5Tv;
      AutoTextView md5Text = ViewBindings.findChildViewById(rootView, id);
      if (md5Text == null) {
        break missingId;
      }

      id = R.id.openedIv;
      CompleteView openedIcon = ViewBindings.findChildViewById(rootView, id);
      if (openedIcon == null) {
        break missingId;
      }

      id = R.id.parentRl;
      AutoRelativeLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vWave;
      WorldMainWaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Reached only when all twelve children resolved. The root cast requires an
      // AutoRelativeLayout root.
      return new VhMathGameVerticalBinding((AutoRelativeLayout) rootView, iconVipView, itemTag,
          baseItemView, backgroundImage, iconLayout, icon, lastPlayHere, md5Text, openedIcon,
          parentLayout, titleText, waveView);
    }
    // id still holds the failed resource, which getResourceName expands into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
