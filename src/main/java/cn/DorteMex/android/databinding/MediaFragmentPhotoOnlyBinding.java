/*
 * Binds a layout whose two children, the RelativeLayout mediaAllEmpty and the RecyclerView
 * mediaRecyclerView, become typed fields. The inflate overloads build the layout and pass its root
 * to bind. bind finds both children in order and either returns an instance or throws, naming the
 * first ID it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class MediaFragmentPhotoOnlyBinding implements ViewBinding {
  /**
   * Cast from the View given to bind, so binding any root that is not a FrameLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout mediaAllEmpty;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  private MediaFragmentPhotoOnlyBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout mediaAllEmpty, @NonNull RecyclerView mediaRecyclerView) {
    this.rootView = rootView;
    this.mediaAllEmpty = mediaAllEmpty;
    this.mediaRecyclerView = mediaRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFragmentPhotoOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFragmentPhotoOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root rather than the parent, which
    // bind needs, while the parent still supplies layout params; addView then attaches the root
    // only when asked.
    View root = inflater.inflate(R.layout.media_fragment_photo_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentPhotoOnlyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // If mediaAllEmpty is missing, the break leaves id at its ID, and the throw reports it without
    // ever searching for mediaRecyclerView.
    missingId: {
      id = R.id.mediaAllEmpty;
      RelativeLayout mediaAllEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mediaAllEmpty == null) {
        break missingId;
      }

      id = R.id.mediaRecyclerView;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      return new MediaFragmentPhotoOnlyBinding((FrameLayout) rootView, mediaAllEmpty,
          mediaRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
