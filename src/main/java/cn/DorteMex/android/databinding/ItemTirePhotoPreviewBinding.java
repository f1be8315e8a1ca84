/*
 * Binds an item layout whose FrameLayout root holds an image view and a delete control. inflate
 * builds the tree from item_tire_photo_preview and passes it to bind, which looks up ivPhoto and
 * then tvDelete and keeps them with the root. A missing view stops the lookups and is reported by
 * resource name.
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
import cn.DorteMex.weidget.THDesignIconFontTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ItemTirePhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeableImageView ivPhoto;

  @NonNull
  public final THDesignIconFontTextView tvDelete;

  private ItemTirePhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivPhoto, @NonNull THDesignIconFontTextView tvDelete) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTirePhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTirePhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters and attachment happens separately below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_tire_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTirePhotoPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivPhoto;
      // findChildViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment instead of being reported as missing.
      ShapeableImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // Reached only after ivPhoto is found. If both views are missing, only ivPhoto is named in
      // the error.
      id = R.id.tvDelete;
      THDesignIconFontTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemTirePhotoPreviewBinding((FrameLayout) rootView, ivPhoto, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
