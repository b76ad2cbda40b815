/*
 * Wraps an inflated card-start item layout with two image children, the card and its icon. Both
 * inflate overloads pass the new tree to bind. bind resolves ivCard, then ivIcon, and either
 * builds the binding or throws naming whichever was not found first.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class AdapterCardStartBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView iconImage;

  /**
   * Both image parameters are ImageView, so swapping them still compiles but shows the card in the
   * icon field. Their order must match the call in bind.
   */
  private AdapterCardStartBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView cardImage, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.cardImage = cardImage;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCardStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCardStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.adapter_card_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCardStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCard;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new AdapterCardStartBinding((AutoRelativeLayout) rootView, cardImage, iconImage);
    }
    // id holds the lookup that failed. If both images are missing, only ivCard is named, because
    // it is tried first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
