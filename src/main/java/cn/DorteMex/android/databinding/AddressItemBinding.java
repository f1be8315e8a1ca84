/*
 * Gives typed access to the views of the address_item layout: a LinearLayout root plus nine public
 * views. inflate creates the view tree and hands its root to bind. bind finds each view by id in a
 * fixed order. It builds a binding only when every view is present; otherwise it throws, naming
 * the first id that was not found. Every field is final and non-null once construction succeeds.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView addressCheck;

  @NonNull
  public final TextView addressDelete;

  /**
   * Typed as a plain View, so only the base View API is available without a cast.
   */
  @NonNull
  public final View addressFormBottom;

  @NonNull
  public final TextView addressIsName;

  @NonNull
  public final TextView addressModify;

  @NonNull
  public final TextView addressText1;

  @NonNull
  public final TextView addressText2;

  @NonNull
  public final TextView addressText3;

  @NonNull
  public final RelativeLayout reAddressCheck;

  /**
   * Private; instances come only from bind, after every lookup has passed.
   */
  private AddressItemBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView addressCheck,
      @NonNull TextView addressDelete, @NonNull View addressFormBottom,
      @NonNull TextView addressIsName, @NonNull TextView addressModify,
      @NonNull TextView addressText1, @NonNull TextView addressText2, @NonNull TextView addressText3,
      @NonNull RelativeLayout reAddressCheck) {
    this.rootView = rootView;
    this.addressCheck = addressCheck;
    this.addressDelete = addressDelete;
    this.addressFormBottom = addressFormBottom;
    this.addressIsName = addressIsName;
    this.addressModify = addressModify;
    this.addressText1 = addressText1;
    this.addressText2 = addressText2;
    this.addressText3 = addressText3;
    this.reAddressCheck = reAddressCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given. The view is added by addView only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, or the final cast throws ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run top to bottom. If address_text2 and re_address_check are both missing, the
      // exception names address_text2.
      id = R.id.address_check;
      IconFontTextView addressCheck = ViewBindings.findChildViewById(rootView, id);
      if (addressCheck == null) {
        break missingId;
      }

      id = R.id.address_delete;
      TextView addressDelete = ViewBindings.findChildViewById(rootView, id);
      if (addressDelete == null) {
        break missingId;
      }

      id = R.id.address_form_bottom;
      View addressFormBottom = ViewBindings.findChildViewById(rootView, id);
      if (addressFormBottom == null) {
        break missingId;
      }

      id = R.id.address_is_name;
      TextView addressIsName = ViewBindings.findChildViewById(rootView, id);
      if (addressIsName == null) {
        break missingId;
      }

      id = R.id.address_modify;
      TextView addressModify = ViewBindings.findChildViewById(rootView, id);
      if (addressModify == null) {
        break missingId;
      }

      id = R.id.address_text1;
      TextView addressText1 = ViewBindings.findChildViewById(rootView, id);
      if (addressText1 == null) {
        break missingId;
      }

      id = R.id.address_text2;
      TextView addressText2 = ViewBindings.findChildViewById(rootView, id);
      if (addressText2 == null) {
        break missingId;
      }

      id = R.id.address_text3;
      TextView addressText3 = ViewBindings.findChildViewById(rootView, id);
      if (addressText3 == null) {
        break missingId;
      }

      id = R.id.re_address_check;
      RelativeLayout reAddressCheck = ViewBindings.findChildViewById(rootView, id);
      if (reAddressCheck == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views.
      return new AddressItemBinding((LinearLayout) rootView, addressCheck, addressDelete,
          addressFormBottom, addressIsName, addressModify, addressText1, addressText2, addressText3,
          reAddressCheck);
    }
    // id holds the failing id, since each step assigns id before its lookup and the loop stops at
    // the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
