/*
 * Wraps the main_item_classify_start layout and exposes its root AutoRelativeLayout plus one
 * required ImageView with id ivGuide. Both inflate overloads end in bind. bind finds that image,
 * throws if it is absent, and casts the root.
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

public final class MainItemClassifyStartBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  @NonNull
  public final ImageView guideImage;

  private MainItemClassifyStartBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull ImageView guideImage) {
    this.rootLayout = rootLayout;
    this.guideImage = guideImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainItemClassifyStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainItemClassifyStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. With attachToParent true, the root is added by
    // addView below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.main_item_classify_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainItemClassifyStartBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ivGuide;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      return new MainItemClassifyStartBinding((AutoRelativeLayout) rootView, guideImage);
    }
    // Only ivGuide is checked, so reaching here always means that view was missing. The message
    // then carries the resource name of R.id.ivGuide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
