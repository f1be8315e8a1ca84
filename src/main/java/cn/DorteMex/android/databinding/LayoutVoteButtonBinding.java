/*
 * Holds the three text views of a RelativeLayout-rooted layout: a submit label, a tag and a vote
 * count. inflate creates the tree from layout_vote_button and hands it to bind. bind searches for
 * tv_submit, tv_tag and tv_vote_p_num in that order and stops at the first one missing, reporting
 * it in a NullPointerException. When all three exist, the private constructor stores them next to
 * the root in final fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutVoteButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvVotePNum;

  private LayoutVoteButtonBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSubmit,
      @NonNull TextView tvTag, @NonNull TextView tvVotePNum) {
    this.rootView = rootView;
    this.tvSubmit = tvSubmit;
    this.tvTag = tvTag;
    this.tvVotePNum = tvVotePNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind run on a detached view. When attachToParent is true,
    // addView then adds it to the parent.
    View root = inflater.inflate(R.layout.layout_vote_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides the error message. For example, if both tv_tag and tv_vote_p_num are
    // absent, only tv_tag is named, because the block exits at the first null.
    missingId: {
      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_vote_p_num;
      TextView tvVotePNum = ViewBindings.findChildViewById(rootView, id);
      if (tvVotePNum == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a RelativeLayout
      // therefore fails here rather than with the missing-id exception.
      return new LayoutVoteButtonBinding((RelativeLayout) rootView, tvSubmit, tvTag, tvVotePNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
