/*
 * Gives typed access to the views of the media_fragment_video layout. That layout has a
 * FrameLayout root with a camera texture view, capture and switch buttons, a circular progress
 * view and timer labels. Callers either use inflate, which builds the view tree and passes its
 * root to bind, or call bind on a tree they already inflated. bind finds every required child by
 * id and creates the instance only when all of them exist, so each public field is set once and is
 * never null. Each call returns a new binding over its own views, and no state is shared between
 * bindings.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;
import cn.DorteMex.mediaComponent.ui.view.CircleProgressView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class MediaFragmentVideoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is typed FrameLayout because bind casts the
   * given root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout btnCameraGroup;

  @NonNull
  public final THDesignButtonView btnFinish;

  @NonNull
  public final LinearLayout btnPhotoActionGroup;

  @NonNull
  public final THDesignTextView btnRetake;

  @NonNull
  public final LinearLayout btnSwitchCamera;

  @NonNull
  public final ImageView btnTakePhoto;

  @NonNull
  public final LinearLayout btnTakePhotoGroup;

  @NonNull
  public final RelativeLayout btnTakePhotoRecordGroup;

  @NonNull
  public final RelativeLayout btnTakePhotoUnRecordGroup;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final LinearLayout llVideoTimeGroup;

  @NonNull
  public final RelativeLayout mediaTakePhotoGroup;

  @NonNull
  public final CameraTextureView textureView;

  @NonNull
  public final THDesignTextView tvMaxDuration;

  @NonNull
  public final THDesignTextView videoTime;

  /**
   * Private, so bind is the only caller, and bind calls it only after every lookup has succeeded.
   */
  private MediaFragmentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnCameraGroup, @NonNull THDesignButtonView btnFinish,
      @NonNull LinearLayout btnPhotoActionGroup, @NonNull THDesignTextView btnRetake,
      @NonNull LinearLayout btnSwitchCamera, @NonNull ImageView btnTakePhoto,
      @NonNull LinearLayout btnTakePhotoGroup, @NonNull RelativeLayout btnTakePhotoRecordGroup,
      @NonNull RelativeLayout btnTakePhotoUnRecordGroup, @NonNull CircleProgressView circleProgress,
      @NonNull LinearLayout llVideoTimeGroup, @NonNull RelativeLayout mediaTakePhotoGroup,
      @NonNull CameraTextureView textureView, @NonNull THDesignTextView tvMaxDuration,
      @NonNull THDesignTextView videoTime) {
    this.rootView = rootView;
    this.btnCameraGroup = btnCameraGroup;
    this.btnFinish = btnFinish;
    this.btnPhotoActionGroup = btnPhotoActionGroup;
    this.btnRetake = btnRetake;
    this.btnSwitchCamera = btnSwitchCamera;
    this.btnTakePhoto = btnTakePhoto;
    this.btnTakePhotoGroup = btnTakePhotoGroup;
    this.btnTakePhotoRecordGroup = btnTakePhotoRecordGroup;
    this.btnTakePhotoUnRecordGroup = btnTakePhotoUnRecordGroup;
    this.circleProgress = circleProgress;
    this.llVideoTimeGroup = llVideoTimeGroup;
    this.mediaTakePhotoGroup = mediaTakePhotoGroup;
    this.textureView = textureView;
    this.tvMaxDuration = tvMaxDuration;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and the caller has to
    // add it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built from it. Attach is always
    // false here, so the inflater returns the root itself rather than the parent, and bind then
    // searches the right tree.
    View root = inflater.inflate(R.layout.media_fragment_video, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before it searches, and a missing view breaks out of this
    // block past the return. So id always names the first view that is absent. Example: if
    // btnRetake is missing, the lookups for btnCameraGroup, btnFinish and btnPhotoActionGroup
    // succeed, id holds R.id.btnRetake, and the exception message names that resource.
    missingId: {
      id = R.id.btnCameraGroup;
      // findChildViewById casts the match to the declared type, so a view with this id but another
      // class fails with ClassCastException instead of the missing-view error.
      RelativeLayout btnCameraGroup = ViewBindings.findChildViewById(rootView, id);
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
      ImageView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      id = R.id.btnTakePhotoGroup;
      LinearLayout btnTakePhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotoGroup == null) {
        break missingId;
      }

      id = R.id.btnTakePhotoRecordGroup;
      RelativeLayout btnTakePhotoRecordGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotoRecordGroup == null) {
        break missingId;
      }

      id = R.id.btnTakePhotoUnRecordGroup;
      RelativeLayout btnTakePhotoUnRecordGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotoUnRecordGroup == null) {
        break missingId;
      }

      id = R.id.circleProgress;
      CircleProgressView circleProgress = ViewBindings.findChildViewById(rootView, id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.llVideoTimeGroup;
      LinearLayout llVideoTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTimeGroup == null) {
        break missingId;
      }

      id = R.id.mediaTakePhotoGroup;
      RelativeLayout mediaTakePhotoGroup = ViewBindings.findChildViewById(rootView, id);
      if (mediaTakePhotoGroup == null) {
        break missingId;
      }

      id = R.id.textureView;
      // The preview surface is checked like any other child; if it is absent, binding fails here
      // and the later views are never looked up.
      CameraTextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tvMaxDuration;
      THDesignTextView tvMaxDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxDuration == null) {
        break missingId;
      }

      id = R.id.videoTime;
      THDesignTextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all fifteen children are found, so a root of the
      // wrong class throws ClassCastException here rather than earlier.
      return new MediaFragmentVideoBinding((FrameLayout) rootView, btnCameraGroup, btnFinish,
          btnPhotoActionGroup, btnRetake, btnSwitchCamera, btnTakePhoto, btnTakePhotoGroup,
          btnTakePhotoRecordGroup, btnTakePhotoUnRecordGroup, circleProgress, llVideoTimeGroup,
          mediaTakePhotoGroup, textureView, tvMaxDuration, videoTime);
    }
    // getResourceName turns the numeric id into its readable package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
