/*
 * Binds the views of the adapter_prefecture layout to typed fields, so adapter code can reach them
 * without doing its own id lookups. Either inflate method inflates the layout and hands the new
 * root to bind, or a caller can call bind directly on a root it already has. The private
 * constructor only stores what bind found. bind looks up every required child in a fixed order and
 * stops at the first one that is absent, turning its id into a NullPointerException message. The
 * root must itself be an AutoRelativeLayout, because it is cast to that type for both getRoot and
 * parentRl.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.jalnoren.widget.shadow.ShadowView;
import com.ralbetec.jalnoren.main.adapter.view.LastPlayLocationView;
import com.ralbetec.jalnoren.main.adapter.view.MainCourseOutlineImageView;
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PrefectureMainGameItemView;
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PrefectureMainVideoItemView;
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PrefectureSubGameItemView;
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PrefectureSubVideoItemView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

public final class AdapterPrefectureBinding implements ViewBinding {
  /**
   * The layout's root, reachable from outside only through getRoot; bind also stores the same
   * object in parentRl.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final Button downloadPaster;

  /**
   * Filled from the child with id guideGestureIv, so search the layout for that id, not for the
   * field name, when tracing this view.
   */
  @NonNull
  public final ImageView guideGestureImage;

  @NonNull
  public final LastPlayLocationView lastPlayHereIv;

  @NonNull
  public final PrefectureMainGameItemView mainGameView;

  @NonNull
  public final PrefectureMainVideoItemView mainVideoView;

  /**
   * Not a child lookup: bind stores the cast root view here, so parentRl and getRoot() always
   * return the same object.
   */
  @NonNull
  public final AutoRelativeLayout parentRl;

  /**
   * bottomBackground, contentBox, indexText and topBackground come from the ids
   * prefecture_bottom_background, prefecture_content_box, prefecture_index_text and
   * prefecture_top_background; only the field names drop the prefix.
   */
  @NonNull
  public final ShadowView bottomBackground;

  @NonNull
  public final AutoRelativeLayout contentBox;

  @NonNull
  public final AutoTextView indexText;

  @NonNull
  public final AutoFrameLayout topBackground;

  @NonNull
  public final ImageView prefectureTopBackgroundImage;

  @NonNull
  public final MainCourseOutlineImageView prefectureTopBackgroundOutline;

  /**
   * The sub fields map to ids with an underscore before the digit, for example subEmpty1 to
   * sub_empty_1 and subVideo3 to sub_video_3.
   */
  @NonNull
  public final AutoFrameLayout subEmpty1;

  @NonNull
  public final AutoFrameLayout subEmpty2;

  @NonNull
  public final AutoFrameLayout subEmpty3;

  @NonNull
  public final PrefectureSubGameItemView subGame1;

  @NonNull
  public final PrefectureSubGameItemView subGame2;

  @NonNull
  public final PrefectureSubGameItemView subGame3;

  @NonNull
  public final AutoLinearLayout subItemList;

  @NonNull
  public final PrefectureSubVideoItemView subVideo1;

  @NonNull
  public final PrefectureSubVideoItemView subVideo2;

  @NonNull
  public final PrefectureSubVideoItemView subVideo3;

  /**
   * Private, so instances exist only through bind. The parameters keep bind's local names and are
   * assigned one to one, with guideGestureIv, rootRelativeLayout and the prefecture-prefixed views
   * stored under the shorter field names.
   */
  private AdapterPrefectureBinding(@NonNull AutoRelativeLayout rootView, @NonNull Button downloadPaster,
      @NonNull ImageView guideGestureIv, @NonNull LastPlayLocationView lastPlayHereIv,
      @NonNull PrefectureMainGameItemView mainGameView,
      @NonNull PrefectureMainVideoItemView mainVideoView,
      @NonNull AutoRelativeLayout rootRelativeLayout,
      @NonNull ShadowView prefectureBottomBackground,
      @NonNull AutoRelativeLayout prefectureContentBox, @NonNull AutoTextView prefectureIndexText,
      @NonNull AutoFrameLayout prefectureTopBackground, @NonNull ImageView prefectureTopBackgroundImage,
      @NonNull MainCourseOutlineImageView prefectureTopBackgroundOutline,
      @NonNull AutoFrameLayout subEmpty1, @NonNull AutoFrameLayout subEmpty2,
      @NonNull AutoFrameLayout subEmpty3, @NonNull PrefectureSubGameItemView subGame1,
      @NonNull PrefectureSubGameItemView subGame2, @NonNull PrefectureSubGameItemView subGame3,
      @NonNull AutoLinearLayout subItemList, @NonNull PrefectureSubVideoItemView subVideo1,
      @NonNull PrefectureSubVideoItemView subVideo2,
      @NonNull PrefectureSubVideoItemView subVideo3) {
    this.rootView = rootView;
    this.downloadPaster = downloadPaster;
    this.guideGestureImage = guideGestureIv;
    this.lastPlayHereIv = lastPlayHereIv;
    this.mainGameView = mainGameView;
    this.mainVideoView = mainVideoView;
    this.parentRl = rootRelativeLayout;
    this.bottomBackground = prefectureBottomBackground;
    this.contentBox = prefectureContentBox;
    this.indexText = prefectureIndexText;
    this.topBackground = prefectureTopBackground;
    this.prefectureTopBackgroundImage = prefectureTopBackgroundImage;
    this.prefectureTopBackgroundOutline = prefectureTopBackgroundOutline;
    this.subEmpty1 = subEmpty1;
    this.subEmpty2 = subEmpty2;
    this.subEmpty3 = subEmpty3;
    this.subGame1 = subGame1;
    this.subGame2 = subGame2;
    this.subGame3 = subGame3;
    this.subItemList = subItemList;
    this.subVideo1 = subVideo1;
    this.subVideo2 = subVideo2;
    this.subVideo3 = subVideo3;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the root as an AutoRelativeLayout without
   * a cast.
   */
  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and gets no parent-based layout params; the
   * caller must add it to a container itself.
   */
  @NonNull
  public static AdapterPrefectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching, if requested, happens
   * afterwards through addView, and binding happens last. Passing attachToParent true with a null
   * parent makes parent.addView throw NullPointerException.
   */
  @NonNull
  public static AdapterPrefectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent,
    // which is the view bind must receive.
    View root = inflater.inflate(R.layout.adapter_prefecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views below rootView for each id, not rootView itself, so any root whose subtree
   * holds all the required ids can be bound.
   */
  @NonNull
  public static AdapterPrefectureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the shared throw below, with id
    // still holding the id that failed; a complete pass returns from inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.downloadPaster;
      Button downloadPaster = ViewBindings.findChildViewById(rootView, id);
      if (downloadPaster == null) {
        break missingId;
      }

      id = R.id.guideGestureIv;
      ImageView guideGestureIv = ViewBindings.findChildViewById(rootView, id);
      if (guideGestureIv == null) {
        break missingId;
      }

      id = R.id.lastPlayHereIv;
      LastPlayLocationView lastPlayHereIv = ViewBindings.findChildViewById(rootView, id);
      if (lastPlayHereIv == null) {
        break missingId;
      }

      id = R.id.main_game_view;
      PrefectureMainGameItemView mainGameView = ViewBindings.findChildViewById(rootView, id);
      if (mainGameView == null) {
        break missingId;
      }

      id = R.id.main_video_view;
      PrefectureMainVideoItemView mainVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoView == null) {
        break missingId;
      }

      // The cast comes after the first five lookups. A root of another type therefore fails with
      // ClassCastException only if those five children were found; otherwise it fails with the
      // missing-view error.
      AutoRelativeLayout rootRelativeLayout = (AutoRelativeLayout) rootView;

      id = R.id.prefecture_bottom_background;
      ShadowView prefectureBottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (prefectureBottomBackground == null) {
        break missingId;
      }

      id = R.id.prefecture_content_box;
      AutoRelativeLayout prefectureContentBox = ViewBindings.findChildViewById(rootView, id);
      if (prefectureContentBox == null) {
        break missingId;
      }

      id = R.id.prefecture_index_text;
      AutoTextView prefectureIndexText = ViewBindings.findChildViewById(rootView, id);
      if (prefectureIndexText == null) {
        break missingId;
      }

      id = R.id.prefecture_top_background;
      AutoFrameLayout prefectureTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (prefectureTopBackground == null) {
        break missingId;
      }

      id = R.id.prefecture_top_background_image;
      ImageView prefectureTopBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (prefectureTopBackgroundImage == null) {
        break missingId;
      }

      id = R.id.prefecture_top_background_outline;
      MainCourseOutlineImageView prefectureTopBackgroundOutline = ViewBindings.findChildViewById(rootView, id);
      if (prefectureTopBackgroundOutline == null) {
        break missingId;
      }

      id = R.id.sub_empty_1;
      AutoFrameLayout subEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (subEmpty1 == null) {
        break missingId;
      }

      id = R.id.sub_empty_2;
      AutoFrameLayout subEmpty2 = ViewBindings.findChildViewById(rootView, id);
      if (subEmpty2 == null) {
        break missingId;
      }

      id = R.id.sub_empty_3;
      AutoFrameLayout subEmpty3 = ViewBindings.findChildViewById(rootView, id);
      if (subEmpty3 == null) {
        break missingId;
      }

      id = R.id.sub_game_1;
      PrefectureSubGameItemView subGame1 = ViewBindings.findChildViewById(rootView, id);
      if (subGame1 == null) {
        break missingId;
      }

      id = R.id.sub_game_2;
      PrefectureSubGameItemView subGame2 = ViewBindings.findChildViewById(rootView, id);
      if (subGame2 == null) {
        break missingId;
      }

      id = R.id.sub_game_3;
      PrefectureSubGameItemView subGame3 = ViewBindings.findChildViewById(rootView, id);
      if (subGame3 == null) {
        break missingId;
      }

      // The order of these checks decides which id gets reported when several are missing;
      // sub_item_list is checked between the sub_game and sub_video ids.
      id = R.id.sub_item_list;
      AutoLinearLayout subItemList = ViewBindings.findChildViewById(rootView, id);
      if (subItemList == null) {
        break missingId;
      }

      id = R.id.sub_video_1;
      PrefectureSubVideoItemView subVideo1 = ViewBindings.findChildViewById(rootView, id);
      if (subVideo1 == null) {
        break missingId;
      }

      id = R.id.sub_video_2;
      PrefectureSubVideoItemView subVideo2 = ViewBindings.findChildViewById(rootView, id);
      if (subVideo2 == null) {
        break missingId;
      }

      id = R.id.sub_video_3;
      PrefectureSubVideoItemView subVideo3 = ViewBindings.findChildViewById(rootView, id);
      if (subVideo3 == null) {
        break missingId;
      }

      // Casts the same rootView a second time, so getRoot() and parentRl refer to one object.
      return new AdapterPrefectureBinding((AutoRelativeLayout) rootView, downloadPaster,
          guideGestureIv, lastPlayHereIv, mainGameView, mainVideoView, rootRelativeLayout,
          prefectureBottomBackground, prefectureContentBox, prefectureIndexText,
          prefectureTopBackground, prefectureTopBackgroundImage, prefectureTopBackgroundOutline,
          subEmpty1, subEmpty2, subEmpty3, subGame1, subGame2, subGame3, subItemList, subVideo1,
          subVideo2, subVideo3);
    }
    // getResourceName turns the int id into a full name of the form package:id/entry. For example,
    // if sub_game_2 and sub_video_1 are both absent, only a name ending in id/sub_game_2 is
    // reported, because the checks stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a layout-specific exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
