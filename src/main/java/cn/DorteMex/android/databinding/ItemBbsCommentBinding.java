/*
 * Binds a comment row: an icon plus two text views inside a LinearLayout root. bind looks them up
 * in the order icon, comment text, percentage text. The first one missing ends binding with a
 * NullPointerException that names its resource id. Otherwise all three, plus the root, go to the
 * private constructor.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ItemBbsCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final TextView tvComment;

  /**
   * Like the other fields, never null once constructed, because bind refuses to build an instance
   * without it.
   */
  @NonNull
  public final TextView tvCommentPercent;

  private ItemBbsCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivComment,
      @NonNull TextView tvComment, @NonNull TextView tvCommentPercent) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.tvComment = tvComment;
    this.tvCommentPercent = tvCommentPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so when attachToParent is true the binding holds the
    // same root that now sits in parent.
    return bind(root);
  }

  @NonNull
  public static ItemBbsCommentBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor call; id keeps the last value assigned, which is the id
    // of the view just found missing.
    missingId: {
      id = R.id.iv_comment;
      ImageView ivComment = rootView.findViewById(id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_percent;
      TextView tvCommentPercent = rootView.findViewById(id);
      if (tvCommentPercent == null) {
        break missingId;
      }

      return new ItemBbsCommentBinding((LinearLayout) rootView, ivComment, tvComment,
          tvCommentPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
