/*
 * Binds the pc_item_game_son_package layout: a selection icon, an app image, a rounded background
 * image and two text views under an AutoRelativeLayout root, each exposed as a non-null public
 * field. Either inflate overload ends in bind, which resolves all five ids in order. It constructs
 * the binding only when every view is present; otherwise it throws, naming the first missing id.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class PcItemGameSonPackageBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView backgroundImage;

  @NonNull
  public final AutoTextView describeText;

  @NonNull
  public final AutoTextView nameText;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final ImageView selectIcon;

  /**
   * Parameter order differs from field order. selectIcon and appIcon come first and are both
   * ImageView, so swapping them in bind would compile and put each view in the other's field.
   */
  private PcItemGameSonPackageBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView selectIcon, @NonNull ImageView appIcon,
      @NonNull AutoRoundImageView backgroundImage, @NonNull AutoTextView describeText,
      @NonNull AutoTextView nameText) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.describeText = describeText;
    this.nameText = nameText;
    this.appIcon = appIcon;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcItemGameSonPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcItemGameSonPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply to the root, while false keeps this call from
    // attaching. Attaching happens only through the check below, and a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pc_item_game_son_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcItemGameSonPackageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups go cb_son_package, img_app, img_bg, tv_describe, tv_name. If img_app and tv_name are
    // both absent, the first break happens at img_app and only that name appears in the message.
    missingId: {
      id = R.id.cb_son_package;
      ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.img_app;
      ImageView appIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.img_bg;
      // The cast targets AutoRoundImageView, so a plain ImageView under img_bg throws
      // ClassCastException rather than being reported as missing.
      AutoRoundImageView backgroundImage = (AutoRoundImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AutoTextView describeText = (AutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView nameText = (AutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout only after all five children are found, so a wrong
      // root type surfaces last.
      return new PcItemGameSonPackageBinding((AutoRelativeLayout) rootView, selectIcon, appIcon,
          backgroundImage, describeText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
