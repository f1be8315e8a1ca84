/*
 * Gives typed access to the views of the car-assistant camera layout. These include a camera
 * texture view, flashlight and album controls, tip texts, and the retake and use-this-image texts
 * of the confirm panel. The inflate overloads build R.layout.activity_camera_for_car_assistant and
 * pass the root to bind. bind looks up seventeen children by id in a fixed order and takes
 * pageContainer from the root itself. It then either builds the binding through the private
 * constructor or throws for the first missing view. All fields are final once constructed.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ActivityCameraForCarAssistantBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout flashlightView;

  @NonNull
  public final THDesignIconFontTextView iconBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivTakingPictures;

  @NonNull
  public final LinearLayout maskRootView;

  @NonNull
  public final LinearLayout maskScanLicenseView;

  /**
   * Same object as rootView. bind obtains it by casting the root, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout pageContainer;

  @NonNull
  public final LinearLayout photoAlbum;

  @NonNull
  public final LinearLayout takePhotoBottomView;

  @NonNull
  public final CameraTextureView textureView;

  /**
   * Typed as plain View, so any view class carrying the top_view id satisfies the lookup.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final THDesignTextView tvFlashlight;

  @NonNull
  public final THDesignTextView tvMainTips;

  @NonNull
  public final THDesignTextView tvReTakePhoto;

  @NonNull
  public final THDesignTextView tvSecondaryTips;

  @NonNull
  public final THDesignTextView tvUseThisImage;

  @NonNull
  public final LinearLayout viewConfirmImage;

  /**
   * Arguments follow field order, and the constructor only stores them. Every null check must
   * therefore already have happened in bind.
   */
  private ActivityCameraForCarAssistantBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout flashlightView, @NonNull THDesignIconFontTextView iconBack,
      @NonNull ImageView ivFlashlight, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivTakingPictures, @NonNull LinearLayout maskRootView,
      @NonNull LinearLayout maskScanLicenseView, @NonNull RelativeLayout pageContainer,
      @NonNull LinearLayout photoAlbum, @NonNull LinearLayout takePhotoBottomView,
      @NonNull CameraTextureView textureView, @NonNull View topView,
      @NonNull THDesignTextView tvFlashlight, @NonNull THDesignTextView tvMainTips,
      @NonNull THDesignTextView tvReTakePhoto, @NonNull THDesignTextView tvSecondaryTips,
      @NonNull THDesignTextView tvUseThisImage, @NonNull LinearLayout viewConfirmImage) {
    this.rootView = rootView;
    this.flashlightView = flashlightView;
    this.iconBack = iconBack;
    this.ivFlashlight = ivFlashlight;
    this.ivPhoto = ivPhoto;
    this.ivTakingPictures = ivTakingPictures;
    this.maskRootView = maskRootView;
    this.maskScanLicenseView = maskScanLicenseView;
    this.pageContainer = pageContainer;
    this.photoAlbum = photoAlbum;
    this.takePhotoBottomView = takePhotoBottomView;
    this.textureView = textureView;
    this.topView = topView;
    this.tvFlashlight = tvFlashlight;
    this.tvMainTips = tvMainTips;
    this.tvReTakePhoto = tvReTakePhoto;
    this.tvSecondaryTips = tvSecondaryTips;
    this.tvUseThisImage = tvUseThisImage;
    this.viewConfirmImage = viewConfirmImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraForCarAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraForCarAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually so bind always receives the inflated root, not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_camera_for_car_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraForCarAssistantBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Each null lookup breaks out of this labeled block to the error path after it. Only when all
    // seventeen lookups succeed does control reach the return.
    missingId: {
      id = R.id.flashlight_view;
      LinearLayout flashlightView = ViewBindings.findChildViewById(rootView, id);
      if (flashlightView == null) {
        break missingId;
      }

      id = R.id.icon_back;
      THDesignIconFontTextView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_taking_pictures;
      ImageView ivTakingPictures = ViewBindings.findChildViewById(rootView, id);
      if (ivTakingPictures == null) {
        break missingId;
      }

      id = R.id.mask_root_view;
      LinearLayout maskRootView = ViewBindings.findChildViewById(rootView, id);
      if (maskRootView == null) {
        break missingId;
      }

      id = R.id.mask_scan_license_view;
      LinearLayout maskScanLicenseView = ViewBindings.findChildViewById(rootView, id);
      if (maskScanLicenseView == null) {
        break missingId;
      }

      // Unlike the lookups around it, this step cannot break out to the error path. If the root is
      // not a RelativeLayout it throws ClassCastException, but only after the seven lookups before
      // it have succeeded. On such a root, a missing flashlight_view is reported as a missing id
      // instead.
      RelativeLayout pageContainer = (RelativeLayout) rootView;

      id = R.id.photo_album;
      LinearLayout photoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbum == null) {
        break missingId;
      }

      id = R.id.take_photo_bottom_view;
      LinearLayout takePhotoBottomView = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBottomView == null) {
        break missingId;
      }

      // The view found here must be a CameraTextureView. A different class under this id passes
      // the null check but fails the assignment with ClassCastException.
      id = R.id.textureView;
      CameraTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_flashlight;
      THDesignTextView tvFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashlight == null) {
        break missingId;
      }

      id = R.id.tv_main_tips;
      THDesignTextView tvMainTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTips == null) {
        break missingId;
      }

      id = R.id.tv_re_take_photo;
      THDesignTextView tvReTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvReTakePhoto == null) {
        break missingId;
      }

      id = R.id.tv_secondary_tips;
      THDesignTextView tvSecondaryTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondaryTips == null) {
        break missingId;
      }

      id = R.id.tv_use_this_image;
      THDesignTextView tvUseThisImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUseThisImage == null) {
        break missingId;
      }

      id = R.id.view_confirm_image;
      LinearLayout viewConfirmImage = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmImage == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as pageContainer, so getRoot and
      // pageContainer return one view.
      return new ActivityCameraForCarAssistantBinding((RelativeLayout) rootView, flashlightView,
          iconBack, ivFlashlight, ivPhoto, ivTakingPictures, maskRootView, maskScanLicenseView,
          pageContainer, photoAlbum, takePhotoBottomView, textureView, topView, tvFlashlight,
          tvMainTips, tvReTakePhoto, tvSecondaryTips, tvUseThisImage, viewConfirmImage);
    }
    // id holds the id of the failed lookup. For example, if every view up to tv_main_tips was
    // found but tv_re_take_photo was not, id is R.id.tv_re_take_photo and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
