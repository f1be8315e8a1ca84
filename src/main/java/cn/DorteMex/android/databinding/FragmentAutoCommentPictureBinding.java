/*
 * Binds fragment_auto_comment_picture, a LinearLayout root, to final fields for a
 * GridViewWithHeaderAndFooter and a second LinearLayout. inflate builds the view tree and hands it
 * to bind, which resolves both children by id before constructing the holder.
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
import cn.DorteMex.view.GridViewWithHeaderAndFooter;

public final class FragmentAutoCommentPictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridViewWithHeaderAndFooter commentsPictureGridview;

  @NonNull
  public final LinearLayout llFragmentCommentPicNoComments;

  private FragmentAutoCommentPictureBinding(@NonNull LinearLayout rootView,
      @NonNull GridViewWithHeaderAndFooter commentsPictureGridview,
      @NonNull LinearLayout llFragmentCommentPicNoComments) {
    this.rootView = rootView;
    this.commentsPictureGridview = commentsPictureGridview;
    this.llFragmentCommentPicNoComments = llFragmentCommentPicNoComments;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoCommentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoCommentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because addView is called on it.
    // Inflation itself never attaches the view.
    View root = inflater.inflate(R.layout.fragment_auto_comment_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoCommentPictureBinding bind(@NonNull View rootView) {
    int id;
    // The grid is checked before the empty-state layout, so if both are absent the exception names
    // the grid id.
    missingId: {
      id = R.id.comments_picture_gridview;
      GridViewWithHeaderAndFooter commentsPictureGridview = ViewBindings.findChildViewById(rootView, id);
      if (commentsPictureGridview == null) {
        break missingId;
      }

      id = R.id.ll_fragment_comment_pic_no_comments;
      LinearLayout llFragmentCommentPicNoComments = ViewBindings.findChildViewById(rootView, id);
      if (llFragmentCommentPicNoComments == null) {
        break missingId;
      }

      return new FragmentAutoCommentPictureBinding((LinearLayout) rootView,
          commentsPictureGridview, llFragmentCommentPicNoComments);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message. The
    // exception is a NullPointerException, although no null reference is dereferenced on this
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
