/*
 * Holds typed references to the views of the item_bbs_photo_layout layout, so callers reach them
 * without looking them up by ID each time. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up the checkmark, photo and mask children in that order and stops at
 * the first one absent, reporting its resource name. The root must be a ConstraintLayout because
 * bind casts it, and that same object is stored as both the private root and the public wrapLayout
 * field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBbsPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedTextView checkmark;

  @NonNull
  public final ImageView imageviewPhoto;

  @NonNull
  public final View mask;

  /**
   * Not a looked-up child: bind fills it with the cast root, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout wrapLayout;

  private ItemBbsPhotoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedTextView checkmark, @NonNull ImageView imageviewPhoto, @NonNull View mask,
      @NonNull ConstraintLayout wrapLayout) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.imageviewPhoto = imageviewPhoto;
    this.mask = mask;
    this.wrapLayout = wrapLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards only on request. A non-null
    // parent still supplies layout params. Passing attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_bbs_photo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsPhotoLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching, and a null result breaks out of the block. For
    // example, if mask is absent, id still equals R.id.mask when the exception is built below.
    missingId: {
      id = R.id.checkmark;
      CheckedTextView checkmark = ViewBindings.findChildViewById(rootView, R.id.checkmark);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.imageview_photo;
      ImageView imageviewPhoto = ViewBindings.findChildViewById(rootView, R.id.imageview_photo);
      if (imageviewPhoto == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, R.id.mask);
      if (mask == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // child lookups have succeeded.
      ConstraintLayout wrapLayout = (ConstraintLayout) rootView;

      return new ItemBbsPhotoLayoutBinding((ConstraintLayout) rootView, checkmark, imageviewPhoto,
          mask, wrapLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
