/*
 * Binds a FrameLayout whose only required child is a SuperPlayerView. bind fetches that child by
 * id and returns the binding, or throws a NullPointerException naming comment_videoplayer's
 * resource when it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.SuperPlayerView;

public final class ViewCommentListItemVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, not taken from the root itself.
   */
  @NonNull
  public final SuperPlayerView commentVideoplayer;

  private ViewCommentListItemVideoBinding(@NonNull FrameLayout rootView,
      @NonNull SuperPlayerView commentVideoplayer) {
    this.rootView = rootView;
    this.commentVideoplayer = commentVideoplayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentListItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentListItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below so the inflater returns the FrameLayout root
    // that bind casts. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_comment_list_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentListItemVideoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.comment_videoplayer;
      SuperPlayerView commentVideoplayer = ViewBindings.findChildViewById(rootView, id);
      if (commentVideoplayer == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded. A root that is not a FrameLayout throws
      // ClassCastException here.
      return new ViewCommentListItemVideoBinding((FrameLayout) rootView, commentVideoplayer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
