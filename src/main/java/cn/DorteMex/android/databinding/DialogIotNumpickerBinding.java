/*
 * Exposes the views of dialog_iot_numpicker (two buttons, a NumberPicker and a title text under a
 * LinearLayout root) as typed fields. inflate creates the view tree, and bind resolves each child
 * by id and packs them into the holder. The holder keeps nothing beyond these references; setting
 * the picker's range, values and listeners is left to the caller.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class DialogIotNumpickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnEnsure;

  @NonNull
  public final NumberPicker numPicker;

  @NonNull
  public final TextView tvTitle;

  private DialogIotNumpickerBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnEnsure, @NonNull NumberPicker numPicker, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnsure = btnEnsure;
    this.numPicker = numPicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIotNumpickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIotNumpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_iot_numpicker, parent, false);
    // The root is added to parent only when asked, and only after inflation; a null parent with
    // attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIotNumpickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run cancel, ensure, picker, title. If num_picker is absent, id still holds
    // R.id.num_picker at the break, so the error names it and tv_title is never searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ensure;
      Button btnEnsure = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnEnsure == null) {
        break missingId;
      }

      id = R.id.num_picker;
      NumberPicker numPicker = (NumberPicker) ViewBindings.findChildViewById(rootView, id);
      if (numPicker == null) {
        break missingId;
      }

      // tv_title's id is taken from cn.dortemex.kf.R rather than this package's R, so the layout
      // must give this view that id.
      id = cn.dortemex.kf.R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogIotNumpickerBinding((LinearLayout) rootView, btnCancel, btnEnsure, numPicker,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
