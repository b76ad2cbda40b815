/*
 * Holds typed references to the views of the world_clean_item_view layout, whose root must be an
 * AutoRelativeLayout. Both inflate overloads funnel into bind, which looks up the icon, content
 * layout and title by id and fails fast if any is absent.
 */
package com.jalnoren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class WorldCleanItemViewBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView appIconImgview;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final AutoTextView title;

  private WorldCleanItemViewBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView appIconImgview, @NonNull AutoRelativeLayout contentLayout,
      @NonNull AutoTextView title) {
    this.rootView = rootView;
    this.appIconImgview = appIconImgview;
    this.contentLayout = contentLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WorldCleanItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WorldCleanItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the view is
    // then added by hand. When attachToParent is true, parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.world_clean_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WorldCleanItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on any break the id still holds the view that was
    // not found; the code after the block turns it into a resource name for the message.
    missingId: {
      id = R.id.app_icon_imgview;
      AutoRoundImageView appIconImgview = ViewBindings.findChildViewById(rootView, id);
      if (appIconImgview == null) {
        break missingId;
      }

      id = R.id.content_layout;
      AutoRelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title;
      AutoTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be an AutoRelativeLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new WorldCleanItemViewBinding((AutoRelativeLayout) rootView, appIconImgview,
          contentLayout, title);
    }
    // Resolves the failing id to its full resource name so the exception names the exact view,
    // e.g. the title id when only the title lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
