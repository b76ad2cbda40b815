/*
 * Inflates or wraps the download-manager layout and exposes five required child views as non-null
 * public fields: a no-data image, a RecyclerView, two bottom containers and a text view. Both
 * inflate overloads end in bind, which looks up each view by id and calls the private constructor
 * only after all five are found. Because of that, a binding never holds a missing view.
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

/**
 * 已下载
 */
public final class PcFragmentDownloadManagerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout bottomLayout;

  @NonNull
  public final AutoRelativeLayout deleteLayout;

  @NonNull
  public final AutoTextView deleteText;

  @NonNull
  public final AppCompatImageView ivNoDataTip;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind passes arguments in this parameter order, not field order. bottomLayout and deleteLayout
   * share a type, so swapping those two arguments would compile and silently put each container in
   * the other's field.
   */
  private PcFragmentDownloadManagerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AppCompatImageView ivNoDataTip, @NonNull RecyclerView recyclerView,
      @NonNull AutoRelativeLayout bottomLayout, @NonNull AutoRelativeLayout deleteLayout,
      @NonNull AutoTextView deleteText) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.deleteLayout = deleteLayout;
    this.deleteText = deleteText;
    this.ivNoDataTip = ivNoDataTip;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PcFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PcFragmentDownloadManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach, so parent only
    // supplies layout params. Attaching by hand below keeps the return value the inflated root,
    // which bind needs. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pc_fragment_download_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PcFragmentDownloadManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. Example: if
    // pc_recy_view is absent, the break leaves id = R.id.pc_recy_view, and that name is reported
    // even if later views are also absent.
    missingId: {
      id = R.id.iv_no_data_tip;
      AppCompatImageView ivNoDataTip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataTip == null) {
        break missingId;
      }

      id = R.id.pc_recy_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rel_bttom;
      AutoRelativeLayout bottomLayout = (AutoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rel_delete;
      AutoRelativeLayout deleteLayout = (AutoRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AutoTextView deleteText = (AutoTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is an AutoRelativeLayout; any other root throws
      // ClassCastException here rather than the missing-view error.
      return new PcFragmentDownloadManagerBinding((AutoRelativeLayout) rootView, ivNoDataTip,
          recyclerView, bottomLayout, deleteLayout, deleteText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
