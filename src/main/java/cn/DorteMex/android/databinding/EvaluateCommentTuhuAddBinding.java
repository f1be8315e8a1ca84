/*
 * Wraps the evaluate_comment_tuhu_add layout, a LinearLayout root holding one reply TextView, in a
 * binding with that view as a typed field. inflate builds the view tree and hands its root to
 * bind, which looks up the reply view by id and throws if it is absent, so callers get either a
 * complete binding or an exception.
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

public final class EvaluateCommentTuhuAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvEvaluateDetailAddTuhuReply;

  private EvaluateCommentTuhuAddBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvEvaluateDetailAddTuhuReply) {
    this.rootView = rootView;
    this.tvEvaluateDetailAddTuhuReply = tvEvaluateDetailAddTuhuReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateCommentTuhuAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateCommentTuhuAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.evaluate_comment_tuhu_add, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateCommentTuhuAddBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.tv_evaluate_detail_add_tuhu_reply;
      TextView tvEvaluateDetailAddTuhuReply = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateDetailAddTuhuReply == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new EvaluateCommentTuhuAddBinding((LinearLayout) rootView, tvEvaluateDetailAddTuhuReply);
    }
    // With a single lookup, the id reported here is always tv_evaluate_detail_add_tuhu_reply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
