/*
 * Holds direct references to the views of the media_activity_photo_preview layout so callers do
 * not have to look each one up by id. Either inflate overload creates the layout and passes its
 * root to bind. bind looks up five required child views by id and, only when all are present,
 * builds the holder through the private constructor. A missing view stops binding with a
 * NullPointerException naming that id. getRoot returns the FrameLayout at the top of the layout,
 * which callers attach or set as content.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaActivityPhotoPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the layout root to FrameLayout, so
   * the layout's outermost element has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final THDesignTextView btnFinish;

  @NonNull
  public final THDesignTextView btnRetake;

  @NonNull
  public final ImageView ivPreviewPhoto;

  @NonNull
  public final LinearLayout topActionLayout;

  /**
   * Private, so every instance comes from bind after all five views were found, which is what lets
   * the NonNull fields hold.
   */
  private MediaActivityPhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull THDesignTextView btnFinish,
      @NonNull THDesignTextView btnRetake, @NonNull ImageView ivPreviewPhoto,
      @NonNull LinearLayout topActionLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFinish = btnFinish;
    this.btnRetake = btnRetake;
    this.ivPreviewPhoto = ivPreviewPhoto;
    this.topActionLayout = topActionLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that parent only supplies layout params, and attaching is done
    // by hand below; parent must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.media_activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      THDesignTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      THDesignTextView btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.ivPreviewPhoto;
      ImageView ivPreviewPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewPhoto == null) {
        break missingId;
      }

      id = R.id.topActionLayout;
      LinearLayout topActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (topActionLayout == null) {
        break missingId;
      }

      return new MediaActivityPhotoPreviewBinding((FrameLayout) rootView, btnBack, btnFinish,
          btnRetake, ivPreviewPhoto, topActionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
