/*
 * Binds view_iot_bluetooth_error, a layout with a LinearLayout root, exposing that root both
 * through getRoot and as llError, plus one required descendant ImageView. inflate passes the root
 * to bind, which throws a NullPointerException naming img_error if that view is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ViewIotBluetoothErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgError;

  @NonNull
  public final LinearLayout llError;

  private ViewIotBluetoothErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgError,
      @NonNull LinearLayout llError) {
    this.rootView = rootView;
    this.imgError = imgError;
    this.llError = llError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIotBluetoothErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIotBluetoothErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_iot_bluetooth_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIotBluetoothErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_error is the only id looked up, so it is the only resource name the exception can
      // carry.
      id = R.id.img_error;
      ImageView imgError = ViewBindings.findChildViewById(rootView, R.id.img_error);
      if (imgError == null) {
        break missingId;
      }

      // llError is the root itself cast, not a lookup, so it can never be missing; llError and
      // getRoot() return the same object.
      LinearLayout llError = (LinearLayout) rootView;

      return new ViewIotBluetoothErrorBinding((LinearLayout) rootView, imgError, llError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
