/*
 * Gives typed access to the child views of the include_fragment_car_goods_details_comments layout.
 * The inflate overloads build the view and pass it to bind, which looks up each required id in
 * order and breaks out at the first missing one to throw a NullPointerException naming it. The
 * root LinearLayout is exposed twice, as the root and as llFragementCarGoodsDetailsComments, which
 * are the same object.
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
import cn.DorteMex.view.FlowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentCarGoodsDetailsCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout carProduceDetailCommentListLayout;

  @NonNull
  public final FlowLayout flProductCommentTags;

  @NonNull
  public final LinearLayout layoutToAll;

  @NonNull
  public final LinearLayout llFragementCarGoodsDetailsComments;

  @NonNull
  public final LinearLayout llScore;

  @NonNull
  public final RelativeLayout rlProductCommentTagsRoot;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView tvFragmentCarDetailSeeAllCommentNum;

  @NonNull
  public final TextView tvScore;

  private IncludeFragmentCarGoodsDetailsCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout carProduceDetailCommentListLayout,
      @NonNull FlowLayout flProductCommentTags, @NonNull LinearLayout layoutToAll,
      @NonNull LinearLayout llFragementCarGoodsDetailsComments, @NonNull LinearLayout llScore,
      @NonNull RelativeLayout rlProductCommentTagsRoot, @NonNull TextView textView29,
      @NonNull TextView tvFragmentCarDetailSeeAllCommentNum, @NonNull TextView tvScore) {
    this.rootView = rootView;
    this.carProduceDetailCommentListLayout = carProduceDetailCommentListLayout;
    this.flProductCommentTags = flProductCommentTags;
    this.layoutToAll = layoutToAll;
    this.llFragementCarGoodsDetailsComments = llFragementCarGoodsDetailsComments;
    this.llScore = llScore;
    this.rlProductCommentTagsRoot = rlProductCommentTagsRoot;
    this.textView29 = textView29;
    this.tvFragmentCarDetailSeeAllCommentNum = tvFragmentCarDetailSeeAllCommentNum;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsCommentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater ignores the root's layout_ attributes; callers who need
    // them should pass a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsCommentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root proper layout parameters and
    // makes the inflater return the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.include_fragment_car_goods_details_comments, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarGoodsDetailsCommentsBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // On a break, id still holds the id being searched, which the code after the block turns into
    // a name. For example, a missing ll_score is reported even if tv_score is also missing,
    // because ll_score is checked first.
    missingId: {
      id = R.id.car_produce_detail_comment_list_layout;
      LinearLayout carProduceDetailCommentListLayout = ViewBindings.findChildViewById(rootView, id);
      if (carProduceDetailCommentListLayout == null) {
        break missingId;
      }

      id = R.id.fl_product_comment_tags;
      FlowLayout flProductCommentTags = ViewBindings.findChildViewById(rootView, id);
      if (flProductCommentTags == null) {
        break missingId;
      }

      id = R.id.layoutToAll;
      LinearLayout layoutToAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutToAll == null) {
        break missingId;
      }

      // The root itself serves as this field, with no lookup and no null check. If the root is not
      // a LinearLayout, this cast throws ClassCastException after layoutToAll has been found and
      // before the remaining lookups run.
      LinearLayout llFragementCarGoodsDetailsComments = (LinearLayout) rootView;

      id = R.id.ll_score;
      LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
      if (llScore == null) {
        break missingId;
      }

      id = R.id.rl_product_comment_tags_root;
      RelativeLayout rlProductCommentTagsRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlProductCommentTagsRoot == null) {
        break missingId;
      }

      id = R.id.textView29;
      TextView textView29 = ViewBindings.findChildViewById(rootView, id);
      if (textView29 == null) {
        break missingId;
      }

      id = R.id.tv_fragment_car_detail_see_all_comment_num;
      TextView tvFragmentCarDetailSeeAllCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFragmentCarDetailSeeAllCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // One reference fills both the root argument and the llFragementCarGoodsDetailsComments
      // argument, so getRoot() and that field return the same object.
      return new IncludeFragmentCarGoodsDetailsCommentsBinding(llFragementCarGoodsDetailsComments,
          carProduceDetailCommentListLayout, flProductCommentTags, layoutToAll,
          llFragementCarGoodsDetailsComments, llScore, rlProductCommentTagsRoot, textView29,
          tvFragmentCarDetailSeeAllCommentNum, tvScore);
    }
    // Reached only through a break; the resulting name has the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
