/*
 * Holds typed references to the views of the store product comment list layout, so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up five required children by ID in a fixed order and either returns a binding
 * holding all of them or throws, naming the first ID it could not find. The root is kept as a
 * LinearLayout and returned by getRoot, and every field is final once the private constructor has
 * run.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ActivityStoreProductCommentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flActivityProductCommentList;

  @NonNull
  public final IconFontTextView ivActivityStoreProductCommentListBack;

  @NonNull
  public final RatingBar ratingBarActivityStoreProductCommentList;

  @NonNull
  public final TextView tvActivityStoreProductCommentListComment;

  @NonNull
  public final TextView tvActivityStoreProductCommentListCommentScore;

  private ActivityStoreProductCommentListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flActivityProductCommentList,
      @NonNull IconFontTextView ivActivityStoreProductCommentListBack,
      @NonNull RatingBar ratingBarActivityStoreProductCommentList,
      @NonNull TextView tvActivityStoreProductCommentListComment,
      @NonNull TextView tvActivityStoreProductCommentListCommentScore) {
    this.rootView = rootView;
    this.flActivityProductCommentList = flActivityProductCommentList;
    this.ivActivityStoreProductCommentListBack = ivActivityStoreProductCommentListBack;
    this.ratingBarActivityStoreProductCommentList = ratingBarActivityStoreProductCommentList;
    this.tvActivityStoreProductCommentListComment = tvActivityStoreProductCommentListComment;
    this.tvActivityStoreProductCommentListCommentScore = tvActivityStoreProductCommentListCommentScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreProductCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreProductCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added by hand below, so the parent can
    // still supply layout params while bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_store_product_comment_list, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreProductCommentListBinding bind(@NonNull View rootView) {
    // id always holds the ID tried last, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and falling through to
    // the throw, so the search stops at the first missing view.
    missingId: {
      id = R.id.fl_activity_product_comment_list;
      // findChildViewById searches only the descendants of rootView, so an ID on rootView itself
      // is never matched.
      FrameLayout flActivityProductCommentList = ViewBindings.findChildViewById(rootView, id);
      if (flActivityProductCommentList == null) {
        break missingId;
      }

      id = R.id.iv_activity_store_product_comment_list_back;
      IconFontTextView ivActivityStoreProductCommentListBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityStoreProductCommentListBack == null) {
        break missingId;
      }

      id = R.id.rating_bar_activity_store_product_comment_list;
      RatingBar ratingBarActivityStoreProductCommentList = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarActivityStoreProductCommentList == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_comment_list_comment;
      TextView tvActivityStoreProductCommentListComment = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductCommentListComment == null) {
        break missingId;
      }

      id = R.id.tv_activity_store_product_comment_list_comment_score;
      TextView tvActivityStoreProductCommentListCommentScore = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityStoreProductCommentListCommentScore == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with a
      // ClassCastException even after all five lookups succeed.
      return new ActivityStoreProductCommentListBinding((LinearLayout) rootView,
          flActivityProductCommentList, ivActivityStoreProductCommentListBack,
          ratingBarActivityStoreProductCommentList, tvActivityStoreProductCommentListComment,
          tvActivityStoreProductCommentListCommentScore);
    }
    // getResourceName turns the numeric ID into its resource name for the message; for example, a
    // missing rating bar yields the name of rating_bar_activity_store_product_comment_list. An ID
    // these resources do not know makes this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
