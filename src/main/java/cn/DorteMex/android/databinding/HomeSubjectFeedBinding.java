/*
 * Holds the view tree of the home_subject_feed layout, rooted at a ConstraintLayout, and exposes
 * nine required children as typed fields, among them a cover image and four further images.
 * inflate builds the tree from that layout and hands the root to bind. bind checks each child in
 * order and throws on the first absent id, so only a fully resolved tree yields an instance.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeSubjectFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  /**
   * The four ivP fields are separate views with separate ids; bind requires all four, and none is
   * optional.
   */
  @NonNull
  public final ShapeableImageView ivP1;

  @NonNull
  public final ShapeableImageView ivP2;

  @NonNull
  public final ShapeableImageView ivP3;

  @NonNull
  public final ShapeableImageView ivP4;

  @NonNull
  public final LinearLayout llLiveState;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvSubjectNum;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  private HomeSubjectFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull ShapeableImageView ivP1,
      @NonNull ShapeableImageView ivP2, @NonNull ShapeableImageView ivP3,
      @NonNull ShapeableImageView ivP4, @NonNull LinearLayout llLiveState, @NonNull TextView tvNum,
      @NonNull TextView tvSubjectNum, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.ivP1 = ivP1;
    this.ivP2 = ivP2;
    this.ivP3 = ivP3;
    this.ivP4 = ivP4;
    this.llLiveState = llLiveState;
    this.tvNum = tvNum;
    this.tvSubjectNum = tvSubjectNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSubjectFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached tree; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSubjectFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_subject_feed, parent, false);
    // Attaching after inflation keeps bind working on the layout root; a true flag with a null
    // parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSubjectFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.iv_p1;
      ShapeableImageView ivP1 = ViewBindings.findChildViewById(rootView, id);
      if (ivP1 == null) {
        break missingId;
      }

      id = R.id.iv_p2;
      ShapeableImageView ivP2 = ViewBindings.findChildViewById(rootView, id);
      if (ivP2 == null) {
        break missingId;
      }

      // Example: if iv_p3 alone is missing, iv_p1 and iv_p2 pass and the break here leaves id =
      // R.id.iv_p3 for the message.
      id = R.id.iv_p3;
      ShapeableImageView ivP3 = ViewBindings.findChildViewById(rootView, id);
      if (ivP3 == null) {
        break missingId;
      }

      id = R.id.iv_p4;
      ShapeableImageView ivP4 = ViewBindings.findChildViewById(rootView, id);
      if (ivP4 == null) {
        break missingId;
      }

      id = R.id.ll_live_state;
      LinearLayout llLiveState = ViewBindings.findChildViewById(rootView, id);
      if (llLiveState == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_subject_num;
      TextView tvSubjectNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSubjectNum == null) {
        break missingId;
      }

      // Resolved against the cn.dortemex.kf R class like the live feed's title, and the view found
      // must be of the bold text widget class or the assignment throws ClassCastException.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens last, after all nine lookups, so a wrong root type
      // surfaces only when every child was present.
      return new HomeSubjectFeedBinding((ConstraintLayout) rootView, imgCover, ivP1, ivP2, ivP3,
          ivP4, llLiveState, tvNum, tvSubjectNum, tvTitle);
    }
    // Reached only through a break, so id always holds the last id tried, which is the absent one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
