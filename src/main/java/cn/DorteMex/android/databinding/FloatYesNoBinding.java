/*
 * Binds the float_yes_no layout. inflate builds it and passes the root to bind, which checks four
 * children by id and wraps them, with the root, in a binding whose fields are all non-null. The
 * ids come from two R classes: back from the imported core R, and the layout and the other three
 * ids from the module's own R, so the class an id is defined in matters when editing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.view.PickerView;

import com.core.android.R;

public final class FloatYesNoBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView ensure;

  @NonNull
  public final PickerView pickerView;

  @NonNull
  public final TextView quxiao;

  private FloatYesNoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout back,
      @NonNull TextView ensure, @NonNull PickerView pickerView, @NonNull TextView quxiao) {
    this.rootView = rootView;
    this.back = back;
    this.ensure = ensure;
    this.pickerView = pickerView;
    this.quxiao = quxiao;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent, nothing attached.
   */
  @NonNull
  public static FloatYesNoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the root is added with addView after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static FloatYesNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from cn.DorteMex.android.R, but the unqualified R imported here is
    // com.core.android.R. Keep the qualifier when editing.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.float_yes_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatYesNoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The unqualified R here is the imported core class, unlike the three fully qualified
      // lookups below.
      id = R.id.back;
      RelativeLayout back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ensure;
      TextView ensure = rootView.findViewById(id);
      if (ensure == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.pickerView;
      PickerView pickerView = rootView.findViewById(id);
      if (pickerView == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.quxiao;
      TextView quxiao = rootView.findViewById(id);
      if (quxiao == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new FloatYesNoBinding((LinearLayout) rootView, back, ensure, pickerView, quxiao);
    }
    // The message names the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
