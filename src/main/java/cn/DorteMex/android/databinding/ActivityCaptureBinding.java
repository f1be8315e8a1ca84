/*
 * Holds typed references to the views of the capture screen layout: the camera preview surface,
 * the viewfinder overlay, the top bar with back and right buttons, and the flashlight and photo
 * controls with their click areas and labels. Unlike the other bindings here, the layout is
 * inflated straight into a caller-supplied parent, so that parent becomes the root. bind looks up
 * the required ids in a fixed order and stops at the first id that has no matching view. Otherwise
 * it hands every found view to the private constructor, which only stores them.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import scanner.CameraSurfaceView;
import scanner.ViewfinderView;

/**
 * 扫码
 */
public final class ActivityCaptureBinding implements ViewBinding {

  /**
   * The view passed to bind; when the binding comes from inflate, this is the parent group, not a
   * view produced by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final IconFontTextView captureButtonBack;

  @NonNull
  public final IconFontTextView captureButtonRight;

  @NonNull
  public final RelativeLayout captureTopLayout;

  /**
   * Typed as plain View, so only View methods such as click listeners are available on it without
   * a cast.
   */
  @NonNull
  public final View clickAreaFlashlight;

  @NonNull
  public final View clickAreaPhoto;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivPhoto;

  /**
   * Found by id like the others; the binding does not start or configure this surface, it only
   * holds the reference.
   */
  @NonNull
  public final CameraSurfaceView previewView;

  @NonNull
  public final ConstraintLayout rlToAlbum;

  @NonNull
  public final RelativeLayout rlToSanSelectCar;

  @NonNull
  public final ImageView scanSelect;

  @NonNull
  public final THDesignTextView tvFlashlight;

  @NonNull
  public final THDesignTextView tvPhoto;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Only stores each argument; all lookups and null checks happen in bind, its sole caller, so a
   * binding never holds a missing view.
   */
  private ActivityCaptureBinding(@NonNull View rootView,
      @NonNull IconFontTextView captureButtonBack, @NonNull IconFontTextView captureButtonRight,
      @NonNull RelativeLayout captureTopLayout, @NonNull View clickAreaFlashlight,
      @NonNull View clickAreaPhoto, @NonNull Guideline guideLine, @NonNull ImageView ivFlashlight,
      @NonNull ImageView ivPhoto, @NonNull CameraSurfaceView previewView,
      @NonNull ConstraintLayout rlToAlbum, @NonNull RelativeLayout rlToSanSelectCar,
      @NonNull ImageView scanSelect, @NonNull THDesignTextView tvFlashlight,
      @NonNull THDesignTextView tvPhoto, @NonNull CustomStatusBarView viewStatusBar,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.captureButtonBack = captureButtonBack;
    this.captureButtonRight = captureButtonRight;
    this.captureTopLayout = captureTopLayout;
    this.clickAreaFlashlight = clickAreaFlashlight;
    this.clickAreaPhoto = clickAreaPhoto;
    this.guideLine = guideLine;
    this.ivFlashlight = ivFlashlight;
    this.ivPhoto = ivPhoto;
    this.previewView = previewView;
    this.rlToAlbum = rlToAlbum;
    this.rlToSanSelectCar = rlToSanSelectCar;
    this.scanSelect = scanSelect;
    this.tvFlashlight = tvFlashlight;
    this.tvPhoto = tvPhoto;
    this.viewStatusBar = viewStatusBar;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever was handed to bind, so for a binding made by inflate this is the parent
    // passed there.
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" instead of later inside bind, which
    // searches under this same group.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, and the returned view is
    // discarded because bind searches parent directly.
    inflater.inflate(R.layout.activity_capture, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the first missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the exception below; for example, if preview_view is absent, the eight
    // earlier lookups succeed, id is left at R.id.preview_view, and that name is what gets
    // reported.
    missingId: {
      id = R.id.capture_button_back;
      IconFontTextView captureButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (captureButtonBack == null) {
        break missingId;
      }

      id = R.id.capture_button_right;
      IconFontTextView captureButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (captureButtonRight == null) {
        break missingId;
      }

      id = R.id.capture_top_layout;
      RelativeLayout captureTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureTopLayout == null) {
        break missingId;
      }

      id = R.id.click_area_flashlight;
      View clickAreaFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaFlashlight == null) {
        break missingId;
      }

      id = R.id.click_area_photo;
      View clickAreaPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clickAreaPhoto == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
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

      id = R.id.preview_view;
      CameraSurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.rl_to_album;
      ConstraintLayout rlToAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlToAlbum == null) {
        break missingId;
      }

      id = R.id.rl_to_san_select_car;
      RelativeLayout rlToSanSelectCar = ViewBindings.findChildViewById(rootView, id);
      if (rlToSanSelectCar == null) {
        break missingId;
      }

      id = R.id.scan_select;
      ImageView scanSelect = ViewBindings.findChildViewById(rootView, id);
      if (scanSelect == null) {
        break missingId;
      }

      id = R.id.tv_flashlight;
      THDesignTextView tvFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashlight == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      THDesignTextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups returned non-null views.
      return new ActivityCaptureBinding(rootView, captureButtonBack, captureButtonRight,
          captureTopLayout, clickAreaFlashlight, clickAreaPhoto, guideLine, ivFlashlight, ivPhoto,
          previewView, rlToAlbum, rlToSanSelectCar, scanSelect, tvFlashlight, tvPhoto,
          viewStatusBar, viewfinderView);
    }
    // Turns the numeric id into its full resource name (package, type and entry), so the message
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so it propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
