/*
 * Wraps an inflated paster-book recommend layout that has one named child, a
 * PasterMainGameItemView. Both inflate overloads pass the new tree to bind, which looks that child
 * up below the root. bind either builds the binding or throws, naming the missing id.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PasterMainGameItemView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;

/**
 * 贴纸书推荐子游戏
 */
public final class ActivityPasterBookRecommendBinding implements ViewBinding {
  @NonNull
  private final AutoFrameLayout rootView;

  @NonNull
  public final PasterMainGameItemView pasterGameItem;

  private ActivityPasterBookRecommendBinding(@NonNull AutoFrameLayout rootView,
      @NonNull PasterMainGameItemView pasterGameItem) {
    this.rootView = rootView;
    this.pasterGameItem = pasterGameItem;
  }

  @Override
  @NonNull
  public AutoFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasterBookRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasterBookRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root that bind casts. Attaching is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_paster_book_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasterBookRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Filled into the field pasterGameItem from the id pasterMainGameItemView. The id must refer
      // to a PasterMainGameItemView, or the assignment throws ClassCastException.
      id = R.id.pasterMainGameItemView;
      PasterMainGameItemView pasterGameItem = ViewBindings.findChildViewById(rootView, id);
      if (pasterGameItem == null) {
        break missingId;
      }

      return new ActivityPasterBookRecommendBinding((AutoFrameLayout) rootView, pasterGameItem);
    }
    // Reached only through the break above. id still holds pasterMainGameItemView, so the message
    // carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
