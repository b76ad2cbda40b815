/*
 * Turns the download manager layout into one holder whose typed fields reach the list, the bottom
 * bar, the delete area, the empty-state layout and the delete label without repeated lookups. Both
 * inflate overloads end in bind, which looks up the five children by id in a fixed order. It
 * either builds the holder through the private constructor or throws, naming the first id it did
 * not find. The holder keeps only these references into the inflated tree and no other state.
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

public final class FragmentDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final AutoRelativeLayout relBttom;

  @NonNull
  public final AutoRelativeLayout relDelete;

  @NonNull
  public final AutoLinearLayout relNodata;

  @NonNull
  public final AutoTextView tvDelete;

  private FragmentDownloadManagerBinding(@NonNull AutoRelativeLayout rootView,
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
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only afterwards, so bind sees the
    // finished tree; attachToParent true needs a non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.fragment_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadManagerBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id for the error message.
    int id;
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

      // The cast requires the layout root to be an AutoRelativeLayout; any other root type throws
      // ClassCastException here, even though all five lookups succeeded.
      return new FragmentDownloadManagerBinding((AutoRelativeLayout) rootView, recyView, relBttom,
          relDelete, relNodata, tvDelete);
    }
    // Only reached through a break, so id still holds the failed lookup; if rel_delete is absent,
    // recy_view and rel_bttom pass, id is R.id.rel_delete, and the message ends with its
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
