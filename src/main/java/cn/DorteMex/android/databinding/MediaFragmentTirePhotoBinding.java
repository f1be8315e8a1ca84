/*
 * Binds a photo layout that pairs a CameraTextureView with a RecyclerView, flashlight views and a
 * demo layer, so that its thirteen child views become typed fields. Either inflate overload builds
 * the layout and passes its root to bind, which can also bind a root the caller already has. bind
 * looks up each child once, in a fixed order, and either returns an instance with every field set
 * or throws, naming the first ID it could not find. The constructor is private and only bind calls
 * it, so all fields of every instance are non-null, and they are final.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaFragmentTirePhotoBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; getRoot returns this object as is.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field types follow the classes in the layout, not the name prefix: btnBack is a
   * RelativeLayout, while btnSend is a THDesignTextView.
   */
  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final THDesignTextView btnSend;

  @NonNull
  public final ImageButton btnTakePhoto;

  @NonNull
  public final LinearLayout demoLayer;

  @NonNull
  public final LinearLayout flashlightView;

  @NonNull
  public final ImageView ivDemo;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final LinearLayout mediaTakePhotoGroup;

  @NonNull
  public final RecyclerView rvPhotoList;

  @NonNull
  public final CameraTextureView textureView;

  @NonNull
  public final LinearLayout topActionLayout;

  @NonNull
  public final THDesignTextView tvDemoTip;

  @NonNull
  public final THDesignTextView tvFlashlight;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private MediaFragmentTirePhotoBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull THDesignTextView btnSend,
      @NonNull ImageButton btnTakePhoto, @NonNull LinearLayout demoLayer,
      @NonNull LinearLayout flashlightView, @NonNull ImageView ivDemo,
      @NonNull ImageView ivFlashlight, @NonNull LinearLayout mediaTakePhotoGroup,
      @NonNull RecyclerView rvPhotoList, @NonNull CameraTextureView textureView,
      @NonNull LinearLayout topActionLayout, @NonNull THDesignTextView tvDemoTip,
      @NonNull THDesignTextView tvFlashlight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.btnTakePhoto = btnTakePhoto;
    this.demoLayer = demoLayer;
    this.flashlightView = flashlightView;
    this.ivDemo = ivDemo;
    this.ivFlashlight = ivFlashlight;
    this.mediaTakePhotoGroup = mediaTakePhotoGroup;
    this.rvPhotoList = rvPhotoList;
    this.textureView = textureView;
    this.topActionLayout = topActionLayout;
    this.tvDemoTip = tvDemoTip;
    this.tvFlashlight = tvFlashlight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFragmentTirePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFragmentTirePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root instead of the parent, which bind
    // requires, while the parent still supplies layout params; addView attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.media_fragment_tire_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentTirePhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each break leaves the labelled block with id holding the lookup that failed, skips the
    // return and reaches the throw.
    missingId: {
      id = R.id.btnBack;
      // Searches the children of rootView and their descendants; the declared type decides the
      // cast, so a matching ID on a view of another class throws ClassCastException here.
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      THDesignTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnTakePhoto;
      ImageButton btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.demoLayer;
      LinearLayout demoLayer = ViewBindings.findChildViewById(rootView, id);
      if (demoLayer == null) {
        break missingId;
      }

      id = R.id.flashlightView;
      LinearLayout flashlightView = ViewBindings.findChildViewById(rootView, id);
      if (flashlightView == null) {
        break missingId;
      }

      id = R.id.ivDemo;
      ImageView ivDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivDemo == null) {
        break missingId;
      }

      id = R.id.ivFlashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.mediaTakePhotoGroup;
      LinearLayout mediaTakePhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaTakePhotoGroup == null) {
        break missingId;
      }

      id = R.id.rvPhotoList;
      RecyclerView rvPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotoList == null) {
        break missingId;
      }

      id = R.id.textureView;
      CameraTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.topActionLayout;
      LinearLayout topActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (topActionLayout == null) {
        break missingId;
      }

      id = R.id.tvDemoTip;
      THDesignTextView tvDemoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoTip == null) {
        break missingId;
      }

      id = R.id.tvFlashlight;
      THDesignTextView tvFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashlight == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout, even if all thirteen
      // children were present.
      return new MediaFragmentTirePhotoBinding((FrameLayout) rootView, btnBack, btnSend,
          btnTakePhoto, demoLayer, flashlightView, ivDemo, ivFlashlight, mediaTakePhotoGroup,
          rvPhotoList, textureView, topActionLayout, tvDemoTip, tvFlashlight);
    }
    // getResourceName turns the numeric ID into its full resource name; with both topActionLayout
    // and tvDemoTip absent, the message names topActionLayout, the earlier of the two lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
