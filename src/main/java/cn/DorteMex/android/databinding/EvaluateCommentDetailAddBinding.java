/*
 * Gives typed access to the views of the evaluate_comment_detail_add layout: a LinearLayout root
 * with two TextViews for a store reply and its time. Both inflate overloads end in bind, which
 * finds each child by id in order and either builds the binding or throws, so a returned instance
 * always holds both views. The fields are final and are set once in the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvaluateCommentDetailAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEvaluateDetailAddStoreReply;

  @NonNull
  public final TextView tvEvaluateDetailAddStoreReplyTime;

  private EvaluateCommentDetailAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEvaluateDetailAddStoreReply,
      @NonNull TextView tvEvaluateDetailAddStoreReplyTime) {
    this.rootView = rootView;
    this.tvEvaluateDetailAddStoreReply = tvEvaluateDetailAddStoreReply;
    this.tvEvaluateDetailAddStoreReplyTime = tvEvaluateDetailAddStoreReplyTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateCommentDetailAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateCommentDetailAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root that bind needs rather than
    // the parent; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.evaluate_comment_detail_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateCommentDetailAddBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.tv_evaluate_detail_add_store_reply;
      TextView tvEvaluateDetailAddStoreReply = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateDetailAddStoreReply == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_detail_add_store_reply_time;
      TextView tvEvaluateDetailAddStoreReplyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateDetailAddStoreReplyTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new EvaluateCommentDetailAddBinding((LinearLayout) rootView,
          tvEvaluateDetailAddStoreReply, tvEvaluateDetailAddStoreReplyTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
