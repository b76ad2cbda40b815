/*
 * Wraps the adbase_view_banner layout and exposes a content container, a frame layout and two
 * image views under an AutoRelativeLayout root. inflate creates the tree and passes it to bind.
 * bind checks the four views in field order and then calls the private constructor, or throws a
 * NullPointerException naming the first absent id.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

/**
 * All fields are final and set once, so the binding keeps references to a single inflated or bound
 * tree.
 */
public final class AdbaseViewBannerBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout adContentRl;

  @NonNull
  public final AutoFrameLayout bannerB3Fl;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView vipIv;

  private AdbaseViewBannerBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout adContentRl, @NonNull AutoFrameLayout bannerB3Fl,
      @NonNull ImageView closeIv, @NonNull ImageView vipIv) {
    this.rootView = rootView;
    this.adContentRl = adContentRl;
    this.bannerB3Fl = bannerB3Fl;
    this.closeIv = closeIv;
    this.vipIv = vipIv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters from XML are not applied; pass a
    // container to the other overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent but attached separately, so attachToParent true requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.adbase_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseViewBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run adContentRl, bannerB3Fl, closeIv, vipIv; with closeIv and vipIv both absent, the
    // message names closeIv.
    missingId: {
      id = R.id.adContentRl;
      AutoRelativeLayout adContentRl = ViewBindings.findChildViewById(rootView, id);
      if (adContentRl == null) {
        break missingId;
      }

      id = R.id.bannerB3Fl;
      AutoFrameLayout bannerB3Fl = ViewBindings.findChildViewById(rootView, id);
      if (bannerB3Fl == null) {
        break missingId;
      }

      id = R.id.closeIv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.vipIv;
      ImageView vipIv = ViewBindings.findChildViewById(rootView, id);
      if (vipIv == null) {
        break missingId;
      }

      // The root must be an AutoRelativeLayout for this cast; bind fails with ClassCastException
      // otherwise, even if all four views were found.
      return new AdbaseViewBannerBinding((AutoRelativeLayout) rootView, adContentRl, bannerB3Fl,
          closeIv, vipIv);
    }
    // id is the value assigned just before the lookup that broke out, so the reported name matches
    // the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
