/*
 * Binds the views of the adapter_prefecture_sub_course layout to typed fields for adapter code.
 * inflate creates the layout detached from any parent, optionally adds it with addView, and then
 * calls bind. bind resolves ten required children in a fixed order and passes them to the private
 * constructor. The first missing child stops binding with a NullPointerException carrying its
 * resource name, and the root must be an AutoRelativeLayout for the final cast to succeed.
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
import com.ralbetec.jalnoren.autolayout.widget.AutoRoundImageView;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.main.widgets.CompleteView;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterPrefectureSubCourseBinding implements ViewBinding {
  @NonNull
  private final AutoRelativeLayout rootView;

  /**
   * Typed as a plain View, so callers get no subclass methods from it without a cast.
   */
  @NonNull
  public final View baseItemIconVip;

  @NonNull
  public final ImageView baseItemTag;

  @NonNull
  public final AutoRelativeLayout baseItemView;

  /**
   * 课程图标
   */
  @NonNull
  public final AutoRoundImageView iconImage;

  /**
   * 播放图标
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final AutoTextView md5Tv;

  /**
   * Filled from the child with id openedIv; waveView comes from vWave, and iconImage and titleText
   * come from ivIcon and tvTitle.
   */
  @NonNull
  public final CompleteView openedView;

  @NonNull
  public final AutoLinearLayout titleContent;

  @NonNull
  public final AutoStrokeTextView titleText;

  @NonNull
  public final WorldMainWaveView waveView;

  /**
   * Private, so instances come only from bind; ivIcon, openedIv, tvTitle and vWave are stored
   * under different field names.
   */
  private AdapterPrefectureSubCourseBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull View baseItemIconVip, @NonNull ImageView baseItemTag,
      @NonNull AutoRelativeLayout baseItemView, @NonNull AutoRoundImageView ivIcon,
      @NonNull ImageView ivPlay, @NonNull AutoTextView md5Tv, @NonNull CompleteView openedIv,
      @NonNull AutoLinearLayout titleContent, @NonNull AutoStrokeTextView tvTitle,
      @NonNull WorldMainWaveView vWave) {
    this.rootView = rootView;
    this.baseItemIconVip = baseItemIconVip;
    this.baseItemTag = baseItemTag;
    this.baseItemView = baseItemView;
    this.iconImage = ivIcon;
    this.ivPlay = ivPlay;
    this.md5Tv = md5Tv;
    this.openedView = openedIv;
    this.titleContent = titleContent;
    this.titleText = tvTitle;
    this.waveView = vWave;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the returned root is detached and any parent-based layout params are
   * not applied.
   */
  @NonNull
  public static AdapterPrefectureSubCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because the root is attached through
   * parent.addView after inflation.
   */
  @NonNull
  public static AdapterPrefectureSubCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the layout root itself, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.adapter_prefecture_sub_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPrefectureSubCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Each null lookup breaks here with id holding the failed id, which the throw below reports.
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

      id = R.id.ivIcon;
      AutoRoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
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

      id = R.id.titleContent;
      AutoLinearLayout titleContent = ViewBindings.findChildViewById(rootView, id);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AutoStrokeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vWave;
      WorldMainWaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      // Cast only after all ten lookups pass; a non-AutoRelativeLayout root throws
      // ClassCastException here.
      return new AdapterPrefectureSubCourseBinding((AutoRelativeLayout) rootView, baseItemIconVip,
          baseItemTag, baseItemView, ivIcon, ivPlay, md5Tv, openedIv, titleContent, tvTitle, vWave);
    }
    // If both ivIcon and tvTitle are missing, ivIcon is checked first, so only its name, of the
    // form package:id/ivIcon, appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
