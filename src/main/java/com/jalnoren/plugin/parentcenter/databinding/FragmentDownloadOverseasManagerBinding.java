/*
 * Turns the overseas download manager layout into a holder with typed fields for a list, a bottom
 * bar, a delete area, a delete label and an empty-state image. inflate builds the view tree and
 * hands it to bind. bind checks five child ids in a fixed order and throws on the first one that
 * is absent, so a holder is only ever built with every view present. Field names differ from the
 * ids they come from: bottomLayout holds rel_bttom, deleteLayout rel_delete, noDataImage
 * rel_nodata, and deleteText tv_delete.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class FragmentDownloadOverseasManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final RecyclerView recyView;

  @NonNull
  public final AutoRelativeLayout bottomLayout;

  @NonNull
  public final AutoRelativeLayout deleteLayout;

  @NonNull
  public final AppCompatImageView noDataImage;

  @NonNull
  public final AutoTextView deleteText;

  /**
   * Parameters keep the id-based names while the fields they fill use other names; each parameter
   * goes to exactly one field, in declaration order.
   */
  private FragmentDownloadOverseasManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull RecyclerView recyView, @NonNull AutoRelativeLayout relBttom,
      @NonNull AutoRelativeLayout relDelete, @NonNull AppCompatImageView relNodata,
      @NonNull AutoTextView tvDelete) {
    this.rootView = rootView;
    this.recyView = recyView;
    this.bottomLayout = relBttom;
    this.deleteLayout = relDelete;
    this.noDataImage = relNodata;
    this.deleteText = tvDelete;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadOverseasManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadOverseasManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards only on request; passing
    // attachToParent true with a null parent makes addView run on null.
    View root = inflater.inflate(R.layout.fragment_download_overseas_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadOverseasManagerBinding bind(@NonNull View rootView) {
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
      // The rel_nodata id must point at an image view here; the generic result is cast to
      // AppCompatImageView on assignment, so a different widget type at that id throws
      // ClassCastException rather than returning null.
      AppCompatImageView relNodata = ViewBindings.findChildViewById(rootView, id);
      if (relNodata == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AutoTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root is cast to AutoRelativeLayout, so the layout's top element must be of that type
      // for bind to succeed.
      return new FragmentDownloadOverseasManagerBinding((AutoRelativeLayout) rootView, recyView,
          relBttom, relDelete, relNodata, tvDelete);
    }
    // id holds the lookup that broke out; if tv_delete is absent, the four earlier lookups succeed
    // and the message is built from R.id.tv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
