/*
 * Binds the activity_comment_success_share layout, whose root is a LinearLayout, to typed
 * references for its image and text views. inflate builds the tree detached, optionally adds it to
 * a parent, and hands the root to bind. bind looks up five children by id in order and reuses the
 * root itself for one more field, then passes all of them to the private constructor. If any of
 * the five lookups finds nothing, a NullPointerException names that id and no binding is returned.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityCommentSuccessShareBinding implements ViewBinding {
  /**
   * Holds the same object as llActivityCommentSuccessShareRoot; bind passes the one root view into
   * both constructor parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityCommentSuccessShareImg;

  @NonNull
  public final ImageView ivActivityCommentSuccessShareMiniGram;

  /**
   * Not found by id like the other fields; bind assigns the root view to it directly. It is
   * therefore never null and is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llActivityCommentSuccessShareRoot;

  @NonNull
  public final TextView tvActivityCommentSuccessShareContent;

  @NonNull
  public final TextView tvActivityCommentSuccessSharePrice;

  @NonNull
  public final TextView tvActivityCommentSuccessShareTitle;

  /**
   * Private, and called only once bind has confirmed all five looked-up views are present, so
   * every field is non-null.
   */
  private ActivityCommentSuccessShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityCommentSuccessShareImg,
      @NonNull ImageView ivActivityCommentSuccessShareMiniGram,
      @NonNull LinearLayout llActivityCommentSuccessShareRoot,
      @NonNull TextView tvActivityCommentSuccessShareContent,
      @NonNull TextView tvActivityCommentSuccessSharePrice,
      @NonNull TextView tvActivityCommentSuccessShareTitle) {
    this.rootView = rootView;
    this.ivActivityCommentSuccessShareImg = ivActivityCommentSuccessShareImg;
    this.ivActivityCommentSuccessShareMiniGram = ivActivityCommentSuccessShareMiniGram;
    this.llActivityCommentSuccessShareRoot = llActivityCommentSuccessShareRoot;
    this.tvActivityCommentSuccessShareContent = tvActivityCommentSuccessShareContent;
    this.tvActivityCommentSuccessSharePrice = tvActivityCommentSuccessSharePrice;
    this.tvActivityCommentSuccessShareTitle = tvActivityCommentSuccessShareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentSuccessShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentSuccessShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root, since attachToRoot is
    // false. Attaching happens through addView, which requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_comment_success_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentSuccessShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing view. For
    // example, if the image is found but the mini-gram image is not, the message names
    // iv_activity_comment_success_share_mini_gram, and the text views are never searched.
    missingId: {
      id = R.id.iv_activity_comment_success_share_img;
      ImageView ivActivityCommentSuccessShareImg =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCommentSuccessShareImg == null) {
        break missingId;
      }

      id = R.id.iv_activity_comment_success_share_mini_gram;
      ImageView ivActivityCommentSuccessShareMiniGram =
          (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCommentSuccessShareMiniGram == null) {
        break missingId;
      }

      // The root is used as is rather than searched for, so this step cannot break out of the
      // block. The cast does, however, require rootView to be a LinearLayout, or
      // ClassCastException is thrown.
      LinearLayout llActivityCommentSuccessShareRoot = (LinearLayout) rootView;

      id = R.id.tv_activity_comment_success_share_content;
      TextView tvActivityCommentSuccessShareContent =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentSuccessShareContent == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_success_share_price;
      TextView tvActivityCommentSuccessSharePrice =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentSuccessSharePrice == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_success_share_title;
      TextView tvActivityCommentSuccessShareTitle =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentSuccessShareTitle == null) {
        break missingId;
      }

      // The same cast root is passed twice, once as rootView and once as
      // llActivityCommentSuccessShareRoot, so both fields refer to one view.
      return new ActivityCommentSuccessShareBinding((LinearLayout) rootView,
          ivActivityCommentSuccessShareImg, ivActivityCommentSuccessShareMiniGram,
          llActivityCommentSuccessShareRoot, tvActivityCommentSuccessShareContent,
          tvActivityCommentSuccessSharePrice, tvActivityCommentSuccessShareTitle);
    }
    // Reached only through a break, so id holds the id of one of the five looked-up views and
    // never the root's. getResourceName then gives its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
