/*
 * Gives typed access to the media_fragment_video_only layout: a FrameLayout root holding an
 * empty-state RelativeLayout and a RecyclerView. inflate builds the tree and hands its root to
 * bind. bind requires both children, fails on the first one that is absent, and otherwise returns
 * a new binding whose fields are never null.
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

public final class MediaFragmentVideoOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout mediaAllEmpty;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  private MediaFragmentVideoOnlyBinding(@NonNull FrameLayout rootView,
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
  public static MediaFragmentVideoOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFragmentVideoOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, so bind receives the root
    // rather than the parent, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.media_fragment_video_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentVideoOnlyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // mediaAllEmpty is checked before mediaRecyclerView, so if both are missing the message names
    // mediaAllEmpty's id.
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

      // The root is cast to FrameLayout only here, after both children have been found.
      return new MediaFragmentVideoOnlyBinding((FrameLayout) rootView, mediaAllEmpty,
          mediaRecyclerView);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
