/*
 * Binds the shopping car delete layout, a LinearLayout holding two buttons and a text view, into
 * typed fields. Both inflate overloads create the tree and hand it to bind. bind finds each child
 * by id in a fixed order and either builds the binding or throws an exception that names the first
 * view it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutShoppingCarDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDialogCancel;

  @NonNull
  public final Button btnDialogEnsure;

  @NonNull
  public final TextView carDeletePoint;

  private LayoutShoppingCarDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDialogCancel, @NonNull Button btnDialogEnsure,
      @NonNull TextView carDeletePoint) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogEnsure = btnDialogEnsure;
    this.carDeletePoint = carDeletePoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingCarDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingCarDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so that bind receives the inflated root and not the parent;
    // adding it to the parent afterwards gives the same attached result.
    View root = inflater.inflate(R.layout.layout_shopping_car_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingCarDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The lookup order decides which id is reported. If both buttons are missing, only
    // btn_dialog_cancel appears in the message, because the first break ends the search.
    missingId: {
      id = R.id.btn_dialog_cancel;
      Button btnDialogCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_ensure;
      Button btnDialogEnsure = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogEnsure == null) {
        break missingId;
      }

      id = R.id.car_delete_point;
      TextView carDeletePoint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (carDeletePoint == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws ClassCastException.
      return new LayoutShoppingCarDeleteBinding((LinearLayout) rootView, btnDialogCancel,
          btnDialogEnsure, carDeletePoint);
    }
    // The message carries the resource name that rootView's resources resolve for id, not the bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
