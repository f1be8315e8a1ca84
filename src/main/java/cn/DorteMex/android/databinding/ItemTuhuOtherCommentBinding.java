/*
 * Turns the item_tuhu_other_comment layout into an object that holds typed references to its
 * views. Either inflate overload builds the view tree from the layout resource and hands the root
 * to bind. bind looks up twelve child views by id and passes them, with the root, to the private
 * constructor. A layout lacking any of those ids makes bind throw rather than return a partly
 * filled object, so every public field is set once an instance exists, and none can be reassigned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemTuhuOtherCommentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddPictures;

  @NonNull
  public final LinearLayout llOfficialReply;

  @NonNull
  public final LinearLayout llPictures;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final RatingBar rbItemComment;

  @NonNull
  public final THDesignTextView tvComment;

  @NonNull
  public final THDesignTextView tvItemCommentRating;

  @NonNull
  public final TextView tvOfficialComment;

  @NonNull
  public final TuhuBoldTextView tvProductName;

  @NonNull
  public final TextView tvReviewComment;

  @NonNull
  public final TextView tvTitleAddMsg;

  @NonNull
  public final LinearLayout zhuipingLayout;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; it stores the
   * references without checking them again.
   */
  private ItemTuhuOtherCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddPictures, @NonNull LinearLayout llOfficialReply,
      @NonNull LinearLayout llPictures, @NonNull LinearLayout llRating, @NonNull RatingBar rbItemComment,
      @NonNull THDesignTextView tvComment, @NonNull THDesignTextView tvItemCommentRating,
      @NonNull TextView tvOfficialComment, @NonNull TuhuBoldTextView tvProductName,
      @NonNull TextView tvReviewComment, @NonNull TextView tvTitleAddMsg,
      @NonNull LinearLayout zhuipingLayout) {
    this.rootView = rootView;
    this.llAddPictures = llAddPictures;
    this.llOfficialReply = llOfficialReply;
    this.llPictures = llPictures;
    this.llRating = llRating;
    this.rbItemComment = rbItemComment;
    this.tvComment = tvComment;
    this.tvItemCommentRating = tvItemCommentRating;
    this.tvOfficialComment = tvOfficialComment;
    this.tvProductName = tvProductName;
    this.tvReviewComment = tvReviewComment;
    this.tvTitleAddMsg = tvTitleAddMsg;
    this.zhuipingLayout = zhuipingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater has no container to build layout params for the root, and the
   * view is left unattached for the caller to place.
   */
  @NonNull
  public static ItemTuhuOtherCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuhuOtherCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but false for attach, so the inflater can build layout params matching the
    // parent while the view stays detached; attaching happens just below, and only on request.
    View root = inflater.inflate(R.layout.item_tuhu_other_comment, parent, false);
    // If attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after the view was attached, so a missing id throws while the view is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ItemTuhuOtherCommentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view and reports its resource name.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed. For
    // example, if ll_rating is absent, the first three lookups succeed, the fourth breaks with id
    // set to R.id.ll_rating, and the later views are never checked.
    missingId: {
      id = R.id.ll_add_pictures;
      LinearLayout llAddPictures = ViewBindings.findChildViewById(rootView, id);
      if (llAddPictures == null) {
        break missingId;
      }

      id = R.id.ll_official_reply;
      LinearLayout llOfficialReply = ViewBindings.findChildViewById(rootView, id);
      if (llOfficialReply == null) {
        break missingId;
      }

      id = R.id.ll_pictures;
      LinearLayout llPictures = ViewBindings.findChildViewById(rootView, id);
      if (llPictures == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.rb_item_comment;
      RatingBar rbItemComment = ViewBindings.findChildViewById(rootView, id);
      if (rbItemComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      THDesignTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_rating;
      THDesignTextView tvItemCommentRating = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentRating == null) {
        break missingId;
      }

      id = R.id.tv_official_comment;
      TextView tvOfficialComment = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialComment == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TuhuBoldTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_review_comment;
      TextView tvReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewComment == null) {
        break missingId;
      }

      id = R.id.tv_title_add_msg;
      TextView tvTitleAddMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddMsg == null) {
        break missingId;
      }

      id = R.id.zhuiping_layout;
      LinearLayout zhuipingLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhuipingLayout == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is handed a root of
      // another type, even when all twelve children were found.
      return new ItemTuhuOtherCommentBinding((LinearLayout) rootView, llAddPictures,
          llOfficialReply, llPictures, llRating, rbItemComment, tvComment, tvItemCommentRating,
          tvOfficialComment, tvProductName, tvReviewComment, tvTitleAddMsg, zhuipingLayout);
    }
    // Reached only through a break, never after the return above; the numeric id is turned into
    // its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
