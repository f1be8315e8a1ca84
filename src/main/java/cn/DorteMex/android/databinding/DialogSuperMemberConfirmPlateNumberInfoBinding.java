/*
 * Binds the dialog_super_member_confirm_plate_number_info layout to typed fields. inflate() builds
 * the view tree and passes it to bind(), which resolves two buttons and three text views by id. A
 * binding is returned only when all five are found; otherwise bind() throws with the first missing
 * id, so callers never see a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSuperMemberConfirmPlateNumberInfoBinding implements ViewBinding {
  /**
   * This holds the same object that was passed to bind(), cast to LinearLayout; getRoot() returns
   * it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignTextView btnLeftDialog;

  @NonNull
  public final THDesignTextView btnRightDialog;

  @NonNull
  public final THDesignTextView tvCarFullName;

  @NonNull
  public final THDesignTextView tvPlateDistrict;

  @NonNull
  public final THDesignTextView tvPlateTailNumber;

  /**
   * The constructor is private; bind() is the only caller, and it calls it only after all five
   * lookups have returned views.
   */
  private DialogSuperMemberConfirmPlateNumberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignTextView btnLeftDialog, @NonNull THDesignTextView btnRightDialog,
      @NonNull THDesignTextView tvCarFullName, @NonNull THDesignTextView tvPlateDistrict,
      @NonNull THDesignTextView tvPlateTailNumber) {
    this.rootView = rootView;
    this.btnLeftDialog = btnLeftDialog;
    this.btnRightDialog = btnRightDialog;
    this.tvCarFullName = tvCarFullName;
    this.tvPlateDistrict = tvPlateDistrict;
    this.tvPlateTailNumber = tvPlateTailNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperMemberConfirmPlateNumberInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller adds getRoot() to a container where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperMemberConfirmPlateNumberInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root by hand means bind() always receives
    // the layout's own root. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_super_member_confirm_plate_number_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperMemberConfirmPlateNumberInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      // The order here decides which id is reported when several views are missing: the two
      // buttons first, then the car name, district and tail views.
      id = R.id.btn_left_dialog;
      THDesignTextView btnLeftDialog = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeftDialog == null) {
        break missingId;
      }

      id = R.id.btn_right_dialog;
      THDesignTextView btnRightDialog = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRightDialog == null) {
        break missingId;
      }

      id = R.id.tv_car_full_name;
      THDesignTextView tvCarFullName = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarFullName == null) {
        break missingId;
      }

      id = R.id.tv_plate_district;
      // The cast has no type check, so a view found under this id but of another class throws
      // ClassCastException instead of the missing-view exception.
      THDesignTextView tvPlateDistrict = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlateDistrict == null) {
        break missingId;
      }

      id = R.id.tv_plate_tail_number;
      THDesignTextView tvPlateTailNumber = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlateTailNumber == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView is cast to LinearLayout here, as the
      // root field requires.
      return new DialogSuperMemberConfirmPlateNumberInfoBinding((LinearLayout) rootView,
          btnLeftDialog, btnRightDialog, tvCarFullName, tvPlateDistrict, tvPlateTailNumber);
    }
    // getResourceName turns the recorded id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
