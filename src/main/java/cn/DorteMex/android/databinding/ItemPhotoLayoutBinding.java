/*
 * Binds a photo grid item whose FrameLayout root, also exposed as wrapLayout, holds a checkmark
 * image, a SquareImageView photo and a mask view. inflate builds the layout, and bind resolves the
 * three children by id before constructing the binding, so every field of a returned instance is
 * set. The first missing child ends binding with a NullPointerException naming its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Found.photosPicker.widgets.SquareImageView;
import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView checkmark;

  @NonNull
  public final SquareImageView imageviewPhoto;

  @NonNull
  public final View mask;

  @NonNull
  public final FrameLayout wrapLayout;

  private ItemPhotoLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView checkmark,
      @NonNull SquareImageView imageviewPhoto, @NonNull View mask,
      @NonNull FrameLayout wrapLayout) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.imageviewPhoto = imageviewPhoto;
    this.mask = mask;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent but is added to it only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.checkmark;
      ImageView checkmark = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.imageview_photo;
      // The photo view must be a SquareImageView. Any other type throws ClassCastException here.
      SquareImageView imageviewPhoto = (SquareImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageviewPhoto == null) {
        break missingId;
      }

      id = R.id.mask;
      // The mask is kept as a plain View, so only its presence is checked, not its type.
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      // The root layout doubles as the wrapping layout.
      FrameLayout wrapLayout = (FrameLayout) rootView;

      // rootView and wrapLayout are the same FrameLayout, so getRoot and wrapLayout refer to one
      // object.
      return new ItemPhotoLayoutBinding((FrameLayout) rootView, checkmark, imageviewPhoto, mask,
          wrapLayout);
    }
    // For example, if the checkmark and the mask are both absent, the first check fails and the
    // message names only checkmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
