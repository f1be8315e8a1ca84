/*
 * Binds a photo layout whose fifteen child views become typed fields: the same eleven names as
 * MediaFragmentPhotoBinding, plus flashlightView, ivFlashlight, rlActivityBack and tvFlashlight.
 * Either inflate overload builds the layout and hands its root to bind, which is also callable
 * directly on an existing root. bind looks up each child once, in ascending order of resource
 * name, and returns a fully filled instance or throws, naming the first ID not found. Only bind
 * calls the private constructor, so no instance exists with a field left null, and all fields are
 * final.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaFragmentPhotoV1Binding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type; getRoot hands back this same
   * object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnCameraGroup;

  @NonNull
  public final THDesignButtonView btnFinish;

  @NonNull
  public final LinearLayout btnPhotoActionGroup;

  @NonNull
  public final THDesignTextView btnRetake;

  @NonNull
  public final LinearLayout btnSwitchCamera;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final LinearLayout btnTakePhotoGroup;

  @NonNull
  public final LinearLayout flashlightView;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout mediaTakePhotoGroup;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final RelativeLayout rlActivityBack;

  @NonNull
  public final CameraTextureView textureView;

  @NonNull
  public final THDesignTextView tvFlashlight;

  /**
   * Private, so the only way to get an instance is through bind, after all fifteen lookups
   * succeed.
   */
  private MediaFragmentPhotoV1Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCameraGroup, @NonNull THDesignButtonView btnFinish,
      @NonNull LinearLayout btnPhotoActionGroup, @NonNull THDesignTextView btnRetake,
      @NonNull LinearLayout btnSwitchCamera, @NonNull ImageButton btnTakePhoto,
      @NonNull LinearLayout btnTakePhotoGroup, @NonNull LinearLayout flashlightView,
      @NonNull ImageView ivFlashlight, @NonNull ImageView ivTip,
      @NonNull LinearLayout mediaTakePhotoGroup, @NonNull ImageView phoneImage,
      @NonNull RelativeLayout rlActivityBack, @NonNull CameraTextureView textureView,
      @NonNull THDesignTextView tvFlashlight) {
    this.rootView = rootView;
    this.btnCameraGroup = btnCameraGroup;
    this.btnFinish = btnFinish;
    this.btnPhotoActionGroup = btnPhotoActionGroup;
    this.btnRetake = btnRetake;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTakePhotoGroup = btnTakePhotoGroup;
    this.flashlightView = flashlightView;
    this.ivFlashlight = ivFlashlight;
    this.ivTip = ivTip;
    this.mediaTakePhotoGroup = mediaTakePhotoGroup;
    this.phoneImage = phoneImage;
    this.rlActivityBack = rlActivityBack;
    this.textureView = textureView;
    this.tvFlashlight = tvFlashlight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFragmentPhotoV1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is built without container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFragmentPhotoV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root rather than the
    // parent; the parent only shapes the layout params, and attaching happens in the next step
    // when requested.
    View root = inflater.inflate(R.layout.media_fragment_photo_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentPhotoV1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw, with id set to the lookup that failed; the
    // block itself always ends in the return.
    missingId: {
      id = R.id.btnCameraGroup;
      // Searches the children of rootView and their descendants; the variable's declared type sets
      // the cast, so a view with this ID but a different class throws ClassCastException rather
      // than being treated as missing.
      LinearLayout btnCameraGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraGroup == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      THDesignButtonView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnPhotoActionGroup;
      LinearLayout btnPhotoActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnPhotoActionGroup == null) {
        break missingId;
      }

      id = R.id.btnRetake;
      THDesignTextView btnRetake = ViewBindings.findChildViewById(rootView, id);
      if (btnRetake == null) {
        break missingId;
      }

      id = R.id.btnSwitchCamera;
      LinearLayout btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnTakePhotoGroup;
      LinearLayout btnTakePhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotoGroup == null) {
        break missingId;
      }

      // flashlightView and ivFlashlight are checked between btnTakePhotoGroup and iv_tip, so their
      // absence is reported ahead of the later views.
      id = R.id.flashlightView;
      LinearLayout flashlightView = ViewBindings.findChildViewById(rootView, id);
      if (flashlightView == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.mediaTakePhotoGroup;
      LinearLayout mediaTakePhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaTakePhotoGroup == null) {
        break missingId;
      }

      id = R.id.phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      // rl_activity_back in the layout becomes the field rlActivityBack; iv_tip and phone_image
      // follow the same naming.
      id = R.id.rl_activity_back;
      RelativeLayout rlActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityBack == null) {
        break missingId;
      }

      id = R.id.textureView;
      CameraTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tvFlashlight;
      THDesignTextView tvFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashlight == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when all fifteen children
      // were found.
      return new MediaFragmentPhotoV1Binding((FrameLayout) rootView, btnCameraGroup, btnFinish,
          btnPhotoActionGroup, btnRetake, btnSwitchCamera, btnTakePhoto, btnTakePhotoGroup,
          flashlightView, ivFlashlight, ivTip, mediaTakePhotoGroup, phoneImage, rlActivityBack,
          textureView, tvFlashlight);
    }
    // getResourceName turns the numeric ID into its full resource name; if both ivFlashlight and
    // tvFlashlight are missing, only ivFlashlight appears, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
