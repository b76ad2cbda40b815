/*
 * Gives typed access to the two icon views of the layout_complete layout: a plain ImageView and an
 * SVGAImageView from the SVGA player library. inflate builds the tree and hands its root to bind.
 * bind finds both ids in turn and throws an exception naming the first missing one, or builds the
 * binding through the private constructor. The root is an AutoFrameLayout, kept private and
 * returned by getRoot.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

public final class LayoutCompleteBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  /**
   * iconImage is filled from complete_icon_image and iconSvga from complete_icon_svga. The field
   * names drop the complete_ prefix that both ids and the constructor parameters carry.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SVGAImageView iconSvga;

  /**
   * Private; bind calls it only after both lookups have returned non-null views.
   */
  private LayoutCompleteBinding(@NonNull AutoFrameLayout rootView,
      @NonNull ImageView completeIconImage, @NonNull SVGAImageView completeIconSvga) {
    this.rootView = rootView;
    this.iconImage = completeIconImage;
    this.iconSvga = completeIconSvga;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true flag attaches the root through addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompleteBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup. If both views are missing, the message names
      // complete_icon_image, because it is checked first.
      id = R.id.complete_icon_image;
      ImageView completeIconImage = ViewBindings.findChildViewById(rootView, id);
      if (completeIconImage == null) {
        break missingId;
      }

      id = R.id.complete_icon_svga;
      SVGAImageView completeIconSvga = ViewBindings.findChildViewById(rootView, id);
      if (completeIconSvga == null) {
        break missingId;
      }

      // The cast needs the layout root to be an AutoFrameLayout. Otherwise it throws
      // ClassCastException even though both icons were found.
      return new LayoutCompleteBinding((AutoFrameLayout) rootView, completeIconImage,
          completeIconSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
