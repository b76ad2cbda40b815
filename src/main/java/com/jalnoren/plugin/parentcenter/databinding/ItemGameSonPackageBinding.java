/*
 * Holds typed references to the five child views of the item_game_son_package layout, so callers
 * reach them without repeated findViewById calls. Both inflate overloads end in bind. bind looks
 * up every child by ID once, in a fixed order, and stops with the missing view's name at the first
 * one not found. Only when all five are present does it build the holder, whose fields are final.
 * The layout root must be an AutoRelativeLayout, because bind casts it.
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

public final class ItemGameSonPackageBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final AutoRelativeLayout root;

  @NonNull
  public final ImageView cbSonPackage;

  @NonNull
  public final AutoRoundImageView imgApp;

  @NonNull
  public final AutoRoundImageView imgBg;

  @NonNull
  public final AutoTextView tvDescribe;

  @NonNull
  public final AutoTextView tvName;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each public field is set
   * once and is never null.
   */
  private ItemGameSonPackageBinding(@NonNull AutoRelativeLayout root,
      @NonNull ImageView cbSonPackage, @NonNull AutoRoundImageView imgApp,
      @NonNull AutoRoundImageView imgBg, @NonNull AutoTextView tvDescribe,
      @NonNull AutoTextView tvName) {
    this.root = root;
    this.cbSonPackage = cbSonPackage;
    this.imgApp = imgApp;
    this.imgBg = imgBg;
    this.tvDescribe = tvDescribe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemGameSonPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameSonPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent build the root's layout params,
    // while adding the view stays under the attachToParent flag. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.item_game_son_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameSonPackageBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path can name exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.cb_son_package;
      ImageView cbSonPackage = ViewBindings.findChildViewById(rootView, id);
      if (cbSonPackage == null) {
        break missingId;
      }

      id = R.id.img_app;
      AutoRoundImageView imgApp = ViewBindings.findChildViewById(rootView, id);
      if (imgApp == null) {
        break missingId;
      }

      id = R.id.img_bg;
      AutoRoundImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      AutoTextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AutoTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemGameSonPackageBinding((AutoRelativeLayout) rootView, cbSonPackage, imgApp,
          imgBg, tvDescribe, tvName);
    }
    // Reached only through a break. For example, if img_app is absent, id still equals
    // R.id.img_app, the later lookups are never tried, and the message ends with that ID's full
    // resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
