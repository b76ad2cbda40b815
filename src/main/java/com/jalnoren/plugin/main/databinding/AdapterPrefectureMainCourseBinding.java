/*
 * Binds the views of the adapter_prefecture_main_course layout to typed fields for adapter code.
 * inflate creates the layout with attachToRoot false and passes its root to bind. bind resolves
 * twelve required children in a fixed order, and the private constructor stores them along with
 * the root. A missing child ends binding at once with a NullPointerException naming its id, and a
 * root that is not an AutoRelativeLayout fails the cast when the binding is built.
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
import com.jalnoren.widget.WorldMainWaveView;
import com.ralbetec.jalnoren.main.adapter.view.MainCourseTitleView;
import com.ralbetec.jalnoren.main.widgets.CompleteView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterPrefectureMainCourseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast; vipIconBgView is
   * typed the same way.
   */
  @NonNull
  public final View baseItemIconVip;

  @NonNull
  public final ImageView baseItemTag;

  @NonNull
  public final AutoRelativeLayout baseItemView;

  /**
   * Filled from the child with id bgIV; contentLayout, openedView and waveView likewise come from
   * contentRL, openedIv and vWave.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final AutoRelativeLayout contentLayout;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final AutoLinearLayout mainTitleLl;

  @NonNull
  public final MainCourseTitleView mainTitleTv;

  @NonNull
  public final AutoTextView md5Tv;

  @NonNull
  public final CompleteView openedView;

  @NonNull
  public final WorldMainWaveView waveView;

  @NonNull
  public final View vipIconBgView;

  /**
   * Private, so bind is the only way to build one; its parameters follow bind's lookup order, with
   * bgIV, contentRL, openedIv and vWave renamed as fields.
   */
  private AdapterPrefectureMainCourseBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull View baseItemIconVip, @NonNull ImageView baseItemTag,
      @NonNull AutoRelativeLayout baseItemView, @NonNull ImageView bgIV,
      @NonNull AutoRelativeLayout contentRL, @NonNull ImageView ivPlay,
      @NonNull AutoLinearLayout mainTitleLl, @NonNull MainCourseTitleView mainTitleTv,
      @NonNull AutoTextView md5Tv, @NonNull CompleteView openedIv,
      @NonNull WorldMainWaveView vWave, @NonNull View vipIconBgView) {
    this.rootView = rootView;
    this.baseItemIconVip = baseItemIconVip;
    this.baseItemTag = baseItemTag;
    this.baseItemView = baseItemView;
    this.backgroundImage = bgIV;
    this.contentLayout = contentRL;
    this.ivPlay = ivPlay;
    this.mainTitleLl = mainTitleLl;
    this.mainTitleTv = mainTitleTv;
    this.md5Tv = md5Tv;
    this.openedView = openedIv;
    this.waveView = vWave;
    this.vipIconBgView = vipIconBgView;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is returned detached and without parent-based layout params.
   */
  @NonNull
  public static AdapterPrefectureMainCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false so that inflate returns the layout root; when attachToParent is true
   * the root is added afterwards, and parent must then be non-null or addView throws
   * NullPointerException.
   */
  @NonNull
  public static AdapterPrefectureMainCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_prefecture_main_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPrefectureMainCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each null lookup breaks out of this labeled block with id still set to the id that failed,
    // and falls through to the throw below.
    missingId: {
      id = R.id.base_item_icon_vip;
      View baseItemIconVip = ViewBindings.findChildViewById(rootView, id);
      if (baseItemIconVip == null) {
        break missingId;
      }

      id = R.id.base_item_tag;
      ImageView baseItemTag = ViewBindings.findChildViewById(rootView, id);
      if (baseItemTag == null) {
        break missingId;
      }

      id = R.id.base_item_view;
      AutoRelativeLayout baseItemView = ViewBindings.findChildViewById(rootView, id);
      if (baseItemView == null) {
        break missingId;
      }

      id = R.id.bgIV;
      ImageView bgIV = ViewBindings.findChildViewById(rootView, id);
      if (bgIV == null) {
        break missingId;
      }

      id = R.id.contentRL;
      AutoRelativeLayout contentRL = ViewBindings.findChildViewById(rootView, id);
      if (contentRL == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.mainTitleLl;
      AutoLinearLayout mainTitleLl = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleLl == null) {
        break missingId;
      }

      id = R.id.mainTitleTv;
      MainCourseTitleView mainTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mainTitleTv == null) {
        break missingId;
      }

      id = R.id.md5Tv;
      AutoTextView md5Tv = ViewBindings.findChildViewById(rootView, id);
      if (md5Tv == null) {
        break missingId;
      }

      id = R.id.openedIv;
      CompleteView openedIv = ViewBindings.findChildViewById(rootView, id);
      if (openedIv == null) {
        break missingId;
      }

      id = R.id.vWave;
      WorldMainWaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      id = R.id.vipIconBgView;
      View vipIconBgView = ViewBindings.findChildViewById(rootView, id);
      if (vipIconBgView == null) {
        break missingId;
      }

      // The root is cast only here, after all twelve lookups succeed; a root of another type
      // throws ClassCastException instead of returning a binding.
      return new AdapterPrefectureMainCourseBinding((AutoRelativeLayout) rootView, baseItemIconVip,
          baseItemTag, baseItemView, bgIV, contentRL, ivPlay, mainTitleLl, mainTitleTv, md5Tv,
          openedIv, vWave, vipIconBgView);
    }
    // Only the first missing id is named. For example, if mainTitleTv and md5Tv are both absent,
    // mainTitleTv is checked first and is the only one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
