/*
 * Binds the item_cell_evaluate_success_more_evaluate layout: a LinearLayout root, which also
 * serves as llCommentSuccessContinue, plus two required children looked up by id; bind returns the
 * binding when both are found and otherwise throws naming the one that was missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemCellEvaluateSuccessMoreEvaluateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCommentList;

  /**
   * Refers to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llCommentSuccessContinue;

  @NonNull
  public final THDesignTextView tvCheckMore;

  private ItemCellEvaluateSuccessMoreEvaluateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCommentList, @NonNull LinearLayout llCommentSuccessContinue,
      @NonNull THDesignTextView tvCheckMore) {
    this.rootView = rootView;
    this.llCommentList = llCommentList;
    this.llCommentSuccessContinue = llCommentSuccessContinue;
    this.tvCheckMore = tvCheckMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellEvaluateSuccessMoreEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellEvaluateSuccessMoreEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; parent only shapes the layout parameters, and attaching, which
    // needs a non-null parent, is done by addView below.
    View root = inflater.inflate(R.layout.item_cell_evaluate_success_more_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCellEvaluateSuccessMoreEvaluateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ll_comment_list;
      LinearLayout llCommentList = ViewBindings.findChildViewById(rootView, id);
      if (llCommentList == null) {
        break missingId;
      }

      // Taken from the root by cast, since the child search would not find the root; id keeps the
      // value for ll_comment_list until it is set again before the next lookup.
      LinearLayout llCommentSuccessContinue = (LinearLayout) rootView;

      id = R.id.tv_check_more;
      THDesignTextView tvCheckMore = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMore == null) {
        break missingId;
      }

      return new ItemCellEvaluateSuccessMoreEvaluateBinding((LinearLayout) rootView, llCommentList,
          llCommentSuccessContinue, tvCheckMore);
    }
    // If ll_comment_list is present and tv_check_more is not, id was last set to tv_check_more, so
    // the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
