/*
 * Binds the media_item_media_grid layout to typed view references: inflate builds the view tree
 * and hands its root to bind, which finds each required child by id and throws if any is absent.
 * The returned object keeps the root FrameLayout plus seven public view fields, all set once in
 * the constructor. The root also serves as mediaItemGroup, so those two refer to the same view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.Found.photosPicker.widgets.SquareImageView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaItemMediaGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout checkGroup;

  @NonNull
  public final RelativeLayout iconUncheck;

  @NonNull
  public final THDesignTextView mediaDuration;

  @NonNull
  public final SquareImageView mediaImage;

  /**
   * Not found by id: bind stores the root view itself here, so this equals getRoot().
   */
  @NonNull
  public final FrameLayout mediaItemGroup;

  @NonNull
  public final THDesignTextView tvCheck;

  @NonNull
  public final View viewMaskLayer;

  private MediaItemMediaGridBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout checkGroup,
      @NonNull RelativeLayout iconUncheck, @NonNull THDesignTextView mediaDuration,
      @NonNull SquareImageView mediaImage, @NonNull FrameLayout mediaItemGroup,
      @NonNull THDesignTextView tvCheck, @NonNull View viewMaskLayer) {
    this.rootView = rootView;
    this.checkGroup = checkGroup;
    this.iconUncheck = iconUncheck;
    this.mediaDuration = mediaDuration;
    this.mediaImage = mediaImage;
    this.mediaItemGroup = mediaItemGroup;
    this.tvCheck = tvCheck;
    this.viewMaskLayer = viewMaskLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemMediaGridBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes yield no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemMediaGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params yet returns
    // the root itself; the root is added by hand only when asked, so parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.media_item_media_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemMediaGridBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // Lookups run in field order and stop at the first absent child; e.g. if checkGroup exists but
    // iconUncheck does not, the block exits with id still R.id.iconUncheck, and that name is
    // reported.
    missingId: {
      id = R.id.checkGroup;
      FrameLayout checkGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkGroup == null) {
        break missingId;
      }

      id = R.id.iconUncheck;
      RelativeLayout iconUncheck = ViewBindings.findChildViewById(rootView, id);
      if (iconUncheck == null) {
        break missingId;
      }

      id = R.id.mediaDuration;
      THDesignTextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      id = R.id.mediaImage;
      SquareImageView mediaImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      // Cast rather than looked up; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout mediaItemGroup = (FrameLayout) rootView;

      id = R.id.tvCheck;
      THDesignTextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.viewMaskLayer;
      View viewMaskLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewMaskLayer == null) {
        break missingId;
      }

      return new MediaItemMediaGridBinding((FrameLayout) rootView, checkGroup, iconUncheck,
          mediaDuration, mediaImage, mediaItemGroup, tvCheck, viewMaskLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
