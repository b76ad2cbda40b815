/*
 * Binds banner layout B2. inflate builds the tree, and bind requires four children under the root:
 * a content linear layout, the tip image, the description text and the title text. parentRl is the
 * root itself. Lookups run in that fixed order, and the first missing one ends binding with a
 * NullPointerException naming its id. Every field of a returned instance therefore refers to an
 * existing view.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * A view binding class for the layout file {@code adbase_banner_b2.xml}.
 */
public final class AdbaseBannerB2Binding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Found by R.id.adContentLl under the root and required; binding fails without it.
   */
  @NonNull
  public final AutoLinearLayout adContentLl;

  /**
   * 广告来源图片
   */
  @NonNull
  public final AppCompatImageView adTipIv;

  /**
   * 描述
   */
  @NonNull
  public final AutoTextView describeTv;

  /**
   * Same object as rootView, taken from the cast root in bind rather than searched by id.
   */
  @NonNull
  public final AutoRelativeLayout parentRl;

  /**
   * 标题
   */
  @NonNull
  public final AutoTextView titleTv;

  private AdbaseBannerB2Binding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout adContentLl, @NonNull AppCompatImageView adTipIv,
      @NonNull AutoTextView describeTv, @NonNull AutoRelativeLayout parentRl,
      @NonNull AutoTextView titleTv) {
    this.rootView = rootView;
    this.adContentLl = adContentLl;
    this.adTipIv = adTipIv;
    this.describeTv = describeTv;
    this.parentRl = parentRl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseBannerB2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseBannerB2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation and is done by addView below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.adbase_banner_b2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseBannerB2Binding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for, so the error reports the first
    // gap in the order adContentLl, adTipIv, describeTv, titleTv.
    missingId: {
      id = R.id.adContentLl;
      AutoLinearLayout adContentLl = ViewBindings.findChildViewById(rootView, id);
      if (adContentLl == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      AppCompatImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.describeTv;
      AutoTextView describeTv = ViewBindings.findChildViewById(rootView, id);
      if (describeTv == null) {
        break missingId;
      }

      // Assigned between lookups without touching id. No break can occur before titleTv reassigns
      // id, so this step never affects which name is reported.
      AutoRelativeLayout parentRl = (AutoRelativeLayout) rootView;

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView and parentRl receive the same cast root here.
      return new AdbaseBannerB2Binding((AutoRelativeLayout) rootView, adContentLl, adTipIv,
          describeTv, parentRl, titleTv);
    }
    // For example, if only titleTv is absent, the three earlier lookups succeed and the message
    // names titleTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
