/*
 * View binding for the act_ad_rest layout. inflate loads the layout and passes its root to bind,
 * which looks up five required child views by ID and stores them, with the root, in final fields.
 * The root also serves as the container field. If any child is absent, bind throws a
 * NullPointerException naming the missing resource, so removing or renaming an ID in the layout
 * fails at bind time rather than later.
 */
package com.jalnoren.plugin.rest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.rest.R;
import com.jalnoren.plugin.rest.view.StrokeTextView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;

public final class ActAdRestBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoRelativeLayout container;

  @NonNull
  public final AutoLinearLayout alRestTime;

  @NonNull
  public final ImageView ivRestBack;

  @NonNull
  public final ImageView ivRestParentCenter;

  @NonNull
  public final AutoRelativeLayout restBottom;

  @NonNull
  public final StrokeTextView tvRestTime;

  private ActAdRestBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoRelativeLayout container, @NonNull AutoLinearLayout alRestTime,
      @NonNull ImageView ivRestBack, @NonNull ImageView ivRestParentCenter,
      @NonNull AutoRelativeLayout restBottom, @NonNull StrokeTextView tvRestTime) {
    this.rootView = rootView;
    this.container = container;
    this.alRestTime = alRestTime;
    this.ivRestBack = ivRestBack;
    this.ivRestParentCenter = ivRestParentCenter;
    this.restBottom = restBottom;
    this.tvRestTime = tvRestTime;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAdRestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAdRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so bind gets the layout's
    // own root and not the parent that an attaching inflate would return; parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.act_ad_rest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAdRestBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor; id still holds the ID
    // of the last lookup tried, which is the one that came back null.
    missingId: {
      // The root must be an AutoRelativeLayout, or this cast throws ClassCastException before any
      // child lookup.
      AutoRelativeLayout container = (AutoRelativeLayout) rootView;

      id = R.id.alRestTime;
      AutoLinearLayout alRestTime = ViewBindings.findChildViewById(rootView, id);
      if (alRestTime == null) {
        break missingId;
      }

      id = R.id.iv_rest_back;
      ImageView ivRestBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRestBack == null) {
        break missingId;
      }

      id = R.id.iv_rest_parentcenter;
      ImageView ivRestParentCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRestParentCenter == null) {
        break missingId;
      }

      id = R.id.rest_bottom;
      AutoRelativeLayout restBottom = ViewBindings.findChildViewById(rootView, id);
      if (restBottom == null) {
        break missingId;
      }

      id = R.id.tv_rest_time;
      StrokeTextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTime == null) {
        break missingId;
      }

      return new ActAdRestBinding((AutoRelativeLayout) rootView, container, alRestTime, ivRestBack,
          ivRestParentCenter, restBottom, tvRestTime);
    }
    // getResourceName turns the int ID into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
