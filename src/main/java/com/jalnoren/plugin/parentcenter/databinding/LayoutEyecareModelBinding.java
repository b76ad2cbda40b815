/*
 * Binds the layout_eyecare_model resource. inflate creates the view tree and hands it to bind,
 * which resolves five child views by id in order and passes them with the root to the private
 * constructor. Every field of a built binding is therefore non-null, and the first absent id
 * aborts with a NullPointerException that names it.
 */
package com.jalnoren.plugin.parentcenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.parentcenter.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * View binding for the layout_eyecare_model layout.
 */
public final class LayoutEyecareModelBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRoundImageView ivBg;

  @NonNull
  public final AutoRoundImageView ivColor;

  @NonNull
  public final ImageView radioEyecareModel;

  @NonNull
  public final AutoTextView tvName;

  @NonNull
  public final AutoTextView tvTip;

  /**
   * Reached only from bind, after all five lookups have succeeded; it stores the references
   * without further checks.
   */
  private LayoutEyecareModelBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRoundImageView ivBg, @NonNull AutoRoundImageView ivColor,
      @NonNull ImageView radioEyecareModel, @NonNull AutoTextView tvName,
      @NonNull AutoTextView tvTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivColor = ivColor;
    this.radioEyecareModel = radioEyecareModel;
    this.tvName = tvName;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEyecareModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEyecareModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout root; the parent, if any, still
    // supplies layout parameters. The attach step below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_eyecare_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEyecareModelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its id.
    int id;
    // If iv_bg is present but iv_color is not, the break leaves id equal to R.id.iv_color and no
    // later lookup runs.
    missingId: {
      id = R.id.iv_bg;
      AutoRoundImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_color;
      AutoRoundImageView ivColor = ViewBindings.findChildViewById(rootView, id);
      if (ivColor == null) {
        break missingId;
      }

      id = R.id.radio_eyecare_model;
      ImageView radioEyecareModel = ViewBindings.findChildViewById(rootView, id);
      if (radioEyecareModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AutoTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not an AutoRelativeLayout fails with
      // ClassCastException even when every child exists.
      return new LayoutEyecareModelBinding((AutoRelativeLayout) rootView, ivBg, ivColor,
          radioEyecareModel, tvName, tvTip);
    }
    // Turns the failing numeric id into its resource name, so the message identifies which child
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
