/*
 * Gives typed access to the media_fragment_video_v1 layout under a FrameLayout root. It holds the
 * same camera preview, capture, progress and timer views as the plain video binding, plus an extra
 * RelativeLayout found under rl_activity_back. inflate builds the view tree and passes its root to
 * bind, or callers call bind directly on an existing tree. bind looks up all sixteen children in a
 * fixed order and throws on the first one that is absent. On success it returns a new binding
 * whose public fields are each set once and are never null.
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

public final class MediaFragmentVideoV1Binding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed FrameLayout because bind casts the given
   * root to that class.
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

  /**
   * Filled from the id rl_activity_back: the underscore layout id maps to this camelCase field.
   */
  @NonNull
  public final RelativeLayout rlActivityBack;

  @NonNull
  public final CameraTextureView textureView;

  @NonNull
  public final THDesignTextView tvMaxDuration;

  @NonNull
  public final THDesignTextView videoTime;

  /**
   * Private, so only bind creates instances, and bind does so only after every child was found.
   */
  private MediaFragmentVideoV1Binding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout btnCameraGroup, @NonNull THDesignButtonView btnFinish,
      @NonNull LinearLayout btnPhotoActionGroup, @NonNull THDesignTextView btnRetake,
      @NonNull LinearLayout btnSwitchCamera, @NonNull ImageView btnTakePhoto,
      @NonNull LinearLayout btnTakePhotoGroup, @NonNull RelativeLayout btnTakePhotoRecordGroup,
      @NonNull RelativeLayout btnTakePhotoUnRecordGroup, @NonNull CircleProgressView circleProgress,
      @NonNull LinearLayout llVideoTimeGroup, @NonNull RelativeLayout mediaTakePhotoGroup,
      @NonNull RelativeLayout rlActivityBack, @NonNull CameraTextureView textureView,
      @NonNull THDesignTextView tvMaxDuration, @NonNull THDesignTextView videoTime) {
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
    this.rlActivityBack = rlActivityBack;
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
  public static MediaFragmentVideoV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must place the returned root into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaFragmentVideoV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Attach stays false so the
    // inflater returns the root rather than the parent, and bind searches the layout's own tree.
    View root = inflater.inflate(R.layout.media_fragment_video_v1, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaFragmentVideoV1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, and a missing view jumps past the return, so id always
    // names the first view that is absent. Example: if only rl_activity_back is missing, the first
    // twelve lookups succeed, id holds R.id.rl_activity_back, and the message names it.
    missingId: {
      id = R.id.btnCameraGroup;
      // findChildViewById casts the match to the declared type, so a view with this id but another
      // class throws ClassCastException instead of the missing-view error.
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

      // This lookup sits between mediaTakePhotoGroup and textureView. If this view is missing,
      // textureView, tvMaxDuration and videoTime are never searched.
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

      // The FrameLayout cast on the root runs only after every child is found, so a root of the
      // wrong class fails here.
      return new MediaFragmentVideoV1Binding((FrameLayout) rootView, btnCameraGroup, btnFinish,
          btnPhotoActionGroup, btnRetake, btnSwitchCamera, btnTakePhoto, btnTakePhotoGroup,
          btnTakePhotoRecordGroup, btnTakePhotoUnRecordGroup, circleProgress, llVideoTimeGroup,
          mediaTakePhotoGroup, rlActivityBack, textureView, tvMaxDuration, videoTime);
    }
    // getResourceName gives the readable package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
