/*
 * Holds typed references to the four image views of item_adapter_after_sale_photo under a
 * RelativeLayout root. The inflate methods inflate the layout, add it to a parent only on request,
 * and pass it to bind. bind requires all four images and, if one is absent, throws with that
 * view's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemAdapterAfterSalePhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdapterAfterSalePhoto;

  @NonNull
  public final ImageView ivAdapterAfterSalePhotoDelete;

  @NonNull
  public final ImageView ivAdapterAfterSaleTakePhoto;

  @NonNull
  public final ImageView ivAdapterAfterSaleTakeVideo;

  private ItemAdapterAfterSalePhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAdapterAfterSalePhoto,
      @NonNull ImageView ivAdapterAfterSalePhotoDelete,
      @NonNull ImageView ivAdapterAfterSaleTakePhoto,
      @NonNull ImageView ivAdapterAfterSaleTakeVideo) {
    this.rootView = rootView;
    this.ivAdapterAfterSalePhoto = ivAdapterAfterSalePhoto;
    this.ivAdapterAfterSalePhotoDelete = ivAdapterAfterSalePhotoDelete;
    this.ivAdapterAfterSaleTakePhoto = ivAdapterAfterSaleTakePhoto;
    this.ivAdapterAfterSaleTakeVideo = ivAdapterAfterSaleTakeVideo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterAfterSalePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the root's layout_ attributes are then not resolved into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterAfterSalePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the item root; a true attachToParent with a null
    // parent throws in addView.
    View root = inflater.inflate(R.layout.item_adapter_after_sale_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterAfterSalePhotoBinding bind(@NonNull View rootView) {
    // Updated before every lookup so a break leaves the failing id here.
    int id;
    missingId: {
      // Looked up in the order photo, delete, take photo, take video; the first one missing ends
      // the block, so if delete and take video are both absent, only delete is reported.
      id = R.id.iv_adapter_after_sale_photo;
      ImageView ivAdapterAfterSalePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSalePhoto == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_sale_photo_delete;
      ImageView ivAdapterAfterSalePhotoDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSalePhotoDelete == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_sale_take_photo;
      ImageView ivAdapterAfterSaleTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSaleTakePhoto == null) {
        break missingId;
      }

      id = R.id.iv_adapter_after_sale_take_video;
      ImageView ivAdapterAfterSaleTakeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSaleTakeVideo == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups; a root that is not a RelativeLayout throws
      // ClassCastException even when every image was found.
      return new ItemAdapterAfterSalePhotoBinding((RelativeLayout) rootView,
          ivAdapterAfterSalePhoto, ivAdapterAfterSalePhotoDelete, ivAdapterAfterSaleTakePhoto,
          ivAdapterAfterSaleTakeVideo);
    }
    // Converts the id to its resource name, so the message names the missing view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
