/*
 * Gives typed access to the views of the fragment_video_overseas_manager layout, whose root is an
 * AutoRelativeLayout. The inflate overloads create the root and pass it to bind. bind resolves six
 * children by id in a fixed order and then builds the binding, or throws with the first missing
 * id. The constructor stores several views under field names that differ from their ids.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentVideoOverseasManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Public field names here do not follow the ids. The view with recy_view is exposed as
   * videoList, rel_bttom as bottomLayout, rel_delete as deleteLayout, rel_nodata as noDataLayout
   * and tv_delete as deleteText.
   */
  @NonNull
  public final ImageView imgNodata;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final AutoRelativeLayout bottomLayout;

  @NonNull
  public final AutoRelativeLayout deleteLayout;

  /**
   * Unlike in the fragment_video_manager binding, rel_nodata in this layout is an
   * AutoRelativeLayout.
   */
  @NonNull
  public final AutoRelativeLayout noDataLayout;

  @NonNull
  public final AutoTextView deleteText;

  /**
   * Parameters keep the id-based names and are assigned to the renamed fields. Swapping two
   * AutoRelativeLayout arguments in the call would compile but bind the wrong containers.
   */
  private FragmentVideoOverseasManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView imgNodata, @NonNull RecyclerView recyView,
      @NonNull AutoRelativeLayout relBttom, @NonNull AutoRelativeLayout relDelete,
      @NonNull AutoRelativeLayout relNodata, @NonNull AutoTextView tvDelete) {
    this.rootView = rootView;
    this.imgNodata = imgNodata;
    this.videoList = recyView;
    this.bottomLayout = relBttom;
    this.deleteLayout = relDelete;
    this.noDataLayout = relNodata;
    this.deleteText = tvDelete;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoOverseasManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand when attachToParent is true, so
   * bind sees the layout root. parent must be non-null in that case.
   */
  @NonNull
  public static FragmentVideoOverseasManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_overseas_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every child is found with ViewBindings.findChildViewById, which returns null when no view
   * below rootView has the id. A null ends the search through the labeled block.
   */
  @NonNull
  public static FragmentVideoOverseasManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_nodata;
      ImageView imgNodata = ViewBindings.findChildViewById(rootView, id);
      if (imgNodata == null) {
        break missingId;
      }

      id = R.id.recy_view;
      RecyclerView recyView = ViewBindings.findChildViewById(rootView, id);
      if (recyView == null) {
        break missingId;
      }

      id = R.id.rel_bttom;
      AutoRelativeLayout relBttom = ViewBindings.findChildViewById(rootView, id);
      if (relBttom == null) {
        break missingId;
      }

      id = R.id.rel_delete;
      AutoRelativeLayout relDelete = ViewBindings.findChildViewById(rootView, id);
      if (relDelete == null) {
        break missingId;
      }

      id = R.id.rel_nodata;
      AutoRelativeLayout relNodata = ViewBindings.findChildViewById(rootView, id);
      if (relNodata == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AutoTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The root is cast to AutoRelativeLayout,
      // which throws ClassCastException for any other root class.
      return new FragmentVideoOverseasManagerBinding((AutoRelativeLayout) rootView, imgNodata,
          recyView, relBttom, relDelete, relNodata, tvDelete);
    }
    // The message carries the failing id's package:type/entry name; if several views are absent
    // only the first in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
