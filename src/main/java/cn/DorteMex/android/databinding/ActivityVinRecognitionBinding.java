/*
 * Binds the activity_vin_recognition layout, whose root is a RelativeLayout, to typed references
 * for a camera preview, an image, a back container and three text views. inflate creates the tree
 * and calls bind. bind resolves each child by ID in a fixed order and throws at the first missing
 * one, so every field of a returned instance is non-null. getRoot returns the root typed as
 * RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVinRecognitionBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot() callers can use RelativeLayout methods without casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTakingPictures;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * Declared as CameraTextureView, so the view under the textureView ID must be that class or a
   * subclass for this field to hold it.
   */
  @NonNull
  public final CameraTextureView textureView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final THDesignTextView tvScanVehicleLicense;

  private ActivityVinRecognitionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTakingPictures, @NonNull RelativeLayout rlBack,
      @NonNull CameraTextureView textureView, @NonNull TextView tvHint, @NonNull TextView tvPhoto,
      @NonNull THDesignTextView tvScanVehicleLicense) {
    this.rootView = rootView;
    this.ivTakingPictures = ivTakingPictures;
    this.rlBack = rlBack;
    this.textureView = textureView;
    this.tvHint = tvHint;
    this.tvPhoto = tvPhoto;
    this.tvScanVehicleLicense = tvScanVehicleLicense;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVinRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then attaches manually if attachToParent is true, which needs a non-null
   * parent, or addView throws. The result then goes through bind, so a missing ID surfaces during
   * inflation.
   */
  @NonNull
  public static ActivityVinRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vin_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVinRecognitionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID of the most recent lookup, which after a break is the one that returned null.
    missingId: {
      id = R.id.iv_taking_pictures;
      ImageView ivTakingPictures = ViewBindings.findChildViewById(rootView, id);
      if (ivTakingPictures == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.textureView;
      // The declared type fixes the expected class. A view with this ID but an unrelated class
      // would fail at this assignment rather than return null.
      CameraTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tv_scan_vehicle_license;
      THDesignTextView tvScanVehicleLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvScanVehicleLicense == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
      // is a different type.
      return new ActivityVinRecognitionBinding((RelativeLayout) rootView, ivTakingPictures, rlBack,
          textureView, tvHint, tvPhoto, tvScanVehicleLicense);
    }
    // For example, if tv_photo is absent, the lookups for iv_taking_pictures through tv_hint have
    // passed, id is R.id.tv_photo, and the thrown message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
