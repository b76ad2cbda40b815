/*
 * Binds the lay_for_successful layout to four typed child views plus its root. inflate creates the
 * tree and calls bind, which looks up img_tick, tv_for_succ, tv_info and tv_ok in that order and
 * passes them to the private constructor. The first absent id stops the lookups and raises a
 * NullPointerException naming it.
 */
package com.jalnoren.plugin.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.account.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayForSuccessfulBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Filled from the forSucc constructor parameter, which bind takes from R.id.tv_for_succ.
   */
  @NonNull
  public final AutoTextView forSuccessText;

  @NonNull
  public final AutoTextView infoText;

  @NonNull
  public final AutoTextView okText;

  @NonNull
  public final ImageView tickImage;

  /**
   * Parameter order differs from lookup order: bind finds tickImage first but passes it last. The
   * three AutoTextView parameters share a type, so swapping two of them would still compile.
   */
  private LayForSuccessfulBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoTextView forSucc, @NonNull AutoTextView infoText,
      @NonNull AutoTextView okText, @NonNull ImageView tickImage) {
    this.rootView = rootView;
    this.forSuccessText = forSucc;
    this.infoText = infoText;
    this.okText = okText;
    this.tickImage = tickImage;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayForSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayForSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is then called on it. In both
    // cases the inflater uses parent only to build LayoutParams.
    View root = inflater.inflate(R.layout.lay_for_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayForSuccessfulBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_tick;
      ImageView tickImage = ViewBindings.findChildViewById(rootView, id);
      if (tickImage == null) {
        break missingId;
      }

      id = R.id.tv_for_succ;
      AutoTextView forSucc = ViewBindings.findChildViewById(rootView, id);
      if (forSucc == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AutoTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      AutoTextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      // The cast to AutoRelativeLayout comes after all four lookups have passed, so a wrong root
      // class with every id present surfaces as ClassCastException.
      return new LayForSuccessfulBinding((AutoRelativeLayout) rootView, forSucc, infoText, okText,
          tickImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
