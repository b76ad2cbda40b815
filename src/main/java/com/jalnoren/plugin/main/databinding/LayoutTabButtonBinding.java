/*
 * Binds the tab-button layout: an AutoRelativeLayout root with an AutoLinearLayout, two
 * AutoTextViews, two ImageViews and a TabButtonBackground, each held in a public final field.
 * Either inflate overload passes the inflated root to bind. bind looks up all six children by id
 * and throws a NullPointerException naming the first one that is absent. Otherwise it casts the
 * root and constructs the binding.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.main.widgets.tabs.TabButtonBackground;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class LayoutTabButtonBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final AutoLinearLayout choiceContent;

  @NonNull
  public final AutoTextView choiceTitle;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AutoTextView notChoiceTitle;

  @NonNull
  public final ImageView redPoint;

  @NonNull
  public final TabButtonBackground tabBackground;

  /**
   * Private, so bind is the only way to create an instance, and every view passed in has already
   * been checked for null.
   */
  private LayoutTabButtonBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull AutoLinearLayout choiceContent, @NonNull AutoTextView choiceTitle,
      @NonNull ImageView iconImage, @NonNull AutoTextView notChoiceTitle,
      @NonNull ImageView redPoint, @NonNull TabButtonBackground tabBackground) {
    this.rootView = rootView;
    this.choiceContent = choiceContent;
    this.choiceTitle = choiceTitle;
    this.iconImage = iconImage;
    this.notChoiceTitle = notChoiceTitle;
    this.redPoint = redPoint;
    this.tabBackground = tabBackground;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false uses it only to build the root's layout params.
    // Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.layout_tab_button, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.choice_content;
      AutoLinearLayout choiceContent = ViewBindings.findChildViewById(rootView, id);
      if (choiceContent == null) {
        break missingId;
      }

      id = R.id.choice_title;
      AutoTextView choiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (choiceTitle == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.not_choice_title;
      AutoTextView notChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (notChoiceTitle == null) {
        break missingId;
      }

      id = R.id.red_point;
      ImageView redPoint = ViewBindings.findChildViewById(rootView, id);
      if (redPoint == null) {
        break missingId;
      }

      id = R.id.tab_background;
      // The lookup result is cast to TabButtonBackground on assignment, so a view of another class
      // under tab_background fails with ClassCastException.
      TabButtonBackground tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a wrong root type.
      return new LayoutTabButtonBinding((AutoRelativeLayout) rootView, choiceContent, choiceTitle,
          iconImage, notChoiceTitle, redPoint, tabBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
