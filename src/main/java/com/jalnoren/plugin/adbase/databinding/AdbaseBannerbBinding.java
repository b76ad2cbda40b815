/*
 * Binds the bannerb layout, a linear root holding two required frame layouts, bannerB1 and
 * bannerB2. inflate builds the tree and passes the root to bind. bind finds both frames by id and
 * returns them with the root. If either frame is absent, binding fails with a NullPointerException
 * naming the missing id.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;

/**
 * A view binding class for the layout file {@code adbase_bannerb.xml}.
 */
public final class AdbaseBannerbBinding implements ViewBinding {
  @NonNull
  private final AutoLinearLayout rootView;

  /**
   * Found by R.id.bannerB1 under the root. It is looked up first, so it is the one reported when
   * both frames are absent.
   */
  @NonNull
  public final AutoFrameLayout bannerB1;

  @NonNull
  public final AutoFrameLayout bannerB2;

  private AdbaseBannerbBinding(@NonNull AutoLinearLayout rootView,
      @NonNull AutoFrameLayout bannerB1, @NonNull AutoFrameLayout bannerB2) {
    this.rootView = rootView;
    this.bannerB1 = bannerB1;
    this.bannerB2 = bannerB2;
  }

  @Override
  @NonNull
  public AutoLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseBannerbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseBannerbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; addView below does, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.adbase_bannerb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseBannerbBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the frame that was not found, for
    // example bannerB2 when only bannerB1 exists.
    missingId: {
      id = R.id.bannerB1;
      AutoFrameLayout bannerB1 = ViewBindings.findChildViewById(rootView, id);
      if (bannerB1 == null) {
        break missingId;
      }

      id = R.id.bannerB2;
      AutoFrameLayout bannerB2 = ViewBindings.findChildViewById(rootView, id);
      if (bannerB2 == null) {
        break missingId;
      }

      // The root must be an AutoLinearLayout, or this cast throws ClassCastException.
      return new AdbaseBannerbBinding((AutoLinearLayout) rootView, bannerB1, bannerB2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
