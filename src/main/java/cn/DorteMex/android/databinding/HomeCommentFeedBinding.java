/*
 * Binds the home_comment_feed layout: bind looks up two images and two text views by ID, takes the
 * root itself as llDradeRex, and builds the binding. It throws a NullPointerException naming the
 * first ID it cannot find. Both inflate overloads inflate the layout and end in bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binding for the comment feed item; llDradeRex and getRoot refer to the same LinearLayout
 * object.
 */
public final class HomeCommentFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final ShapeableImageView imgHead;

  @NonNull
  public final LinearLayout llDradeRex;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUsername;

  private HomeCommentFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull ShapeableImageView imgHead,
      @NonNull LinearLayout llDradeRex, @NonNull TextView tvTitle,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgHead = imgHead;
    this.llDradeRex = llDradeRex;
    this.tvTitle = tvTitle;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCommentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCommentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_comment_feed, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here; otherwise the
      // root is added only after inflation, since inflate was told not to attach it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCommentFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored before its lookup, so the break leaves id on the missing view. If img_head
    // is absent, the message names img_head, and tv_title and tv_username are never searched.
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_head;
      ShapeableImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      // Needs no lookup or null check. This cast runs before tv_title and tv_username are
      // searched, so a root that is not a LinearLayout throws ClassCastException even when those
      // views are also missing.
      LinearLayout llDradeRex = (LinearLayout) rootView;

      // This ID comes from the cn.dortemex.kf resource class and not from this module's R; renaming it
      // there changes which view this lookup finds.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // rootView is cast again for the root field; both casts give the object already stored in
      // llDradeRex.
      return new HomeCommentFeedBinding((LinearLayout) rootView, imgCover, imgHead, llDradeRex,
          tvTitle, tvUsername);
    }
    // Maps the missing view's id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
