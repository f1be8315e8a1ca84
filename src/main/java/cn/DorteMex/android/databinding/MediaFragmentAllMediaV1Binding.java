/*
 * Binds the media_fragment_all_media_v1 layout to the same two fields as
 * MediaFragmentAllMediaBinding: a RelativeLayout mediaAllEmpty and a RecyclerView
 * mediaRecyclerView under a FrameLayout root. Only the layout resource differs, so each of the two
 * layouts must contain both ids with these types for its binding to succeed.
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

public final class MediaFragmentAllMediaV1Binding implements ViewBinding {
  /**
   * Private and final; the cast in bind ties it to the layout's outermost FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout mediaAllEmpty;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  private MediaFragmentAllMediaV1Binding(@NonNull FrameLayout rootView,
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
  public static MediaFragmentAllMediaV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFragmentAllMediaV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The only line whose behaviour differs from the non-V1 binding's inflate; pointing it at the
    // other layout would still bind, because that layout holds the same ids and types.
    View root = inflater.inflate(R.layout.media_fragment_all_media_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentAllMediaV1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides the reported id when several are missing, and mediaAllEmpty is
      // checked first.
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

      return new MediaFragmentAllMediaV1Binding((FrameLayout) rootView, mediaAllEmpty,
          mediaRecyclerView);
    }
    // Reached only after a break, so id is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
