/*
 * Wraps one inflated dialog layout and exposes its LinearLayout root plus four child views as
 * final fields. Callers either call inflate, which inflates the layout and hands the result to
 * bind, or call bind on a view tree they already hold. bind resolves every child once, and after
 * that the fields stay fixed for the object's lifetime.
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

/**
 * Binds the dialog_select_use_character layout. The back id comes from com.core.android.R while
 * the other ids come from cn.DorteMex.android.R, so the layout must contain both.
 */
public final class DialogSelectUseCharacterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final TextView cancelChange;

  @NonNull
  public final TextView ensureChange;

  @NonNull
  public final PickerView pickerView;

  private DialogSelectUseCharacterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout back, @NonNull TextView cancelChange, @NonNull TextView ensureChange,
      @NonNull PickerView pickerView) {
    this.rootView = rootView;
    this.back = back;
    this.cancelChange = cancelChange;
    this.ensureChange = ensureChange;
    this.pickerView = pickerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectUseCharacterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectUseCharacterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: a non-null parent still supplies layout params,
    // and attaching is done below by hand. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.dialog_select_use_character, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectUseCharacterBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first absent view in
    // check order. For example, with back present but cancel_change absent, the message ends with
    // the resource name of cancel_change, in package:id/cancel_change form.
    missingId: {
      id = R.id.back;
      RelativeLayout back = rootView.findViewById(R.id.back);
      if (back == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.cancel_change;
      TextView cancelChange = rootView.findViewById(cn.DorteMex.android.R.id.cancel_change);
      if (cancelChange == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.ensure_change;
      TextView ensureChange = rootView.findViewById(cn.DorteMex.android.R.id.ensure_change);
      if (ensureChange == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.pickerView;
      PickerView pickerView = rootView.findViewById(cn.DorteMex.android.R.id.pickerView);
      if (pickerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new DialogSelectUseCharacterBinding((LinearLayout) rootView, back, cancelChange,
          ensureChange, pickerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
