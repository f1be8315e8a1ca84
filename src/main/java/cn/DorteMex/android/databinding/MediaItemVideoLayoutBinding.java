/*
 * Gives typed access to the media_item_video_layout layout, whose root view is itself a
 * SuperPlayerView. inflate creates that root, attaching it to a parent only on request, and bind
 * casts the root directly because there are no child views to look up.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.SuperPlayerView;

import androidx.viewbinding.ViewBinding;

public final class MediaItemVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final SuperPlayerView rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final SuperPlayerView layoutVideo;

  private MediaItemVideoLayoutBinding(@NonNull SuperPlayerView rootView,
      @NonNull SuperPlayerView layoutVideo) {
    this.rootView = rootView;
    this.layoutVideo = layoutVideo;
  }

  @Override
  @NonNull
  public SuperPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached; it is added to parent afterwards only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.media_item_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemVideoLayoutBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a SuperPlayerView.
    SuperPlayerView layoutVideo = (SuperPlayerView) rootView;

    return new MediaItemVideoLayoutBinding((SuperPlayerView) rootView, layoutVideo);
  }
}
