/*
 * Binds the media_item_zoom_photo_layout layout to typed references for its root FrameLayout, a
 * play-video icon and a TouchImageView. inflate creates the tree and passes its root to bind,
 * which resolves both children by id and throws naming the first one absent. mediaZoomContainer is
 * not a child but the root itself.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.TouchImageView;
import cn.DorteMex.weidget.THDesignIconFontTextView;

public final class MediaItemZoomPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final THDesignIconFontTextView iconPlayVideo;

  @NonNull
  public final TouchImageView imgMediaZoom;

  /**
   * Holds the same view as rootView and getRoot().
   */
  @NonNull
  public final FrameLayout mediaZoomContainer;

  private MediaItemZoomPhotoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull THDesignIconFontTextView iconPlayVideo, @NonNull TouchImageView imgMediaZoom,
      @NonNull FrameLayout mediaZoomContainer) {
    this.rootView = rootView;
    this.iconPlayVideo = iconPlayVideo;
    this.imgMediaZoom = imgMediaZoom;
    this.mediaZoomContainer = mediaZoomContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemZoomPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemZoomPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.media_item_zoom_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemZoomPhotoLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // iconPlayVideo is checked before imgMediaZoom, so if both are absent the message names
    // iconPlayVideo.
    missingId: {
      id = R.id.iconPlayVideo;
      THDesignIconFontTextView iconPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayVideo == null) {
        break missingId;
      }

      id = R.id.imgMediaZoom;
      TouchImageView imgMediaZoom = ViewBindings.findChildViewById(rootView, id);
      if (imgMediaZoom == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout fails here with ClassCastException.
      FrameLayout mediaZoomContainer = (FrameLayout) rootView;

      return new MediaItemZoomPhotoLayoutBinding((FrameLayout) rootView, iconPlayVideo, imgMediaZoom,
          mediaZoomContainer);
    }
    // Resolves the id left by the break into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
