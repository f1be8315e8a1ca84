/*
 * Binds the views of the layout activity_scan_license_and_recognition to typed final fields, so
 * callers reach each child view without calling findViewById themselves. Both inflate overloads
 * inflate the layout and hand the root to bind. bind looks up 34 child ids in a fixed order,
 * treats the root itself as pageContainer, and only after every lookup succeeds passes all 35
 * views plus the root to the private constructor. A missing id ends binding with a
 * NullPointerException that names that id, so no partly filled binding is ever built.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTabLayout;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Holds one reference per bound view; each field is assigned once in the constructor and never
 * reassigned, so the references stay fixed for the life of the binding.
 */
public final class ActivityScanLicenseAndRecognitionBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; it is the same object as pageContainer
   * because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout availableAreaView;

  @NonNull
  public final View bodyMarginBottomView;

  @NonNull
  public final THDesignButtonView btnIdentifyCarByVonCode;

  @NonNull
  public final THDesignTextView btnSkipCertify;

  @NonNull
  public final LinearLayout checkVinCodePositionTip;

  @NonNull
  public final EditText editVinCode;

  @NonNull
  public final LinearLayout flashlightView;

  @NonNull
  public final THDesignIconFontTextView iconBack;

  @NonNull
  public final ImageView ivBusinessPermit;

  @NonNull
  public final ImageView ivCertifyCmsBanner;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivHeadBorder;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivTakingPictures;

  @NonNull
  public final LinearLayout manualVinCodeContainer;

  @NonNull
  public final LinearLayout maskBusinessPermitView;

  @NonNull
  public final LinearLayout maskRootView;

  @NonNull
  public final LinearLayout maskScanLicenseView;

  @NonNull
  public final LinearLayout maskUploadCardView;

  @NonNull
  public final THDesignTabLayout navigationTabBar;

  /**
   * Not found by id: bind fills this with the root view cast to RelativeLayout, so it and
   * getRoot() return the same object.
   */
  @NonNull
  public final RelativeLayout pageContainer;

  @NonNull
  public final LinearLayout photoAlbum;

  @NonNull
  public final LinearLayout scanContentContainer;

  @NonNull
  public final THDesignIconFontTextView scanVinIcon;

  @NonNull
  public final LinearLayout takePhotoBottomView;

  /**
   * Bound from R.id.textureView, whose id name is camel case unlike the other ids here, so a
   * layout change must keep that exact spelling for the lookup to succeed.
   */
  @NonNull
  public final CameraTextureView textureView;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final View topView;

  @NonNull
  public final THDesignTextView tvCertifyPageTitle;

  @NonNull
  public final THDesignTextView tvFlashlight;

  @NonNull
  public final THDesignTextView tvMainTips;

  @NonNull
  public final THDesignTextView tvReTakePhoto;

  @NonNull
  public final THDesignTextView tvSecondaryTips;

  @NonNull
  public final THDesignButtonView tvUseThisImage;

  @NonNull
  public final LinearLayout viewConfirmImage;

  /**
   * Reached only from bind after every lookup has returned non-null, so each field is set on any
   * instance that exists. Arguments are positional: two views of the same type given in swapped
   * order would still compile and would bind the wrong view.
   */
  private ActivityScanLicenseAndRecognitionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout availableAreaView, @NonNull View bodyMarginBottomView,
      @NonNull THDesignButtonView btnIdentifyCarByVonCode, @NonNull THDesignTextView btnSkipCertify,
      @NonNull LinearLayout checkVinCodePositionTip, @NonNull EditText editVinCode,
      @NonNull LinearLayout flashlightView, @NonNull THDesignIconFontTextView iconBack,
      @NonNull ImageView ivBusinessPermit, @NonNull ImageView ivCertifyCmsBanner,
      @NonNull ImageView ivFlashlight, @NonNull ImageView ivHeadBorder, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivTakingPictures, @NonNull LinearLayout manualVinCodeContainer,
      @NonNull LinearLayout maskBusinessPermitView, @NonNull LinearLayout maskRootView,
      @NonNull LinearLayout maskScanLicenseView, @NonNull LinearLayout maskUploadCardView,
      @NonNull THDesignTabLayout navigationTabBar, @NonNull RelativeLayout pageContainer,
      @NonNull LinearLayout photoAlbum, @NonNull LinearLayout scanContentContainer,
      @NonNull THDesignIconFontTextView scanVinIcon, @NonNull LinearLayout takePhotoBottomView,
      @NonNull CameraTextureView textureView, @NonNull LinearLayout titleContainer,
      @NonNull View topView, @NonNull THDesignTextView tvCertifyPageTitle,
      @NonNull THDesignTextView tvFlashlight, @NonNull THDesignTextView tvMainTips,
      @NonNull THDesignTextView tvReTakePhoto, @NonNull THDesignTextView tvSecondaryTips,
      @NonNull THDesignButtonView tvUseThisImage, @NonNull LinearLayout viewConfirmImage) {
    this.rootView = rootView;
    this.availableAreaView = availableAreaView;
    this.bodyMarginBottomView = bodyMarginBottomView;
    this.btnIdentifyCarByVonCode = btnIdentifyCarByVonCode;
    this.btnSkipCertify = btnSkipCertify;
    this.checkVinCodePositionTip = checkVinCodePositionTip;
    this.editVinCode = editVinCode;
    this.flashlightView = flashlightView;
    this.iconBack = iconBack;
    this.ivBusinessPermit = ivBusinessPermit;
    this.ivCertifyCmsBanner = ivCertifyCmsBanner;
    this.ivFlashlight = ivFlashlight;
    this.ivHeadBorder = ivHeadBorder;
    this.ivPhoto = ivPhoto;
    this.ivTakingPictures = ivTakingPictures;
    this.manualVinCodeContainer = manualVinCodeContainer;
    this.maskBusinessPermitView = maskBusinessPermitView;
    this.maskRootView = maskRootView;
    this.maskScanLicenseView = maskScanLicenseView;
    this.maskUploadCardView = maskUploadCardView;
    this.navigationTabBar = navigationTabBar;
    this.pageContainer = pageContainer;
    this.photoAlbum = photoAlbum;
    this.scanContentContainer = scanContentContainer;
    this.scanVinIcon = scanVinIcon;
    this.takePhotoBottomView = takePhotoBottomView;
    this.textureView = textureView;
    this.titleContainer = titleContainer;
    this.topView = topView;
    this.tvCertifyPageTitle = tvCertifyPageTitle;
    this.tvFlashlight = tvFlashlight;
    this.tvMainTips = tvMainTips;
    this.tvReTakePhoto = tvReTakePhoto;
    this.tvSecondaryTips = tvSecondaryTips;
    this.tvUseThisImage = tvUseThisImage;
    this.viewConfirmImage = viewConfirmImage;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, so callers get the root's concrete type without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so LayoutInflater has no parent from which to build layout
   * params for the root's layout_ attributes.
   */
  @NonNull
  public static ActivityScanLicenseAndRecognitionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityScanLicenseAndRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach on,
    // LayoutInflater.inflate returns the parent rather than the inflated view, and bind needs the
    // layout's own root. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_scan_license_and_recognition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, for example one from setContentView or an
   * include. Lookups run in a fixed order and the first failure decides the message. For example,
   * if iv_flashlight is absent, the ten lookups before it succeed, id still holds
   * R.id.iv_flashlight at the break, and the exception names that id.
   */
  @NonNull
  public static ActivityScanLicenseAndRecognitionBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their subtrees, not the
      // root itself, and returns null when the root is not a ViewGroup. In that case
      // available_area_view is the id reported.
      id = R.id.available_area_view;
      RelativeLayout availableAreaView = ViewBindings.findChildViewById(rootView, id);
      if (availableAreaView == null) {
        break missingId;
      }

      id = R.id.body_margin_bottom_view;
      View bodyMarginBottomView = ViewBindings.findChildViewById(rootView, id);
      if (bodyMarginBottomView == null) {
        break missingId;
      }

      id = R.id.btn_identify_car_by_von_code;
      THDesignButtonView btnIdentifyCarByVonCode = ViewBindings.findChildViewById(rootView, id);
      if (btnIdentifyCarByVonCode == null) {
        break missingId;
      }

      id = R.id.btn_skip_certify;
      THDesignTextView btnSkipCertify = ViewBindings.findChildViewById(rootView, id);
      if (btnSkipCertify == null) {
        break missingId;
      }

      id = R.id.check_vin_code_position_tip;
      LinearLayout checkVinCodePositionTip = ViewBindings.findChildViewById(rootView, id);
      if (checkVinCodePositionTip == null) {
        break missingId;
      }

      id = R.id.edit_vin_code;
      EditText editVinCode = ViewBindings.findChildViewById(rootView, id);
      if (editVinCode == null) {
        break missingId;
      }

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

      id = R.id.iv_business_permit;
      ImageView ivBusinessPermit = ViewBindings.findChildViewById(rootView, id);
      if (ivBusinessPermit == null) {
        break missingId;
      }

      id = R.id.iv_certify_cms_banner;
      ImageView ivCertifyCmsBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCertifyCmsBanner == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_head_border;
      ImageView ivHeadBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBorder == null) {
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

      id = R.id.manual_vin_code_container;
      LinearLayout manualVinCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (manualVinCodeContainer == null) {
        break missingId;
      }

      id = R.id.mask_business_permit_view;
      LinearLayout maskBusinessPermitView = ViewBindings.findChildViewById(rootView, id);
      if (maskBusinessPermitView == null) {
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

      id = R.id.mask_upload_card_view;
      LinearLayout maskUploadCardView = ViewBindings.findChildViewById(rootView, id);
      if (maskUploadCardView == null) {
        break missingId;
      }

      id = R.id.navigation_tab_bar;
      THDesignTabLayout navigationTabBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationTabBar == null) {
        break missingId;
      }

      // Taken from the root without a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, after the first twenty lookups have succeeded, instead of the
      // missing-view exception.
      RelativeLayout pageContainer = (RelativeLayout) rootView;

      id = R.id.photo_album;
      LinearLayout photoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbum == null) {
        break missingId;
      }

      id = R.id.scan_content_container;
      LinearLayout scanContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scanContentContainer == null) {
        break missingId;
      }

      id = R.id.scan_vin_icon;
      THDesignIconFontTextView scanVinIcon = ViewBindings.findChildViewById(rootView, id);
      if (scanVinIcon == null) {
        break missingId;
      }

      id = R.id.take_photo_bottom_view;
      LinearLayout takePhotoBottomView = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBottomView == null) {
        break missingId;
      }

      id = R.id.textureView;
      CameraTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_certify_page_title;
      THDesignTextView tvCertifyPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCertifyPageTitle == null) {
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
      THDesignButtonView tvUseThisImage = ViewBindings.findChildViewById(rootView, id);
      if (tvUseThisImage == null) {
        break missingId;
      }

      id = R.id.view_confirm_image;
      LinearLayout viewConfirmImage = ViewBindings.findChildViewById(rootView, id);
      if (viewConfirmImage == null) {
        break missingId;
      }

      // Reached only once all 34 lookups have returned views. The root is cast again for the
      // rootView argument, so it is the same object passed as pageContainer.
      return new ActivityScanLicenseAndRecognitionBinding((RelativeLayout) rootView,
          availableAreaView, bodyMarginBottomView, btnIdentifyCarByVonCode, btnSkipCertify,
          checkVinCodePositionTip, editVinCode, flashlightView, iconBack, ivBusinessPermit,
          ivCertifyCmsBanner, ivFlashlight, ivHeadBorder, ivPhoto, ivTakingPictures,
          manualVinCodeContainer, maskBusinessPermitView, maskRootView, maskScanLicenseView,
          maskUploadCardView, navigationTabBar, pageContainer, photoAlbum, scanContentContainer,
          scanVinIcon, takePhotoBottomView, textureView, titleContainer, topView, tvCertifyPageTitle,
          tvFlashlight, tvMainTips, tvReTakePhoto, tvSecondaryTips, tvUseThisImage,
          viewConfirmImage);
    }
    // Turns the numeric id left by the break into its full resource name in package:id/name form,
    // for example one ending in id/iv_flashlight. Resources.getResourceName throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled only by this exception. bind never returns null, so callers
    // cannot receive a binding with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
