/*
 * Gives typed access to the six children of the fragment_main layout: a background layout, a
 * RecyclerView and four image or plain views. inflate builds the tree and hands its root to bind.
 * bind finds each child by id, throws on the first one missing, and otherwise passes them all to
 * the private constructor. The field names are not the layout ids, so the mapping is listed at the
 * fields.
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
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Field-to-id mapping: backgroundLayout is rlBg, contentList is rvContent, foregroundImage is
   * vForeground, groundImage is vGround, roadImage is vRoad and skyView is vSky. Renaming an id in
   * the layout means updating the matching lookup in bind.
   */
  @NonNull
  public final AutoRelativeLayout backgroundLayout;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ImageView foregroundImage;

  @NonNull
  public final ImageView groundImage;

  @NonNull
  public final ImageView roadImage;

  /**
   * Typed only as View, so it can be any view class in the layout. It exposes only View methods
   * without a cast.
   */
  @NonNull
  public final View skyView;

  private FragmentMainBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout backgroundLayout, @NonNull RecyclerView contentList,
      @NonNull ImageView foregroundImage, @NonNull ImageView groundImage,
      @NonNull ImageView roadImage, @NonNull View skyView) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.contentList = contentList;
    this.foregroundImage = foregroundImage;
    this.groundImage = groundImage;
    this.roadImage = roadImage;
    this.skyView = skyView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets layout params. Attaching is done separately below,
    // and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the failing child. Lookups
      // run rlBg, rvContent, vForeground, vGround, vRoad, vSky, so the first missing one in that
      // order is reported.
      id = R.id.rlBg;
      AutoRelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.vForeground;
      ImageView foregroundImage = ViewBindings.findChildViewById(rootView, id);
      if (foregroundImage == null) {
        break missingId;
      }

      id = R.id.vGround;
      ImageView groundImage = ViewBindings.findChildViewById(rootView, id);
      if (groundImage == null) {
        break missingId;
      }

      id = R.id.vRoad;
      ImageView roadImage = ViewBindings.findChildViewById(rootView, id);
      if (roadImage == null) {
        break missingId;
      }

      id = R.id.vSky;
      View skyView = ViewBindings.findChildViewById(rootView, id);
      if (skyView == null) {
        break missingId;
      }

      // The layout root must be an AutoRelativeLayout, or this cast throws ClassCastException
      // after all six lookups succeed.
      return new FragmentMainBinding((AutoRelativeLayout) rootView, backgroundLayout, contentList,
          foregroundImage, groundImage, roadImage, skyView);
    }
    // Reached only through a break. The numeric id is turned into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
