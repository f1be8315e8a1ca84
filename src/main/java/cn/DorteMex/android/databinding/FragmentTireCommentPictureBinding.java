/*
 * Binds fragment_tire_comment_picture, rooted at a LinearLayout, to a GridViewWithHeaderAndFooter
 * and a LinearLayout found by id. Both inflate overloads delegate to bind, which checks the grid
 * first and the second layout after. The private constructor is called only when both exist;
 * otherwise bind throws, naming the first missing id.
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

public final class FragmentTireCommentPictureBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final GridViewWithHeaderAndFooter commentsPictureGridview;

  @NonNull public final LinearLayout llFragmentCommentPicNoComments;

  private FragmentTireCommentPictureBinding(@NonNull LinearLayout rootView,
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
  public static FragmentTireCommentPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so LayoutParams still come from parent, then adds the root by hand;
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentTireCommentPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tire_comment_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTireCommentPictureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id keeps the id of the lookup that failed. For example, if the grid is found but
    // ll_fragment_comment_pic_no_comments is not, the block is left with id set to that second id.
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

      // Reached only when both lookups succeeded; the root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new FragmentTireCommentPictureBinding((LinearLayout) rootView,
          commentsPictureGridview, llFragmentCommentPicNoComments);
    }
    // The resource name, not the raw int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
