/*
 * Holds typed references to the view_vin_confirm_dialog_input layout: a LinearLayout root and its
 * EditText edit_vin_confirm. Both inflate overloads funnel into bind, which looks up the child by
 * ID and either builds the holder or throws, so a returned instance always carries non-null views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ViewVinConfirmDialogInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editVinConfirm;

  /**
   * Private so instances come only from bind, which has already checked that editVinConfirm
   * exists.
   */
  private ViewVinConfirmDialogInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editVinConfirm) {
    this.rootView = rootView;
    this.editVinConfirm = editVinConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVinConfirmDialogInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only supplies layout params, then adds the view
   * itself when asked; attachToParent true with a null parent throws NullPointerException at
   * addView.
   */
  @NonNull
  public static ViewVinConfirmDialogInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vin_confirm_dialog_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVinConfirmDialogInputBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_vin_confirm;
      EditText editVinConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editVinConfirm == null) {
        break missingId;
      }

      return new ViewVinConfirmDialogInputBinding((LinearLayout) rootView, editVinConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
