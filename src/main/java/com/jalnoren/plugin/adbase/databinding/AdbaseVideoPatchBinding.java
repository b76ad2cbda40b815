/*
 * Wraps the adbase_video_patch layout and exposes its root, two image views and the title views to
 * callers. The inflate methods delegate to bind, which looks up four views and then calls the
 * private constructor. Unlike the splash bindings, parentRL here is not looked up; it is the root
 * view itself. bind throws a NullPointerException naming the first absent id.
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
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdbaseVideoPatchBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView adTipIv;

  /**
   * Refers to the same object as the root returned by getRoot, because bind assigns it from
   * rootView.
   */
  @NonNull
  public final AutoRelativeLayout parentRL;

  @NonNull
  public final AutoLinearLayout titleBgLL;

  @NonNull
  public final AutoTextView titleTv;

  private AdbaseVideoPatchBinding(@NonNull AutoRelativeLayout rootView, @NonNull ImageView adIv,
      @NonNull ImageView adTipIv, @NonNull AutoRelativeLayout parentRL,
      @NonNull AutoLinearLayout titleBgLL, @NonNull AutoTextView titleTv) {
    this.rootView = rootView;
    this.adIv = adIv;
    this.adTipIv = adTipIv;
    this.parentRL = parentRL;
    this.titleBgLL = titleBgLL;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdbaseVideoPatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdbaseVideoPatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, so attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adbase_video_patch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdbaseVideoPatchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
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

      // parentRL comes from casting the root rather than from a lookup, so it can never be missing
      // and id is not updated for it; a failure after this line reports titleBgLL or titleTv.
      AutoRelativeLayout parentRL = (AutoRelativeLayout) rootView;

      id = R.id.titleBgLL;
      AutoLinearLayout titleBgLL = ViewBindings.findChildViewById(rootView, id);
      if (titleBgLL == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AutoTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView is cast twice, once for the root and once as parentRL, so both arguments are the
      // same instance.
      return new AdbaseVideoPatchBinding((AutoRelativeLayout) rootView, adIv, adTipIv, parentRL,
          titleBgLL, titleTv);
    }
    // id is the value set just before the failing lookup; with adIv present but adTipIv absent,
    // the message names adTipIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
