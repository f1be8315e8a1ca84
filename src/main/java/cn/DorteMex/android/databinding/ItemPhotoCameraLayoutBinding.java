/*
 * Binds the layout item_photo_camera_layout, a photo grid cell, to typed fields. inflate builds
 * the tree and passes it to bind. bind looks up nine children in a fixed order, casts the root to
 * FrameLayout and creates the instance. It stops at the first missing child and throws with that
 * child's resource name. The views come in several types (ImageView, SquareImageView,
 * THDesignTextView, TextView, plain View, FrameLayout), and each lookup's result is assigned to
 * that type. Callers reach the cell's views through the public final fields and add getRoot() to a
 * list or grid.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.Found.photosPicker.widgets.SquareImageView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemPhotoCameraLayoutBinding implements ViewBinding {

  /**
   * Outer FrameLayout of the cell. It is a separate object from the wrapLayout child below.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageSwitchVideo;

  /**
   * Typed only as View, so any widget with this id passes the lookup.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final SquareImageView photo;

  @NonNull
  public final ImageView photoCheck;

  @NonNull
  public final ImageView photoCheck2;

  @NonNull
  public final THDesignTextView photoCheckNum2;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final View viewMaskEnable;

  @NonNull
  public final FrameLayout wrapLayout;

  /**
   * Only bind calls this, after every argument has passed its null check. This is why none of the
   * fields can be null.
   */
  private ItemPhotoCameraLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageSwitchVideo, @NonNull View mask, @NonNull SquareImageView photo,
      @NonNull ImageView photoCheck, @NonNull ImageView photoCheck2,
      @NonNull THDesignTextView photoCheckNum2, @NonNull TextView videoTime,
      @NonNull View viewMaskEnable, @NonNull FrameLayout wrapLayout) {
    this.rootView = rootView;
    this.imageSwitchVideo = imageSwitchVideo;
    this.mask = mask;
    this.photo = photo;
    this.photoCheck = photoCheck;
    this.photoCheck2 = photoCheck2;
    this.photoCheckNum2 = photoCheckNum2;
    this.videoTime = videoTime;
    this.viewMaskEnable = viewMaskEnable;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but the inflater does not attach the view. When
    // attachToParent is true, addView on the next line needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_photo_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoCameraLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in this order, so if both image_switch_video and mask are missing, only
      // image_switch_video is reported.
      id = R.id.image_switch_video;
      ImageView imageSwitchVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchVideo == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.photo;
      // findChildViewById is generic, so a view with this id but of another class throws
      // ClassCastException at this assignment rather than returning null.
      SquareImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_check;
      ImageView photoCheck = ViewBindings.findChildViewById(rootView, id);
      if (photoCheck == null) {
        break missingId;
      }

      id = R.id.photo_check_2;
      ImageView photoCheck2 = ViewBindings.findChildViewById(rootView, id);
      if (photoCheck2 == null) {
        break missingId;
      }

      id = R.id.photo_check_num_2;
      THDesignTextView photoCheckNum2 = ViewBindings.findChildViewById(rootView, id);
      if (photoCheckNum2 == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.view_mask_enable;
      View viewMaskEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskEnable == null) {
        break missingId;
      }

      // A FrameLayout child with its own id. It is found by searching under rootView and is not
      // the root itself.
      id = R.id.wrap_layout;
      FrameLayout wrapLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapLayout == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top element is
      // of another type.
      return new ItemPhotoCameraLayoutBinding((FrameLayout) rootView, imageSwitchVideo, mask,
          photo, photoCheck, photoCheck2, photoCheckNum2, videoTime, viewMaskEnable, wrapLayout);
    }
    // Example: if every lookup up to video_time succeeds and view_mask_enable fails, id holds
    // R.id.view_mask_enable, and that is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
