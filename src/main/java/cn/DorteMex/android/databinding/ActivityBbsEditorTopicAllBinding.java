/*
 * Holds typed references to the views of the topic-editor layout so callers avoid repeated id
 * lookups. Either inflate overload builds R.layout.activity_bbs_editor_topic_all and hands the
 * root to bind. bind finds each child by id in a fixed order and throws at the first one that is
 * absent. If all are found, it passes them to the private constructor. The fields are final and
 * fixed once bind returns. getRoot gives the outer RelativeLayout, and the same object is also
 * exposed as container.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.edit.component.TopicEditSearchSubjectComponent;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityBbsEditorTopicAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView. bind takes it by casting the root rather than by a child lookup, so
   * it refers to the outermost RelativeLayout.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final IconFontTextView iconQaKeyboardSubject;

  @NonNull
  public final TopicEditSearchSubjectComponent llEditorSubjectGroup;

  @NonNull
  public final LinearLayout llQaKeyboardSubject;

  @NonNull
  public final RelativeLayout rltKeyboardGroup;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final THDesignTextView tvEditTip;

  @NonNull
  public final THDesignTextView tvQaKeyboardEnsure;

  @NonNull
  public final THDesignTextView tvQaKeyboardSubject;

  /**
   * Private, so instances come only from bind, which has already checked every child for null
   * before calling here.
   */
  private ActivityBbsEditorTopicAllBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull LinearLayout containerContent,
      @NonNull IconFontTextView iconQaKeyboardSubject,
      @NonNull TopicEditSearchSubjectComponent llEditorSubjectGroup,
      @NonNull LinearLayout llQaKeyboardSubject, @NonNull RelativeLayout rltKeyboardGroup,
      @NonNull NestedScrollView scrollContainer, @NonNull THDesignTextView tvEditTip,
      @NonNull THDesignTextView tvQaKeyboardEnsure,
      @NonNull THDesignTextView tvQaKeyboardSubject) {
    this.rootView = rootView;
    this.container = container;
    this.containerContent = containerContent;
    this.iconQaKeyboardSubject = iconQaKeyboardSubject;
    this.llEditorSubjectGroup = llEditorSubjectGroup;
    this.llQaKeyboardSubject = llQaKeyboardSubject;
    this.rltKeyboardGroup = rltKeyboardGroup;
    this.scrollContainer = scrollContainer;
    this.tvEditTip = tvEditTip;
    this.tvQaKeyboardEnsure = tvQaKeyboardEnsure;
    this.tvQaKeyboardSubject = tvQaKeyboardSubject;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBbsEditorTopicAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout_*
    // attributes take no effect until the view is placed in some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBbsEditorTopicAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent still supplies layout
    // params, and the view is added by hand below, so bind receives the inflated root rather than
    // the parent. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_bbs_editor_topic_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBbsEditorTopicAllBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a RelativeLayout therefore throws
      // ClassCastException before any missing child could be reported.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is reassigned before each lookup so that, on break, it still holds the id that was not
      // found. For example, if tv_edit_tip is absent, the break at that check leaves id equal to
      // R.id.tv_edit_tip.
      id = R.id.container_content;
      LinearLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.icon_qa_keyboard_subject;
      IconFontTextView iconQaKeyboardSubject = ViewBindings.findChildViewById(rootView, id);
      if (iconQaKeyboardSubject == null) {
        break missingId;
      }

      id = R.id.ll_editor_subject_group;
      TopicEditSearchSubjectComponent llEditorSubjectGroup = ViewBindings.findChildViewById(rootView, id);
      if (llEditorSubjectGroup == null) {
        break missingId;
      }

      id = R.id.ll_qa_keyboard_subject;
      LinearLayout llQaKeyboardSubject = ViewBindings.findChildViewById(rootView, id);
      if (llQaKeyboardSubject == null) {
        break missingId;
      }

      id = R.id.rlt_keyboard_group;
      RelativeLayout rltKeyboardGroup = ViewBindings.findChildViewById(rootView, id);
      if (rltKeyboardGroup == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tv_edit_tip;
      THDesignTextView tvEditTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEditTip == null) {
        break missingId;
      }

      id = R.id.tv_qa_keyboard_ensure;
      THDesignTextView tvQaKeyboardEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvQaKeyboardEnsure == null) {
        break missingId;
      }

      id = R.id.tv_qa_keyboard_subject;
      THDesignTextView tvQaKeyboardSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvQaKeyboardSubject == null) {
        break missingId;
      }

      return new ActivityBbsEditorTopicAllBinding((RelativeLayout) rootView, container,
          containerContent, iconQaKeyboardSubject, llEditorSubjectGroup, llQaKeyboardSubject,
          rltKeyboardGroup, scrollContainer, tvEditTip, tvQaKeyboardEnsure, tvQaKeyboardSubject);
    }
    // getResourceName yields the full package:type/entry form, so the message names the exact id
    // whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
