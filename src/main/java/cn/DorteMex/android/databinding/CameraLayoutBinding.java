/*
 * Binds the camera_layout layout, a FrameLayout root holding one CameraPhoneRecordingView, to
 * typed fields. inflate creates the view tree and passes its root to bind, which finds the
 * recording view by id and throws if it is absent, so a returned binding always carries both
 * views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.view.CameraPhoneRecordingView;

public final class CameraLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CameraPhoneRecordingView phoneCameraView;

  private CameraLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull CameraPhoneRecordingView phoneCameraView) {
    this.rootView = rootView;
    this.phoneCameraView = phoneCameraView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the FrameLayout root as the return value
    // while still using parent's layout parameters; addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLayoutBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.phone_cameraView;
      CameraPhoneRecordingView phoneCameraView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCameraView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new CameraLayoutBinding((FrameLayout) rootView, phoneCameraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
