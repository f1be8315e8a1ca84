/*
 * Holds typed references to the views of the home_video_feed layout, rooted at a LinearLayout that
 * is also exposed as llDradeRex. Both inflate overloads create the tree from the layout and
 * forward it to bind, which resolves each required child by id in field order. If every lookup
 * succeeds, the private constructor stores them in final fields; otherwise bind throws naming the
 * first child that was absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.UnBoxingTagsLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeVideoFeedBinding implements ViewBinding {
  /**
   * Same object as llDradeRex; returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ShapeableImageView imgHead;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final LinearLayout llDradeRex;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final UnBoxingTagsLayout tagLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final TextView tvZanCount;

  private HomeVideoFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull ShapeableImageView imgHead,
      @NonNull ImageView imgVideo, @NonNull LinearLayout llDradeRex,
      @NonNull RelativeLayout rlTop, @NonNull UnBoxingTagsLayout tagLayout,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername, @NonNull TextView tvZanCount) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgHead = imgHead;
    this.imgVideo = imgVideo;
    this.llDradeRex = llDradeRex;
    this.rlTop = rlTop;
    this.tagLayout = tagLayout;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
    this.tvZanCount = tvZanCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces an unattached root with no parent layout params.
   */
  @NonNull
  public static HomeVideoFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so attaching happens only here through addView;
   * attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static HomeVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideoFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the failed lookup and falls through to the error
    // below; reaching the return means all eight child lookups found views.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, R.id.img_cover);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_head;
      ShapeableImageView imgHead = ViewBindings.findChildViewById(rootView, R.id.img_head);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_video;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, R.id.img_video);
      if (imgVideo == null) {
        break missingId;
      }

      // llDradeRex is the root itself, so no id is recorded for it and it cannot trigger the
      // missing-view error.
      LinearLayout llDradeRex = (LinearLayout) rootView;

      // By this point the root has already been cast to LinearLayout for llDradeRex, so a root of
      // another type fails with ClassCastException before rl_top is searched.
      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, R.id.rl_top);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      UnBoxingTagsLayout tagLayout = ViewBindings.findChildViewById(rootView, R.id.tag_layout);
      if (tagLayout == null) {
        break missingId;
      }

      // This id is read from cn.dortemex.kf.R instead of the imported R, and the same value is
      // both recorded for the error and used for the lookup.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, R.id.tv_username);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tv_zan_count;
      TextView tvZanCount = ViewBindings.findChildViewById(rootView, R.id.tv_zan_count);
      if (tvZanCount == null) {
        break missingId;
      }

      // The same root object is passed twice, as rootView and as llDradeRex.
      return new HomeVideoFeedBinding((LinearLayout) rootView, imgCover, imgHead, imgVideo,
          llDradeRex, rlTop, tagLayout, tvTitle, tvUsername, tvZanCount);
    }
    // Converts the last recorded id into its resource name for the message; the thrown type is
    // NullPointerException rather than an exception specific to inflation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
