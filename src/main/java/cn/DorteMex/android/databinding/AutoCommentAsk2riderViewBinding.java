/*
 * Binds a layout whose LinearLayout root holds two LinearLayouts and three TextViews. The inflate
 * overloads create the tree and pass it to bind. bind finds the five children by ID in a fixed
 * order and throws a NullPointerException naming the first one missing. viewAll is the root itself
 * rather than a child, so it and getRoot return the same view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AutoCommentAsk2riderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llQuestion;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final LinearLayout viewAll;

  private AutoCommentAsk2riderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAnswer, @NonNull LinearLayout llQuestion,
      @NonNull TextView tvAnswer, @NonNull TextView tvQuestion, @NonNull TextView tvReplyCount,
      @NonNull LinearLayout viewAll) {
    this.rootView = rootView;
    this.llAnswer = llAnswer;
    this.llQuestion = llQuestion;
    this.tvAnswer = tvAnswer;
    this.tvQuestion = tvQuestion;
    this.tvReplyCount = tvReplyCount;
    this.viewAll = viewAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCommentAsk2riderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCommentAsk2riderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when it is given. Attaching is done with addView afterwards,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.auto_comment_ask2rider_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCommentAsk2riderViewBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // ll_answer is checked first, so if it and tv_question are both absent the error names
      // ll_answer.
      id = R.id.ll_answer;
      LinearLayout llAnswer = ViewBindings.findChildViewById(rootView, id);
      if (llAnswer == null) {
        break missingId;
      }

      id = R.id.ll_question;
      LinearLayout llQuestion = ViewBindings.findChildViewById(rootView, id);
      if (llQuestion == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      // Taken last, after all lookups have passed, so id no longer matters. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout viewAll = (LinearLayout) rootView;

      // The root is passed twice, as rootView and as viewAll, so both fields hold the same object.
      return new AutoCommentAsk2riderViewBinding((LinearLayout) rootView, llAnswer, llQuestion,
          tvAnswer, tvQuestion, tvReplyCount, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
