/*
 * Binds the layout_common_comment_footer layout, whose LinearLayout root holds one required
 * TuhuBoldTextView. inflate hands the inflated tree to bind. bind takes the root itself as
 * llAllComments and finds tv_all_comments below it, throwing with that id's name if it is absent.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutCommonCommentFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as the root returned by getRoot; the two fields are two names for one
   * view.
   */
  @NonNull
  public final LinearLayout llAllComments;

  @NonNull
  public final TuhuBoldTextView tvAllComments;

  private LayoutCommonCommentFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAllComments, @NonNull TuhuBoldTextView tvAllComments) {
    this.rootView = rootView;
    this.llAllComments = llAllComments;
    this.tvAllComments = tvAllComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonCommentFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonCommentFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the view is attached only through addView when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_common_comment_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonCommentFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before tv_all_comments is searched for.
      LinearLayout llAllComments = (LinearLayout) rootView;

      id = R.id.tv_all_comments;
      TuhuBoldTextView tvAllComments = ViewBindings.findChildViewById(rootView, id);
      if (tvAllComments == null) {
        break missingId;
      }

      return new LayoutCommonCommentFooterBinding((LinearLayout) rootView, llAllComments,
          tvAllComments);
    }
    // This line is reached only with id equal to R.id.tv_all_comments, since that is the single
    // lookup that can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
