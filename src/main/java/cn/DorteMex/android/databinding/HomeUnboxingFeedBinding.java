/*
 * Holds typed references to the six child views of the home_unboxing_feed layout, whose root is a
 * ConstraintLayout. The inflate overloads create the tree from that layout and pass it to bind,
 * which looks up each child by id in order and either builds the binding or throws naming the
 * first absent view. No state is shared beyond the final fields set once in the private
 * constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.UnBoxingTagsLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class HomeUnboxingFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ShapeableImageView imgHead;

  @NonNull
  public final UnBoxingTagsLayout tagLayout;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  private HomeUnboxingFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull ShapeableImageView imgHead,
      @NonNull UnBoxingTagsLayout tagLayout, @NonNull TextView tvHotCount,
      @NonNull TextView tvTitle, @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgHead = imgHead;
    this.tagLayout = tagLayout;
    this.tvHotCount = tvHotCount;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root; the caller is responsible for placing it in a hierarchy.
   */
  @NonNull
  public static HomeUnboxingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the parent only as a source of layout params; with
   * attachToParent true, a null parent makes addView throw NullPointerException.
   */
  @NonNull
  public static HomeUnboxingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_unboxing_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeUnboxingFeedBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any null check jumps past the constructor to the throw, reporting whichever id
    // was assigned last.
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

      id = R.id.tag_layout;
      UnBoxingTagsLayout tagLayout = ViewBindings.findChildViewById(rootView, R.id.tag_layout);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_hot_count;
      TextView tvHotCount = ViewBindings.findChildViewById(rootView, R.id.tv_hot_count);
      if (tvHotCount == null) {
        break missingId;
      }

      // Unlike the other lookups, this id comes from cn.dortemex.kf.R rather than the R class
      // imported at the top, so the id recorded for the error message is that class's tv_title.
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

      // The cast to ConstraintLayout happens only after every child is found, so a root of another
      // type throws ClassCastException here.
      return new HomeUnboxingFeedBinding((ConstraintLayout) rootView, imgCover, imgHead, tagLayout,
          tvHotCount, tvTitle, tvUsername);
    }
    // The message carries the resource name of the failing id, obtained from the root's own
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
