/*
 * Wraps an inflated knowledge-list layout and keeps typed references to twenty-one named
 * descendants. These include a RecyclerView list, three tag text views each inside its own frame
 * box, three red-point images and several containers. Both inflate overloads pass the new tree to
 * bind, which looks up every id in the order listed there. bind builds the binding only when all
 * twenty-one are present; otherwise it throws, naming the first missing id. The private
 * constructor only copies the resolved views into final fields, so bind is the only way to obtain
 * an instance.
 */
package com.jalnoren.plugin.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalnoren.plugin.main.R;
import com.ralbetec.jalnoren.autolayout.widget.AutoNinePatchRelativeLayout;
import com.ralbetec.jalnoren.autolayout.widget.AutoStrokeTextView;
import com.ralbetec.jalnoren.main.adapter.view.prefecture.PrefectureItemView;
import com.superdo.magina.autolayout.widget.AutoFrameLayout;
import com.superdo.magina.autolayout.widget.AutoLinearLayout;
import com.superdo.magina.autolayout.widget.AutoRelativeLayout;
import com.superdo.magina.autolayout.widget.AutoTextView;

/**
 * 知识列表页面布局
 */
public final class ActivityKnowledgeListBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind requires it to be an AutoRelativeLayout.
   */
  @NonNull
  private final AutoRelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AutoRelativeLayout leftContent;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AutoLinearLayout listBox;

  @NonNull
  public final PrefectureItemView packageContent;

  @NonNull
  public final AutoStrokeTextView progressText;

  /**
   * redPoint1 to redPoint3 come from knowledgeRedPoint1 to knowledgeRedPoint3. Each is looked up
   * separately, so all three must exist in the layout.
   */
  @NonNull
  public final ImageView redPoint1;

  @NonNull
  public final ImageView redPoint2;

  @NonNull
  public final ImageView redPoint3;

  /**
   * Filled from the id knowledgeRight, which has no Content suffix unlike knowledgeLeftContent.
   */
  @NonNull
  public final AutoRelativeLayout rightContent;

  /**
   * Each tag text view and its frame box (knowledgeTagN and knowledgeTagNBox) are separate
   * lookups. A layout that nests the text inside the box must still give both of them ids.
   */
  @NonNull
  public final AutoTextView tag1;

  @NonNull
  public final AutoFrameLayout tag1Box;

  @NonNull
  public final AutoTextView tag2;

  @NonNull
  public final AutoFrameLayout tag2Box;

  @NonNull
  public final AutoTextView tag3;

  @NonNull
  public final AutoFrameLayout tag3Box;

  @NonNull
  public final AutoLinearLayout tagBox;

  @NonNull
  public final ImageView topShadow;

  @NonNull
  public final AutoNinePatchRelativeLayout lastPlayTag;

  /**
   * Filled from the id rlKnowledgeListCompleteData.
   */
  @NonNull
  public final AutoRelativeLayout completeDataLayout;

  /**
   * The arguments must stay in the same order as the call in bind. Six are ImageView, three
   * AutoTextView, three AutoFrameLayout and two AutoLinearLayout, so swapping two of the same type
   * still compiles but stores the wrong view in a field.
   */
  private ActivityKnowledgeListBinding(@NonNull AutoRelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView background,
      @NonNull AutoRelativeLayout leftContent, @NonNull RecyclerView list,
      @NonNull AutoLinearLayout listBox, @NonNull PrefectureItemView packageContent,
      @NonNull AutoStrokeTextView progressText, @NonNull ImageView redPoint1,
      @NonNull ImageView redPoint2, @NonNull ImageView redPoint3,
      @NonNull AutoRelativeLayout rightContent, @NonNull AutoTextView tag1,
      @NonNull AutoFrameLayout tag1Box, @NonNull AutoTextView tag2,
      @NonNull AutoFrameLayout tag2Box, @NonNull AutoTextView tag3,
      @NonNull AutoFrameLayout tag3Box, @NonNull AutoLinearLayout tagBox,
      @NonNull ImageView topShadow, @NonNull AutoNinePatchRelativeLayout lastPlayTag,
      @NonNull AutoRelativeLayout completeDataLayout) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.leftContent = leftContent;
    this.list = list;
    this.listBox = listBox;
    this.packageContent = packageContent;
    this.progressText = progressText;
    this.redPoint1 = redPoint1;
    this.redPoint2 = redPoint2;
    this.redPoint3 = redPoint3;
    this.rightContent = rightContent;
    this.tag1 = tag1;
    this.tag1Box = tag1Box;
    this.tag2 = tag2;
    this.tag2Box = tag2Box;
    this.tag3 = tag3;
    this.tag3Box = tag3Box;
    this.tagBox = tagBox;
    this.topShadow = topShadow;
    this.lastPlayTag = lastPlayTag;
    this.completeDataLayout = completeDataLayout;
  }

  @Override
  @NonNull
  public AutoRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root, not the parent. A true
    // attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_knowledge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null breaks to the error path with id set to the resource just
    // tried. The exception therefore names only the first gap in lookup order. For example, if
    // both knowledgeTag2 and knowledgeTopShadow are absent, the message names knowledgeTag2, and
    // the other gap only shows up on the next run.
    missingId: {
      id = R.id.knowledgeBackBtn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.knowledgeBg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.knowledgeLeftContent;
      AutoRelativeLayout leftContent = ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.knowledgeList;
      // The view type is inferred from the declared variable, so knowledgeList must be a
      // RecyclerView in the layout, or this assignment throws ClassCastException.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.knowledgeListBox;
      AutoLinearLayout listBox = ViewBindings.findChildViewById(rootView, id);
      if (listBox == null) {
        break missingId;
      }

      id = R.id.knowledgePackageContent;
      PrefectureItemView packageContent = ViewBindings.findChildViewById(rootView, id);
      if (packageContent == null) {
        break missingId;
      }

      id = R.id.knowledgeProgressText;
      AutoStrokeTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.knowledgeRedPoint1;
      ImageView redPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (redPoint1 == null) {
        break missingId;
      }

      id = R.id.knowledgeRedPoint2;
      ImageView redPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (redPoint2 == null) {
        break missingId;
      }

      id = R.id.knowledgeRedPoint3;
      ImageView redPoint3 = ViewBindings.findChildViewById(rootView, id);
      if (redPoint3 == null) {
        break missingId;
      }

      id = R.id.knowledgeRight;
      AutoRelativeLayout rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.knowledgeTag1;
      AutoTextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.knowledgeTag1Box;
      AutoFrameLayout tag1Box = ViewBindings.findChildViewById(rootView, id);
      if (tag1Box == null) {
        break missingId;
      }

      id = R.id.knowledgeTag2;
      AutoTextView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.knowledgeTag2Box;
      AutoFrameLayout tag2Box = ViewBindings.findChildViewById(rootView, id);
      if (tag2Box == null) {
        break missingId;
      }

      id = R.id.knowledgeTag3;
      AutoTextView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.knowledgeTag3Box;
      AutoFrameLayout tag3Box = ViewBindings.findChildViewById(rootView, id);
      if (tag3Box == null) {
        break missingId;
      }

      id = R.id.knowledgeTagBox;
      AutoLinearLayout tagBox = ViewBindings.findChildViewById(rootView, id);
      if (tagBox == null) {
        break missingId;
      }

      id = R.id.knowledgeTopShadow;
      ImageView topShadow = ViewBindings.findChildViewById(rootView, id);
      if (topShadow == null) {
        break missingId;
      }

      id = R.id.lastPlayTag;
      AutoNinePatchRelativeLayout lastPlayTag = ViewBindings.findChildViewById(rootView, id);
      if (lastPlayTag == null) {
        break missingId;
      }

      id = R.id.rlKnowledgeListCompleteData;
      AutoRelativeLayout completeDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeDataLayout == null) {
        break missingId;
      }

      // The root passed to bind must itself be an AutoRelativeLayout, or this cast throws
      // ClassCastException.
      return new ActivityKnowledgeListBinding((AutoRelativeLayout) rootView, backButton, background,
          leftContent, list, listBox, packageContent, progressText, redPoint1, redPoint2, redPoint3,
          rightContent, tag1, tag1Box, tag2, tag2Box, tag3, tag3Box, tagBox, topShadow,
          lastPlayTag, completeDataLayout);
    }
    // getResourceName returns the full package:type/entry name of the missing id. That name is
    // appended to the message of a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
