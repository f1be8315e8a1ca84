/*
 * Binds the camrea_order_return layout, a LinearLayout holding a Button and two TuhuMediumTextView
 * controls, to typed fields. inflate builds the view tree and hands its root to bind, which looks
 * up the three children by id and throws at the first one it cannot find, so a returned binding
 * has every field set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class CamreaOrderReturnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuMediumTextView btnSelectPhoto;

  /**
   * btnTakePhotoImg is a plain Button while its neighbours are TuhuMediumTextView, so the layout
   * must use matching classes or the typed assignments in bind throw ClassCastException.
   */
  @NonNull
  public final Button btnTakePhotoImg;

  @NonNull
  public final TuhuMediumTextView btnTakePhotoVideo;

  private CamreaOrderReturnBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuMediumTextView btnSelectPhoto, @NonNull Button btnTakePhotoImg,
      @NonNull TuhuMediumTextView btnTakePhotoVideo) {
    this.rootView = rootView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnTakePhotoImg = btnTakePhotoImg;
    this.btnTakePhotoVideo = btnTakePhotoVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CamreaOrderReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CamreaOrderReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout parameters; attaching happens below through addView, so
    // the returned view stays the LinearLayout root that bind casts.
    View root = inflater.inflate(R.layout.camrea_order_return, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CamreaOrderReturnBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_select_photo;
      TuhuMediumTextView btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo_img;
      Button btnTakePhotoImg = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotoImg == null) {
        break missingId;
      }

      id = R.id.btn_take_photo_video;
      TuhuMediumTextView btnTakePhotoVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhotoVideo == null) {
        break missingId;
      }

      return new CamreaOrderReturnBinding((LinearLayout) rootView, btnSelectPhoto, btnTakePhotoImg,
          btnTakePhotoVideo);
    }
    // Example: with btn_select_photo present and btn_take_photo_img absent, id still holds
    // R.id.btn_take_photo_img, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
