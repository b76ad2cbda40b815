/*
 * Binds the main_fragment_mind_train layout and exposes its RecyclerView, two ImageViews and an
 * OverScrollLayout as final fields. Either inflate overload builds the tree from the layout and
 * delegates to bind. bind checks four required children in a fixed order and throws on the first
 * one that is absent. The root AutoRelativeLayout is kept both as rootLayout and as
 * containerLayout.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.main.widgets.OverScrollLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class MainFragmentMindTrainBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootLayout;

  /**
   * The public name differs from the id it is bound to: bind fills this field from
   * R.id.contentRcc.
   */
  @NonNull
  public final RecyclerView contentRecycler;

  @NonNull
  public final ImageView gotoLastPlayLeftIv;

  @NonNull
  public final ImageView gotoLastPlayRightIv;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  @NonNull
  public final AutoRelativeLayout containerLayout;

  private MainFragmentMindTrainBinding(@NonNull AutoRelativeLayout rootLayout,
      @NonNull RecyclerView contentRecyclerView, @NonNull ImageView gotoLastPlayLeftImage,
      @NonNull ImageView gotoLastPlayRightImage, @NonNull OverScrollLayout overScrollLayout,
      @NonNull AutoRelativeLayout containerLayout) {
    this.rootLayout = rootLayout;
    this.contentRecycler = contentRecyclerView;
    this.gotoLastPlayLeftIv = gotoLastPlayLeftImage;
    this.gotoLastPlayRightIv = gotoLastPlayRightImage;
    this.overScrollLayout = overScrollLayout;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * Shortcut for the three-argument overload with no parent, so the root gets no layout params
   * from a parent.
   */
  @NonNull
  public static MainFragmentMindTrainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentMindTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. When attachToParent is true, the root is added to
    // parent by hand, so parent must not be null then.
    View root = inflater.inflate(R.layout.main_fragment_mind_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentMindTrainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Leaving this labeled block is the only route to the exception. A successful run returns from
    // inside it, so the code after the block runs only when a lookup came back null.
    missingId: {
      id = R.id.contentRcc;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.gotoLastPlayLeftIv;
      ImageView gotoLastPlayLeftImage = ViewBindings.findChildViewById(rootView, id);
      if (gotoLastPlayLeftImage == null) {
        break missingId;
      }

      id = R.id.gotoLastPlayRightIv;
      ImageView gotoLastPlayRightImage = ViewBindings.findChildViewById(rootView, id);
      if (gotoLastPlayRightImage == null) {
        break missingId;
      }

      id = R.id.overScrollLayout;
      OverScrollLayout overScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (overScrollLayout == null) {
        break missingId;
      }

      // The layout root must be an AutoRelativeLayout, otherwise this cast throws
      // ClassCastException.
      AutoRelativeLayout containerLayout = (AutoRelativeLayout) rootView;
      return new MainFragmentMindTrainBinding(containerLayout, contentRecyclerView,
          gotoLastPlayLeftImage, gotoLastPlayRightImage, overScrollLayout, containerLayout);
    }
    // Example: if both image views are missing, the left one is checked first. id then holds
    // R.id.gotoLastPlayLeftIv, and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
