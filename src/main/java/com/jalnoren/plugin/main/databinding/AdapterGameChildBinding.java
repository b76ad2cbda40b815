/*
 * Wraps an inflated game-item layout and keeps typed references to nine named descendants. These
 * include the item container, a rounded icon, title text and its background, a wave view, a
 * completion marker, a tag image and a VIP marker. Both inflate overloads pass the new tree to
 * bind. bind looks the ids up in an order that differs from the field order, then rearranges them
 * into the constructor's order. Any missing id aborts with a NullPointerException naming it.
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

public final class AdapterGameChildBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout itemLayout;

  @NonNull
  public final AutoRoundImageView icon;

  @NonNull
  public final AutoTextView md5Text;

  @NonNull
  public final CompleteView openedView;

  @NonNull
  public final ImageView tagImage;

  /**
   * Typed as plain View, so the layout may use any view class for titleBgView. vipIcon below is
   * typed the same way.
   */
  @NonNull
  public final View titleBgView;

  @NonNull
  public final AutoTextView titleText;

  @NonNull
  public final WorldMainWaveView waveView;

  @NonNull
  public final View vipIcon;

  private AdapterGameChildBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout itemLayout, @NonNull AutoRoundImageView icon,
      @NonNull AutoTextView md5Text, @NonNull CompleteView openedView,
      @NonNull ImageView tagImage, @NonNull View titleBgView, @NonNull AutoTextView titleText,
      @NonNull WorldMainWaveView waveView, @NonNull View vipIcon) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.icon = icon;
    this.md5Text = md5Text;
    this.openedView = openedView;
    this.tagImage = tagImage;
    this.titleBgView = titleBgView;
    this.titleText = titleText;
    this.waveView = waveView;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGameChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGameChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root bind expects. A true attachToParent
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_game_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGameChildBinding bind(@NonNull View rootView) {
    int id;
    // Lookups start with the three base_item ids and then follow the remaining ids, not the field
    // order. When several are missing, the message names the first in this sequence; for example,
    // base_item_tag is named before tvTitle.
    missingId: {
      id = R.id.base_item_icon_vip;
      View vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.base_item_tag;
      ImageView tagImage = ViewBindings.findChildViewById(rootView, id);
      if (tagImage == null) {
        break missingId;
      }

      id = R.id.base_item_view;
      AutoRelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // ivIcon is the same R.id constant used by the card-start layout. The search is scoped to
      // this root, so it finds this layout's view, which must be an AutoRoundImageView.
      id = R.id.ivIcon;
      AutoRoundImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.md5Tv;
      AutoTextView md5Text = ViewBindings.findChildViewById(rootView, id);
      if (md5Text == null) {
        break missingId;
      }

      // Filled into openedView, typed CompleteView, from the id openedIv. The id must refer to a
      // CompleteView, or the assignment throws ClassCastException.
      id = R.id.openedIv;
      CompleteView openedView = ViewBindings.findChildViewById(rootView, id);
      if (openedView == null) {
        break missingId;
      }

      id = R.id.titleBgView;
      View titleBgView = ViewBindings.findChildViewById(rootView, id);
      if (titleBgView == null) {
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

      // The arguments are reordered here into constructor order. md5Text and titleText are both
      // AutoTextView, and titleBgView and vipIcon are both View, so a swap within either pair
      // still compiles but binds the wrong view.
      return new AdapterGameChildBinding((AutoRelativeLayout) rootView, itemLayout, icon, md5Text,
          openedView, tagImage, titleBgView, titleText, waveView, vipIcon);
    }
    // id still holds the lookup that returned null, and its full resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
