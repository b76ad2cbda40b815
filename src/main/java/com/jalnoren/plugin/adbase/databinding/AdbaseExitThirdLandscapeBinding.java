/*
 * Binds the landscape exit layout. inflate builds the tree, and bind then requires six children by
 * id: the ad image, the tip image, the tip text, two relative layouts and the title text. They are
 * searched in that order, and the first absent one ends binding with a NullPointerException naming
 * its id. A returned instance therefore has every field set. Unlike the banner bindings, parentRL
 * here is looked up as its own view and is not the root.
 */
package com.jalnoren.plugin.adbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.adbase.R;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * A view binding class for the layout file {@code adbase_exit_third_landscape.xml}.
 */
public final class AdbaseExitThirdLandscapeBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * adIv is the first lookup in bind, so if the layout lacks every required child the error names
   * this id.
   */
  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  @NonNull
  public final TextView adTipTextView;

  /**
   * Found by R.id.parentRL among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final AutoRelativeLayout parentRL;

  /**
   * titleBgRL is the fifth of the six lookups and is checked before titleTv.
   */
  @NonNull
  public final AutoRelativeLayout titleBgRL;

  @NonNull
  public final AutoTextView titleTv;

  private AdbaseExitThirdLandscapeBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView adIv, @NonNull ImageView adTipIv, @NonNull TextView adTipTextView,
      @NonNull AutoRelativeLayout parentRL, @NonNull AutoRelativeLayout titleBgRL,
      @NonNull AutoTextView titleTv) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.adTipTextView = adTipTextView;
    this.parentRL = parentRL;
    this.titleBgRL = titleBgRL;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseExitThirdLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseExitThirdLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation and is done with addView below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.adbase_exit_third_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseExitThirdLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the six lookups. After a break it names the first view not
    // found; for example, with adIv and adTipIv present but adTipTextView absent, the error names
    // adTipTextView.
    missingId: {
      id = R.id.adIv;
      ImageView adIv = ViewBindings.findChildViewById(rootView, id);
      if (adIv == null) {
        break missingId;
      }

      id = R.id.adTipIv;
      ImageView adTipIv = ViewBindings.findChildViewById(rootView, id);
      if (adTipIv == null) {
        break missingId;
      }

      id = R.id.adTipTextView;
      TextView adTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTipTextView == null) {
        break missingId;
      }

      id = R.id.parentRL;
      // Checked like any other child, so a layout without this id fails here even though the root
      // is itself a relative layout.
      AutoRelativeLayout parentRL = ViewBindings.findChildViewById(rootView, id);
      if (parentRL == null) {
        break missingId;
      }

      id = R.id.titleBgRL;
      AutoRelativeLayout titleBgRL = ViewBindings.findChildViewById(rootView, id);
      if (titleBgRL == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Only rootView comes from the cast, which throws ClassCastException if the root is not an
      // AutoRelativeLayout. The other six views are the ones found above.
      return new AdbaseExitThirdLandscapeBinding((AutoRelativeLayout) rootView, adIv, adTipIv,
          adTipTextView, parentRL, titleBgRL, titleTv);
    }
    // getResourceName turns the last attempted id into its full resource name. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
