/*
 * Holds the bottom_alert view tree, exposing three Buttons beneath a root LinearLayout. inflate
 * creates the tree and then calls bind, which finds the buttons by id in the order cancel, select
 * photo, take photo. The first button not found stops binding with a NullPointerException naming
 * its resource. A returned instance therefore has all three buttons set.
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

public final class BottomAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final Button btnTakePhoto;

  /**
   * Private, so the only instances are those bind creates after all three lookups succeed.
   */
  private BottomAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSelectPhoto, @NonNull Button btnTakePhoto) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnTakePhoto = btnTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, and the branch below adds it to parent. That branch needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Before each lookup, id is set to the view being sought, so the error path can name it.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_select_photo;
      Button btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btn_take_photo;
      // For example, if btn_cancel and btn_select_photo exist but btn_take_photo does not, the
      // break leaves id as R.id.btn_take_photo.
      Button btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnTakePhoto == null) {
        break missingId;
      }

      // The root is cast only after all buttons are found. A non-LinearLayout root fails here with
      // ClassCastException.
      return new BottomAlertBinding((LinearLayout) rootView, btnCancel, btnSelectPhoto,
          btnTakePhoto);
    }
    // getResourceName maps the stored integer id to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
