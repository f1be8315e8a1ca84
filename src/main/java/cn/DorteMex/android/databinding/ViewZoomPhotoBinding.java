/*
 * Holds typed references to the view_zoom_photo layout: the FrameLayout root, a TouchImageView and
 * a TextView. Inflation goes through bind, which checks each required child in turn and throws on
 * the first one absent, so callers never get a partly filled holder.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.TouchImageView;

public final class ViewZoomPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it.
   */
  @NonNull
  public final FrameLayout photoFramelayot;

  @NonNull
  public final TouchImageView photoViewZoom;

  @NonNull
  public final TextView tvPhotoViewZoom;

  private ViewZoomPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout photoFramelayot, @NonNull TouchImageView photoViewZoom,
      @NonNull TextView tvPhotoViewZoom) {
    this.rootView = rootView;
    this.photoFramelayot = photoFramelayot;
    this.photoViewZoom = photoViewZoom;
    this.tvPhotoViewZoom = tvPhotoViewZoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoomPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoomPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_zoom_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZoomPhotoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is taken by cast, not lookup, since findChildViewById searches only below the
      // root; a root that is not a FrameLayout fails here with ClassCastException before any child
      // is checked.
      FrameLayout photoFramelayot = (FrameLayout) rootView;

      // Lookups run in field order, so if both children are absent the message names
      // photo_view_zoom, the first one tried.
      id = R.id.photo_view_zoom;
      TouchImageView photoViewZoom = ViewBindings.findChildViewById(rootView, id);
      if (photoViewZoom == null) {
        break missingId;
      }

      id = R.id.tv_photo_view_zoom;
      TextView tvPhotoViewZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoViewZoom == null) {
        break missingId;
      }

      return new ViewZoomPhotoBinding((FrameLayout) rootView, photoFramelayot, photoViewZoom,
          tvPhotoViewZoom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
