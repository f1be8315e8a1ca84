/*
 * Wraps one inflated copy of layout_common_comment_head, holding its LinearLayout root and
 * thirteen required descendant views as final fields. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor. bind looks up each view by id in a fixed order,
 * so an instance exists only once every lookup has succeeded. If any id is absent under the root,
 * bind stops at the first gap and throws a NullPointerException naming that resource, rather than
 * returning an object with empty fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.TuHuFlowLayout;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonCommentHeadBinding implements ViewBinding {
  /**
   * Same object that bind received; getRoot is its only accessor. bind casts it to LinearLayout
   * only after all child lookups succeed, so a layout with another root type fails late, with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from bind's lookup for the
   * matching R.id constant, and is never reassigned, so it cannot be null for a constructed
   * instance.
   */
  @NonNull
  public final TuHuFlowLayout layoutTireCommentFlowTag;

  @NonNull
  public final LinearLayout layoutTireCommentGood;

  @NonNull
  public final LinearLayout layoutTireCommentReal;

  @NonNull
  public final RelativeLayout llCommentNum;

  @NonNull
  public final LinearLayout llCommentPercent;

  @NonNull
  public final TuhuBoldTextView tvCommentGood;

  @NonNull
  public final TuhuMediumTextView tvCommentPercent;

  @NonNull
  public final TuhuBoldTextView tvTireCommentGood;

  @NonNull
  public final TuhuMediumTextView tvTireCommentNum;

  @NonNull
  public final TextView tvTireCommentPercentLevel;

  @NonNull
  public final TuhuBoldTextView tvTireCommentPercentSymbol;

  @NonNull
  public final TextView tvTireCommentReal;

  @NonNull
  public final TextView tvTireCommentTitle;

  /**
   * Private so that bind's lookups are the only route to an instance, which is what makes the
   * non-null field annotations hold; it only stores its arguments.
   */
  private LayoutCommonCommentHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TuHuFlowLayout layoutTireCommentFlowTag, @NonNull LinearLayout layoutTireCommentGood,
      @NonNull LinearLayout layoutTireCommentReal, @NonNull RelativeLayout llCommentNum,
      @NonNull LinearLayout llCommentPercent, @NonNull TuhuBoldTextView tvCommentGood,
      @NonNull TuhuMediumTextView tvCommentPercent, @NonNull TuhuBoldTextView tvTireCommentGood,
      @NonNull TuhuMediumTextView tvTireCommentNum, @NonNull TextView tvTireCommentPercentLevel,
      @NonNull TuhuBoldTextView tvTireCommentPercentSymbol, @NonNull TextView tvTireCommentReal,
      @NonNull TextView tvTireCommentTitle) {
    this.rootView = rootView;
    this.layoutTireCommentFlowTag = layoutTireCommentFlowTag;
    this.layoutTireCommentGood = layoutTireCommentGood;
    this.layoutTireCommentReal = layoutTireCommentReal;
    this.llCommentNum = llCommentNum;
    this.llCommentPercent = llCommentPercent;
    this.tvCommentGood = tvCommentGood;
    this.tvCommentPercent = tvCommentPercent;
    this.tvTireCommentGood = tvTireCommentGood;
    this.tvTireCommentNum = tvTireCommentNum;
    this.tvTireCommentPercentLevel = tvTireCommentPercentLevel;
    this.tvTireCommentPercentSymbol = tvTireCommentPercentSymbol;
    this.tvTireCommentReal = tvTireCommentReal;
    this.tvTireCommentTitle = tvTireCommentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type instead of View, which ViewBinding allows through a covariant
    // return, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LayoutCommonCommentHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container and is not attached; the
    // caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonCommentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive the root's LayoutParams
    // from parent while returning the inflated view itself rather than parent, so bind always
    // searches the new layout.
    View root = inflater.inflate(R.layout.layout_common_comment_head, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly; the
    // view goes after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attachment, so a missing id throws while the new view is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutCommonCommentHeadBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, when a break leaves the block, it still holds the id
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared error path; the block ends
    // in a return, so control only reaches the code after it through a break.
    missingId: {
      id = R.id.layout_tire_comment_flow_tag;
      // findChildViewById searches the root's descendants; null means no view carries this id. A
      // view of another class under the id instead throws ClassCastException at the cast, outside
      // the missing-id path.
      TuHuFlowLayout layoutTireCommentFlowTag = (TuHuFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTireCommentFlowTag == null) {
        break missingId;
      }

      id = R.id.layout_tire_comment_good;
      LinearLayout layoutTireCommentGood = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTireCommentGood == null) {
        break missingId;
      }

      id = R.id.layout_tire_comment_real;
      LinearLayout layoutTireCommentReal = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTireCommentReal == null) {
        break missingId;
      }

      id = R.id.ll_comment_num;
      RelativeLayout llCommentNum = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommentNum == null) {
        break missingId;
      }

      id = R.id.ll_comment_percent;
      LinearLayout llCommentPercent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommentPercent == null) {
        break missingId;
      }

      id = R.id.tv_comment_good;
      TuhuBoldTextView tvCommentGood = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentGood == null) {
        break missingId;
      }

      id = R.id.tv_comment_percent;
      TuhuMediumTextView tvCommentPercent = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCommentPercent == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_good;
      TuhuBoldTextView tvTireCommentGood = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentGood == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_num;
      TuhuMediumTextView tvTireCommentNum = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_percent_level;
      TextView tvTireCommentPercentLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentPercentLevel == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_percent_symbol;
      TuhuBoldTextView tvTireCommentPercentSymbol = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentPercentSymbol == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_real;
      TextView tvTireCommentReal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentReal == null) {
        break missingId;
      }

      id = R.id.tv_tire_comment_title;
      TextView tvTireCommentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTireCommentTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned views, in the same order the constructor
      // takes them.
      return new LayoutCommonCommentHeadBinding((LinearLayout) rootView, layoutTireCommentFlowTag,
          layoutTireCommentGood, layoutTireCommentReal, llCommentNum, llCommentPercent,
          tvCommentGood, tvCommentPercent, tvTireCommentGood, tvTireCommentNum,
          tvTireCommentPercentLevel, tvTireCommentPercentSymbol, tvTireCommentReal,
          tvTireCommentTitle);
    }
    // getResourceName turns the int back into its package:type/entry form; for example, if both
    // tv_tire_comment_real and tv_tire_comment_title were absent, only the real one is named,
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception signals a mismatch between layout and binding, not a null argument; the
    // message is the fixed prefix joined to that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
