/*
 * Binds the photo-capture layout to typed fields, so callers reach its eleven child views without
 * looking each one up again. Either inflate overload builds the layout and passes its root to
 * bind, or a caller can pass a root it already holds straight to bind. bind looks up every child
 * once, in a fixed order, and either returns an instance with all fields set or throws, naming the
 * first ID it could not find. The constructor is private and only bind calls it, so every instance
 * has every field filled, and all fields are final.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaFragmentPhotoBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type; getRoot returns it unchanged.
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
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout mediaTakePhotoGroup;

  @NonNull
  public final ImageView phoneImage;

  @NonNull
  public final CameraTextureView textureView;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private MediaFragmentPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnCameraGroup, @NonNull THDesignButtonView btnFinish,
      @NonNull LinearLayout btnPhotoActionGroup, @NonNull THDesignTextView btnRetake,
      @NonNull LinearLayout btnSwitchCamera, @NonNull ImageButton btnTakePhoto,
      @NonNull LinearLayout btnTakePhotoGroup, @NonNull ImageView ivTip,
      @NonNull LinearLayout mediaTakePhotoGroup, @NonNull ImageView phoneImage,
      @NonNull CameraTextureView textureView) {
    this.rootView = rootView;
    this.btnCameraGroup = btnCameraGroup;
    this.btnFinish = btnFinish;
    this.btnPhotoActionGroup = btnPhotoActionGroup;
    this.btnRetake = btnRetake;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTakePhotoGroup = btnTakePhotoGroup;
    this.ivTip = ivTip;
    this.mediaTakePhotoGroup = mediaTakePhotoGroup;
    this.phoneImage = phoneImage;
    this.textureView = textureView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFragmentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot forced to false lets the inflater build layout params
    // from the parent while still returning the layout root itself, which bind needs; attaching,
    // when asked for, happens in the next step.
    View root = inflater.inflate(R.layout.media_fragment_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands at the throw, with id still
    // holding the ID of the lookup that failed.
    missingId: {
      id = R.id.btnCameraGroup;
      // The search covers the children of rootView and their descendants; the declared variable
      // type sets the cast, so a view with this ID but another class throws ClassCastException
      // here instead of yielding null.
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

      // The layout ID iv_tip and the field ivTip refer to the same view.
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

      id = R.id.textureView;
      CameraTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout, even when every
      // child was found.
      return new MediaFragmentPhotoBinding((FrameLayout) rootView, btnCameraGroup, btnFinish,
          btnPhotoActionGroup, btnRetake, btnSwitchCamera, btnTakePhoto, btnTakePhotoGroup, ivTip,
          mediaTakePhotoGroup, phoneImage, textureView);
    }
    // getResourceName turns the numeric ID into its full resource name; since the lookups run in a
    // fixed order, if both btnFinish and textureView are absent, the message names only btnFinish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
