/*
 * Gives typed access to the views of the fragment_video_manager layout: a RecyclerView, two
 * AutoRelativeLayout containers, an AutoLinearLayout and an AutoTextView under an
 * AutoRelativeLayout root. The inflate overloads create the root and pass it to bind. bind
 * resolves all five children by id in order, then either builds the binding or throws, naming the
 * first id it could not find.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * The constructor is private, so bind is the only way to obtain an instance. Each field is final
 * and fixed at binding time.
 */
public final class FragmentVideoManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final AutoRelativeLayout relBttom;

  @NonNull
  public final AutoRelativeLayout relDelete;

  /**
   * In this layout rel_nodata is an AutoLinearLayout, so bind casts that view to AutoLinearLayout.
   */
  @NonNull
  public final AutoLinearLayout relNodata;

  @NonNull
  public final AutoTextView tvDelete;

  private FragmentVideoManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RecyclerView recyView, @NonNull AutoRelativeLayout relBttom,
      @NonNull AutoRelativeLayout relDelete, @NonNull AutoLinearLayout relNodata,
      @NonNull AutoTextView tvDelete) {
    this.rootView = rootView;
    this.recyView = recyView;
    this.relBttom = relBttom;
    this.relDelete = relDelete;
    this.relNodata = relNodata;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself if asked, so bind
   * receives the layout root. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static FragmentVideoManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an AutoRelativeLayout carrying the five ids; each lookup goes through
   * ViewBindings.findChildViewById, which yields null when the id is absent below the root.
   */
  @NonNull
  public static FragmentVideoManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the view that
    // was not found.
    missingId: {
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
      AutoLinearLayout relNodata = ViewBindings.findChildViewById(rootView, id);
      if (relNodata == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AutoTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast of rootView throws
      // ClassCastException if the root has another class.
      return new FragmentVideoManagerBinding((AutoRelativeLayout) rootView, recyView, relBttom,
          relDelete, relNodata, tvDelete);
    }
    // getResourceName gives the id's package:type/entry form for the message, and only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
