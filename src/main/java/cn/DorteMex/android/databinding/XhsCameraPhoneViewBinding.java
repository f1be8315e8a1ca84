/*
 * Turns the xhs_camera_phone_view layout into typed fields. Its ConstraintLayout root is exposed
 * twice, as the root and as clPreviewCamera, next to a preview FrameLayout, an image view, a
 * take-photo text view and a CameraTextureView. inflate delegates to bind. bind resolves four
 * children by ID and throws with the resource name of the first one absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Private constructor; all instances come from bind, so every field is non-null.
 */
public final class XhsCameraPhoneViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPreviewCamera;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final TextView vTakePhoto;

  @NonNull
  public final CameraTextureView videoPreview;

  private XhsCameraPhoneViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPreviewCamera, @NonNull FrameLayout flPreview,
      @NonNull ImageView phoneImage, @NonNull TextView vTakePhoto,
      @NonNull CameraTextureView videoPreview) {
    this.rootView = rootView;
    this.clPreviewCamera = clPreviewCamera;
    this.flPreview = flPreview;
    this.phoneImage = phoneImage;
    this.vTakePhoto = vTakePhoto;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhsCameraPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhsCameraPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to the parent only if asked. Passing
    // attachToParent true with a null parent makes addView fail.
    View root = inflater.inflate(R.layout.xhs_camera_phone_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhsCameraPhoneViewBinding bind(@NonNull View rootView) {
    int id;
    // Failed lookups break out of this labelled block; id keeps the ID that failed and is used for
    // the error message after the block.
    missingId: {
      // cl_preview_camera is the root element itself, so it is taken by casting rather than by a
      // child lookup and can never be reported missing.
      ConstraintLayout clPreviewCamera = (ConstraintLayout) rootView;

      id = R.id.fl_preview;
      FrameLayout flPreview = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.phone_image;
      ImageView phoneImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (phoneImage == null) {
        break missingId;
      }

      id = R.id.v_take_photo;
      TextView vTakePhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vTakePhoto == null) {
        break missingId;
      }

      id = R.id.video_preview;
      // The cast requires video_preview in the layout to be the custom CameraTextureView; a plain
      // TextureView there would throw ClassCastException.
      CameraTextureView videoPreview = (CameraTextureView) ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      return new XhsCameraPhoneViewBinding((ConstraintLayout) rootView, clPreviewCamera, flPreview,
          phoneImage, vTakePhoto, videoPreview);
    }
    // Turns the numeric ID into its resource name so the NullPointerException identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
