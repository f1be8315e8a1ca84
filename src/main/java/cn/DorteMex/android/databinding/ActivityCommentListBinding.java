/*
 * Binds the comment list layout, whose one required view is a ViewPager, to a typed field. inflate
 * builds the tree and calls bind, which either returns the binding or throws a
 * NullPointerException naming vp_comment.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

public final class ActivityCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager vpComment;

  private ActivityCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager vpComment) {
    this.rootView = rootView;
    this.vpComment = vpComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment_list, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentListBinding bind(@NonNull View rootView) {
    // With only one view to find, the labelled block and the id variable are not needed, and the
    // id is used directly in the message.
    ViewPager vpComment = rootView.findViewById(R.id.vp_comment);
    if (vpComment == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.vp_comment)));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityCommentListBinding((LinearLayout) rootView, vpComment);
  }
}
