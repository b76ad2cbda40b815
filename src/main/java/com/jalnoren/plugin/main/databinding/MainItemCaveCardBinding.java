/*
 * Wraps the main_item_cave_card layout: the root AutoRelativeLayout and one required ImageView
 * found under id ivCave. inflate builds the tree and calls bind. If that image is absent, bind
 * throws a NullPointerException naming the id; otherwise it casts the root and returns the
 * binding.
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

public final class MainItemCaveCardBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final ImageView caveImage;

  private MainItemCaveCardBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull ImageView caveImage) {
    this.rootLayout = rootLayout;
    this.caveImage = caveImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainItemCaveCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemCaveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches the root. A true attachToParent adds it via addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_item_cave_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemCaveCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivCave;
      ImageView caveImage = ViewBindings.findChildViewById(rootView, id);
      if (caveImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not an AutoRelativeLayout. By this point
      // the ivCave lookup has already succeeded.
      return new MainItemCaveCardBinding((AutoRelativeLayout) rootView, caveImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
