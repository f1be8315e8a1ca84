/*
 * Binds the camera_phone_view layout to typed fields for nine child views, among them a
 * CaptureLayout, a CameraTextureView and two IconFontTextViews. inflate builds the view tree from
 * the resource and hands it to bind. bind resolves the children by id in declaration order and
 * throws at the first absent one, so callers never get a partly filled binding. The root view must
 * be a FrameLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.cameraView.CaptureLayout;
import cn.DorteMex.camera.surfaceView.CameraTextureView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class CameraPhoneViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CaptureLayout captureLayout;

  @NonNull
  public final ImageView imageFlash;

  /**
   * The wrap layouts are required just like the views inside them, so dropping a container's id
   * from the layout makes bind fail even if its child remains.
   */
  @NonNull
  public final RelativeLayout imageFlashWrap;

  @NonNull
  public final IconFontTextView imageSwitch;

  @NonNull
  public final RelativeLayout imageSwitchWrap;

  @NonNull
  public final RelativeLayout imageWrap;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final IconFontTextView tvWarn;

  @NonNull
  public final CameraTextureView videoPreview;

  /**
   * Private, so every instance is built by bind after all nine lookups have succeeded.
   */
  private CameraPhoneViewBinding(@NonNull FrameLayout rootView,
      @NonNull CaptureLayout captureLayout, @NonNull ImageView imageFlash,
      @NonNull RelativeLayout imageFlashWrap, @NonNull IconFontTextView imageSwitch,
      @NonNull RelativeLayout imageSwitchWrap, @NonNull RelativeLayout imageWrap,
      @NonNull ImageView phoneImage, @NonNull IconFontTextView tvWarn,
      @NonNull CameraTextureView videoPreview) {
    this.rootView = rootView;
    this.captureLayout = captureLayout;
    this.imageFlash = imageFlash;
    this.imageFlashWrap = imageFlashWrap;
    this.imageSwitch = imageSwitch;
    this.imageSwitchWrap = imageSwitchWrap;
    this.imageWrap = imageWrap;
    this.phoneImage = phoneImage;
    this.tvWarn = tvWarn;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a container and stays detached until
   * the caller adds getRoot() somewhere.
   */
  @NonNull
  public static CameraPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the returned view as the layout root
    // rather than parent, which bind needs; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.camera_phone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPhoneViewBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.capture_layout;
      CaptureLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.image_flash;
      ImageView imageFlash = ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.image_flash_wrap;
      RelativeLayout imageFlashWrap = ViewBindings.findChildViewById(rootView, id);
      if (imageFlashWrap == null) {
        break missingId;
      }

      id = R.id.image_switch;
      IconFontTextView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.image_switch_wrap;
      RelativeLayout imageSwitchWrap = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitchWrap == null) {
        break missingId;
      }

      id = R.id.image_wrap;
      RelativeLayout imageWrap = ViewBindings.findChildViewById(rootView, id);
      if (imageWrap == null) {
        break missingId;
      }

      id = R.id.phone_image;
      ImageView phoneImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      // Other layouts use the same tv_warn id name, but findChildViewById searches only below this
      // rootView, so it resolves to this layout's own view.
      id = R.id.tv_warn;
      IconFontTextView tvWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvWarn == null) {
        break missingId;
      }

      id = R.id.video_preview;
      CameraTextureView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      return new CameraPhoneViewBinding((FrameLayout) rootView, captureLayout, imageFlash,
          imageFlashWrap, imageSwitch, imageSwitchWrap, imageWrap, phoneImage, tvWarn,
          videoPreview);
    }
    // Reached only through a break, so id names the first lookup in order that failed; for
    // example, a missing image_switch is reported even if video_preview is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
