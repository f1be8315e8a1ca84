/*
 * Binds the evaluate_detail_extra layout: a LinearLayout root with an image, two reply rows, a
 * RecyclerView and five text views. bind resolves eight children by id in a fixed order and stops
 * at the first one that is absent, throwing a NullPointerException with its resource name. Only
 * when every lookup succeeds is the binding built. The root doubles as llComment, so that field
 * and getRoot return the same object.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class EvaluateDetailExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStoreOrProduct;

  /**
   * Same object as rootView; bind takes it from the root instead of by id.
   */
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llItemStoreCommentReply;

  @NonNull
  public final LinearLayout llItemStoreTuhuReply;

  @NonNull
  public final RecyclerView rvOldImage;

  @NonNull
  public final THDesignTextView tvComment;

  @NonNull
  public final THDesignTextView tvCommentTime;

  @NonNull
  public final THDesignTextView tvStoreOrProduct;

  @NonNull
  public final THDesignTextView tvStoreReply;

  @NonNull
  public final THDesignTextView tvTuhuReply;

  private EvaluateDetailExtraBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivStoreOrProduct, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llItemStoreCommentReply, @NonNull LinearLayout llItemStoreTuhuReply,
      @NonNull RecyclerView rvOldImage, @NonNull THDesignTextView tvComment,
      @NonNull THDesignTextView tvCommentTime, @NonNull THDesignTextView tvStoreOrProduct,
      @NonNull THDesignTextView tvStoreReply, @NonNull THDesignTextView tvTuhuReply) {
    this.rootView = rootView;
    this.ivStoreOrProduct = ivStoreOrProduct;
    this.llComment = llComment;
    this.llItemStoreCommentReply = llItemStoreCommentReply;
    this.llItemStoreTuhuReply = llItemStoreTuhuReply;
    this.rvOldImage = rvOldImage;
    this.tvComment = tvComment;
    this.tvCommentTime = tvCommentTime;
    this.tvStoreOrProduct = tvStoreOrProduct;
    this.tvStoreReply = tvStoreReply;
    this.tvTuhuReply = tvTuhuReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluateDetailExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluateDetailExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind
    // expects; the optional attach follows.
    View root = inflater.inflate(R.layout.evaluate_detail_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluateDetailExtraBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so a break out of the block leaves it pointing at the
    // absent view.
    int id;
    missingId: {
      id = R.id.iv_store_or_product;
      ImageView ivStoreOrProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreOrProduct == null) {
        break missingId;
      }

      // No lookup here: findChildViewById only searches below the root, so the root is cast
      // directly and cannot be reported missing. A root that is not a LinearLayout fails with
      // ClassCastException instead.
      LinearLayout llComment = (LinearLayout) rootView;

      id = R.id.ll_item_store_comment_reply;
      LinearLayout llItemStoreCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (llItemStoreCommentReply == null) {
        break missingId;
      }

      id = R.id.ll_item_store_tuhu_reply;
      LinearLayout llItemStoreTuhuReply = ViewBindings.findChildViewById(rootView, id);
      if (llItemStoreTuhuReply == null) {
        break missingId;
      }

      // If the earlier lookups succeed but rv_old_image is absent, the break leaves id equal to
      // R.id.rv_old_image. The exception message then ends with that resource's name.
      id = R.id.rv_old_image;
      RecyclerView rvOldImage = ViewBindings.findChildViewById(rootView, id);
      if (rvOldImage == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      THDesignTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_time;
      THDesignTextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tv_store_or_product;
      THDesignTextView tvStoreOrProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreOrProduct == null) {
        break missingId;
      }

      id = R.id.tv_store_reply;
      THDesignTextView tvStoreReply = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreReply == null) {
        break missingId;
      }

      id = R.id.tv_tuhu_reply;
      THDesignTextView tvTuhuReply = ViewBindings.findChildViewById(rootView, id);
      if (tvTuhuReply == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; rootView appears twice, as the root and as
      // llComment.
      return new EvaluateDetailExtraBinding((LinearLayout) rootView, ivStoreOrProduct, llComment,
          llItemStoreCommentReply, llItemStoreTuhuReply, rvOldImage, tvComment, tvCommentTime,
          tvStoreOrProduct, tvStoreReply, tvTuhuReply);
    }
    // getResourceName expands the numeric id into its package-qualified name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
