/*
 * Binds the driving license recognition layout to typed fields: an image view, a back container, a
 * camera texture view and a text view. Either inflate overload builds the tree and passes it to
 * bind. bind looks up the four views in order and returns the binding only when all are found;
 * otherwise it throws a NullPointerException naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.camera.surfaceView.CameraTextureView;

public final class ActivityDrivingLicenseRecognitionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTakingPictures;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final CameraTextureView textureView;

  @NonNull
  public final TextView tvPhoto;

  /**
   * Only bind calls this, with all four views already checked non-null.
   */
  private ActivityDrivingLicenseRecognitionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTakingPictures, @NonNull RelativeLayout rlBack,
      @NonNull CameraTextureView textureView, @NonNull TextView tvPhoto) {
    this.rootView = rootView;
    this.ivTakingPictures = ivTakingPictures;
    this.rlBack = rlBack;
    this.textureView = textureView;
    this.tvPhoto = tvPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrivingLicenseRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrivingLicenseRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_driving_license_recognition, parent, false);
    // parent must be non-null whenever this flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first gap. If iv_taking_pictures and rl_back are found but textureView is
   * not, the message names textureView and tv_photo is never looked up.
   */
  @NonNull
  public static ActivityDrivingLicenseRecognitionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_taking_pictures;
      ImageView ivTakingPictures = rootView.findViewById(R.id.iv_taking_pictures);
      if (ivTakingPictures == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(R.id.rl_back);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.textureView;
      // The view at this id must be a CameraTextureView or a subclass of it; any other type throws
      // ClassCastException at this assignment.
      CameraTextureView textureView = rootView.findViewById(R.id.textureView);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      TextView tvPhoto = rootView.findViewById(R.id.tv_photo);
      if (tvPhoto == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws even after every view is found.
      return new ActivityDrivingLicenseRecognitionBinding((RelativeLayout) rootView,
          ivTakingPictures, rlBack, textureView, tvPhoto);
    }
    // Only a break reaches this line, so id is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
